/*
 * Hands drawer visibility changes to the host's handler K as message 1 with the boolean boxed as
 * its object, so handling runs on that handler's thread.
 */
package app.concurrent;

public final class DrawerCallbackImpl implements DrawerCallback {
    public final DrawerController host;


    // constructor---------------------------------------------------------
    public DrawerCallbackImpl(DrawerController drawerController) {
        this.host = drawerController;
    }


    // overridden methods---------------------------------------------------------
    @Override
    public final void setDrawerVisible(boolean visible) {
        host.K.sendMessage(host.K.obtainMessage(1, visible));
    }
}
