/*
 * Checked exception extending Exception directly; callers must catch or declare it.
 */
package com.maxmind.db;

public class InvalidNetworkException extends Exception {
}
