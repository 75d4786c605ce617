/*
 * Base for bounded random integers; DEFAULT forwards to PROVIDER, which the static block picks
 * once.
 */
package app.random;

public abstract class RandomGenerator {
    public static final SystemRandom DEFAULT;
    public static final RandomProvider PROVIDER;

    public abstract int nextInt(int bound);

    static {
        DEFAULT = new SystemRandom();
        Integer num = R4.a_2.a;
        // a5.a_2 is chosen when the value is null or at least 34, and RandomSource otherwise; both
        // must be RandomProvider subclasses to fit the field.
        PROVIDER = (num == null || num.intValue() >= 34) ? new a5.a_2() : new RandomSource();
    }
}
