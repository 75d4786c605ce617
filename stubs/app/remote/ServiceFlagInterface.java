// Signature stand-in for Google Play services' internal service binder interface: lets code no job reaches compile.
package app.remote;

public interface ServiceFlagInterface { }
