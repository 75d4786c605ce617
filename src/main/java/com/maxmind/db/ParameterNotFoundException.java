/*
 * Unchecked exception with only the default constructor and no fields.
 */
package com.maxmind.db;

public class ParameterNotFoundException extends RuntimeException {
}
