/*
 * Final checked exception extending GeoIp2Exception, with no members of its own.
 */
package com.maxmind.geoip2.exception;

public final class AddressNotFoundException extends GeoIp2Exception {
}
