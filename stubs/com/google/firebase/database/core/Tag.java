// Signature stand-in for Firebase Realtime Database's internal query tag: lets code no job reaches compile.
package com.google.firebase.database.core;

public class Tag { }
