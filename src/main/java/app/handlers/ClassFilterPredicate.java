/*
 * Tests items either by running a stored function or by checking whether they belong to a fixed
 * class, and the field kind picks which test runs. The two-argument constructor stores a function
 * under the given kind, while the no-argument constructor sets kind 2 and stores a Class, so test
 * must read delegate as the type that matches kind.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.MainActivity;
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class ClassFilterPredicate implements Predicate {
    public final int kind;
    public final Object delegate;

    public ClassFilterPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.delegate = function;
    }

    public ClassFilterPredicate() {
        this.kind = 2;
        this.delegate = R5.x_2.class;
    }

    @Override
    public final boolean test(Object item) {
        // Kinds 0 and 1 both cast the function's result to Boolean and unbox it, so a null result
        // throws NullPointerException. Any other kind treats delegate as a Class, so building one
        // with the function constructor and a kind such as 5 throws ClassCastException.
        switch (this.kind) {

            default: {
                return ((Class) this.delegate).isInstance((R5.r_2) item);
            }

            case 0: {
                int initialValue = MainActivity.initialValue;
                return (Boolean) ((Function1) this.delegate).invoke(item);
            }

            case 1: {
                int defaultIndex = ServerListActivity.DEFAULT_INDEX;
                return (Boolean) ((Function1) this.delegate).invoke(item);
            }
        }
    }
}
