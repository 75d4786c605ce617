// Signature stand-in for a Firebase Realtime Database internal class (not served); does nothing a job needs.
package com.google.firebase.database.snapshot;

public class ChildKey {}
