/*
 * Checked base exception extended by several final exceptions in this package.
 */
package com.maxmind.geoip2.exception;

public class GeoIp2Exception extends Exception {
}
