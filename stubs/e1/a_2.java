// Signature stand-in for Google Play services' internal object wrapper: lets code no job reaches compile.
package e1;

public interface a_2 { }
