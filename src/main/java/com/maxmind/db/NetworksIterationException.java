/*
 * Unchecked exception with no members; throwing it needs no declaration.
 */
package com.maxmind.db;

public class NetworksIterationException extends RuntimeException {
}
