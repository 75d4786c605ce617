/*
 * Checked exception extending IOException, so IOException handlers also catch it.
 */
package com.maxmind.db;

import java.io.IOException;

public class InvalidDatabaseException extends IOException {
}
