/*
 * One static Random serves every caller; reset swaps in a new generator, and setSeed makes later
 * draws repeat the same sequence.
 */
package dormerix.core;

import java.util.Random;

/**
 * The game's shared random numbers.
 */
public final class RandomSource {
    private static Random random = new Random();

    public static void reset() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    // Never negative
    public static int next() {
        // The unsigned shift clears the sign bit, giving 0 to 2147483647.
        return random.nextInt() >>> 1;
    }

    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
