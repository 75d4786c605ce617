// Signature stand-in for okio's internal ByteString: lets code no job reaches compile.
package bytestring;

public class ByteStringValue {
    public String utf8;

    public ByteStringValue(byte[] data) {
    }
}
