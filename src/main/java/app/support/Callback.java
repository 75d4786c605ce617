/*
 * Single-method interface for an action that takes no arguments and returns nothing.
 */
package app.support;

public interface Callback {
    void execute();
}
