// Signature stand-in for a Firebase encoders class (not served); does nothing a job needs.
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);
}
