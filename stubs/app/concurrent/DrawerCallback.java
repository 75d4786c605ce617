// Signature stand-in for an unidentified library's internal drawer visibility callback: lets code no job reaches compile.
package app.concurrent;

public interface DrawerCallback {
    void setDrawerVisible(boolean visible);
}
