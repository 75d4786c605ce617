package network;

/** An IPv4 address in text form with its prefix length. */
public class IpAddress {
    public final String ip;
    public final int len;

    public IpAddress(String ip, int len) {
        this.ip = ip;
        this.len = len;
    }
}
