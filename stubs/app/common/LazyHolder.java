// Signature stand-in for Kotlin stdlib's internal per-thread Random holder: lets code no job reaches compile.
package app.common;

import java.util.Random;

public class LazyHolder extends ThreadLocal<Random> {
    public LazyHolder(int kind) {
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
