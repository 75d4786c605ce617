// Signature stand-in for OkHttp's internal handshake certificate holder: lets code no job reaches compile.
package app.network;

import java.security.cert.Certificate;
import java.util.List;

public class SslCertHolder {
    public Source certificateSource;

    public interface Source {
        List<Certificate> certificates();
    }
}
