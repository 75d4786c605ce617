// Signature stand-in for a Firebase encoders class (not served); does nothing a job needs.
package com.google.firebase.encoders.json;

public class JsonDataEncoderBuilder {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
