/*
 * Final checked GeoIp2Exception subtype that adds no fields or constructors.
 */
package com.maxmind.geoip2.exception;

public final class AuthenticationException extends GeoIp2Exception {
}
