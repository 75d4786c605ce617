// Signature stand-in for Firebase Realtime Database's internal index: lets code no job reaches compile.
package com.google.firebase.database.snapshot;

public class Index { }
