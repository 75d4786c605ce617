/*
 * Static lookup array with one slot per ConnectionStatus constant: slots 0, 2 and 3 hold 1, 2 and
 * 3, and every other slot stays 0. Each assignment sits in its own try, so a NoSuchFieldError
 * leaves only that slot at 0.
 */
package app.handlers;

import app.billing.ConnectionStatus;

// Switch table for connection states.
public abstract class ConnectionStateMap {
    public static final int[] $SwitchMap$vpn$ConnectionState;

    static {
        int[] states = new int[ConnectionStatus.values().length];
        try {
            ConnectionStatus state = ConnectionStatus.DISCONNECTED;
            states[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ConnectionStatus state = ConnectionStatus.DISCONNECTED;
            states[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ConnectionStatus state = ConnectionStatus.DISCONNECTED;
            states[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$vpn$ConnectionState = states;
    }
}
