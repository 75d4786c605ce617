/*
 * Serializable generator that forwards every call to RandomGenerator.PROVIDER.
 */
package app.random;

import java.io.Serializable;

public final class SystemRandom extends RandomGenerator implements Serializable {

    @Override
    public final int nextInt(int bound) {
        return RandomGenerator.PROVIDER.nextInt(bound);
    }
}
