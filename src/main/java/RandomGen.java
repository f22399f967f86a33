/*
 * Wraps java.util.Random. nextInRange is inclusive at both ends, and nextByte returns 0..255. mix
 * derives seed, key1 and key2 from the time and free memory, and the two generators do not read
 * them.
 */
import java.util.Random;

public final class RandomGen {
	public int seed = 0;
	public int key1;
	public int key2;
	private Random random;

	private void mix() {
		seed += (int) System.currentTimeMillis();
		seed = (int) (seed + Runtime.getRuntime().freeMemory());
		if (seed < 0)
			seed = -seed;
		seed %= 512;
		key1 = seed * 7 % 256 * 4 + 1;
		key2 = key1 * 9 % 256 * 2 + 1;
		seed = (seed * key1 + key2) % 256;
	}

	public RandomGen() {
		seed += (int) System.currentTimeMillis();
		seed = (int) (seed + Runtime.getRuntime().freeMemory());
		if (seed < 0)
			seed = -seed;

		random = new Random();
		mix();
	}

	public final int nextInRange(int lo, int hi) {
		// For example, (0,100) takes the remainder mod 101 and gives 0..100.
		return Math.abs(random.nextInt()) % (hi - lo + 1) + lo;
	}

	public final int nextByte() {
		return Math.abs(random.nextInt() % 256);
	}
}
