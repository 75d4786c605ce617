/*
 * Immutable holder for one Backend reference, set once by the constructor.
 */
package app.flow;

import app.result.Backend;

public final class Wrapper {
    public final Backend delegate;

    public Wrapper(Backend backend) {
        this.delegate = backend;
    }
}
