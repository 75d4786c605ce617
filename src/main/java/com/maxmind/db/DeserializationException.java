/*
 * Unchecked exception that always carries one fixed message about deserialization.
 */
package com.maxmind.db;

public class DeserializationException extends RuntimeException {
    public DeserializationException() {
        super("Database value cannot be deserialized into the type.");
    }
}
