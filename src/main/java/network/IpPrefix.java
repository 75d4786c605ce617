/*
 * Holds a route prefix as text, built from an IPv6 address or an IpAddress, and prints it as
 * address/length.
 */
package network;

import java.net.Inet6Address;

/** A network prefix ("address/length"); include marks it as routed into the tunnel. */
public class IpPrefix {
    private final String address;
    private final int length;
    public final boolean included;

    public IpPrefix(Inet6Address address, int length, boolean include) {
        this(address.getHostAddress(), length, include);
    }

    public IpPrefix(IpAddress address, boolean include) {
        this(address.ip, address.len, include);
    }

    private IpPrefix(String address, int length, boolean include) {
        this.address = address;
        this.length = length;
        this.included = include;
    }

    @Override
    public String toString() {
        return address + "/" + length;
    }
}
