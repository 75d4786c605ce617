/*
 * Writes a certificate as PEM text into a StringWriter: a BEGIN line, any header lines followed by
 * a blank line, the encoded body as Base64 split into lines of at most 64 characters, then an END
 * line. Output goes through the inherited BufferedWriter buffer, so the caller must flush or close
 * this writer before reading the StringWriter. IOExceptions from writing are rethrown unchecked.
 */
package app.certificate;

import app.encoding.Base64Encoding;
import app.util.TypeChecks;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public final class PemWriter extends BufferedWriter {

    /**
     * Reused for every output line; its length sets the line width of the Base64 body.
     */
    public final char[] lineBuffer = new char[64];
    public PemWriter(StringWriter writer) {
        super(writer);
        System.getProperty("line.separator");
    }

    public final void writeCertificate(Certificate2 certificate) {
        try {
            write("-----BEGIN CERTIFICATE-----");
            newLine();
            List headers = certificate.headers;
            if (!headers.isEmpty()) {
                // Each entry takes its own line; a blank line then separates them from the body.
                for (Object entry : headers) {
                    TypeChecks.requireType(entry);
                    write(String.valueOf(entry));
                    newLine();
                } 
                newLine();
            } 
            byte[] encoded = certificate.encoded;
            // Initial size only, 4 output characters per 3 input bytes rounded up; for 100 bytes,
            // (102 / 3) * 4 = 136. The stream grows if more is written.
            int capacity = (encoded.length + 2) / 3 * 4;
            ByteArrayOutputStream stream = new ByteArrayOutputStream(capacity);
            try {
                Base64Encoding.encoder.e(encoded, encoded.length, stream);
            } catch (IOException e) {
                throw new RuntimeException("exception encoding base64 string: " + e);
            }
            byte[] base64 = stream.toByteArray();
            // Base64 output is ASCII, so each byte cast to char keeps its character; 136
            // characters come out as lines of 64, 64 and 8.
            for (int i = 0; i < base64.length; i += lineBuffer.length) {
                int j = 0;
                while (j != lineBuffer.length && i + j < base64.length) {
                    lineBuffer[j] = (char)base64[i + j];
                    j++;
                } 
                write(lineBuffer, 0, j);
                newLine();
            } 
            write("-----END CERTIFICATE-----");
            newLine();
            return;
        } catch (IOException e) {
            // sneakyThrow throws the IOException itself, unwrapped, so this throw statement is
            // never reached at runtime.
            throw PemWriter.<RuntimeException>sneakyThrow(e);
        } 
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
