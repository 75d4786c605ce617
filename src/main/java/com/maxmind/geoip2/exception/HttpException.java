/*
 * Final IOException subtype outside the GeoIp2Exception hierarchy, with no members.
 */
package com.maxmind.geoip2.exception;

import java.io.IOException;

public final class HttpException extends IOException {
}
