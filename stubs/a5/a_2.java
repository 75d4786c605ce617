// Signature stand-in for Kotlin stdlib's internal thread-local platform random: lets code no job reaches compile.
package a5;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class a_2 extends app.random.RandomProvider {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
