/*
 * Three policy constants, CREATE, ALTER and NONE, with no behaviour attached.
 */
package app.operations;

public enum WorkPolicy {
    CREATE,
    ALTER,
    NONE
}
