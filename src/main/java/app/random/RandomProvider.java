/*
 * Generator that draws each bounded integer from whatever Random getRandom returns on that call.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomGenerator {

    @Override
    public final int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

    public abstract Random getRandom();
}
