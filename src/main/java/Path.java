/**
 * Holds a move as up to 15 packed squares, each x + (y << 4), with cached start and end
 * coordinates. It is used both for the player's path being built and for generated moves, with
 * matches and sameAs telling whether one path is a prefix of another or equal to it. flip mirrors
 * a path for the board's rotated orientation.
 */
public final class Path {
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	public boolean found = false;
	public int[] steps = new int[16];
	public int length = 0;

	public final void copyFrom(Path other) {
		found = other.found;
		// Copies all 16 slots, whatever the length.
		System.arraycopy(other.steps, 0, steps, 0, 16);
		length = other.length;
		startX = other.startX;
		startY = other.startY;
		endX = other.endX;
		endY = other.endY;
	}

	public final void clear() {
		length = 0;
	}

	public final void add(int x, int y) {
		if (length == 0) {
			startX = x;
			startY = y;
		}

		endX = x;
		endY = y;
		// x in the low nibble, y in the high nibble
		steps[length] = x + (y << 4);
		// The length stops at 15, but each further add still writes slot 15 and updates endX and
		// endY.
		if (length < 15)
			++length;

	}

	public final boolean sameAs(Path other) {
		if (length == other.length && matches(other))
			return true;
		return false;
	}

	/**
	 * Compares only this path's first length entries, so an empty path matches any other path.
	 */
	public final boolean matches(Path other) {
		for (int i = 0; i < length; ++i) {
			if (steps[i] != other.steps[i])
				return false;
		}

		return true;
	}

	/**
	 * The start fields are kept. If the path becomes empty, the end fields keep their old values.
	 */
	public final void removeLast() {
		if (length > 0)
			--length;

		if (length > 0) {
			int step = steps[length - 1];
			endX = step & 7;
			endY = step >> 4;
		}

	}

	/**
	 * Shifts the steps left but leaves startX and startY unchanged.
	 */
	public final void removeFirst() {
		if (length > 0)
			--length;

		for (int i = 0; i < length; ++i) {
			steps[i] = steps[i + 1];
		}

		if (length > 0) {
			int step = steps[length - 1];
			endX = step & 7;
			endY = step >> 4;
		}

	}

	public final void flip() {
		// mirrors each packed step to (7 - x, 7 - y)
		for (int i = 0; i < 16; ++i) {
			// For example, step (2,5), which is 0x52, becomes 0x25, which is (5,2).
			steps[i] ^= 119;
		}

		startX = 7 - startX;
		startY = 7 - startY;
		endX = 7 - endX;
		endY = 7 - endY;
	}

	/**
	 * Makes a two-square path, as used for one animation segment.
	 */
	public final void set(int x1, int y1, int x2, int y2) {
		clear();
		add(x1, y1);
		add(x2, y2);
	}
}
