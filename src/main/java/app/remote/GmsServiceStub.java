/*
 * An abstract base for binder stubs that also implement ServiceFlagInterface. It passes 0 to its
 * superclass constructor.
 */
package app.remote;

public abstract class GmsServiceStub extends C1.a_2 implements ServiceFlagInterface {
    public static final int DEFAULT_FLAGS = 0;

    protected GmsServiceStub() {
        super(0);
    }
}
