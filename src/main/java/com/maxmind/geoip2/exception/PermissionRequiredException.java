/*
 * Final checked GeoIp2Exception subtype; catching GeoIp2Exception also catches it.
 */
package com.maxmind.geoip2.exception;

public final class PermissionRequiredException extends GeoIp2Exception {
}
