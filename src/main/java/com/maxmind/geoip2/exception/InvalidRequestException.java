/*
 * Final checked GeoIp2Exception subtype with no members of its own.
 */
package com.maxmind.geoip2.exception;

public final class InvalidRequestException extends GeoIp2Exception {
}
