/**
 * Looks one reply ahead. Each own move is scored by the worst evaluator result over all of the
 * opponent's replies, the best and second-best scores are kept, and when they are within 20 points
 * one of the two is chosen at random.
 */
public final class SmartPlayer extends ComputerPlayer {
	private int evaluate(Board board) {
		Board sim;
		(sim = new Board()).copyFrom(board);
		// Opponent moves are generated on a swapped copy. Each one is flipped back before being
		// applied to an unswapped copy.
		sim.swapSides();
		state.moveList.generateMoves(sim);
		int numMoves = state.moveList.moves.length;
		// With no replies, the score stays 999999.
		int worst = 999999;

		for (int i = 0; i < numMoves; ++i) {
			sim.copyFrom(board);
			Path m;
			(m = state.moveList.moves[i]).flip();
			sim.applyMove(m);
			int score;
			if ((score = state.evaluator.evaluate(sim)) < worst)
				worst = score;
		}

		return worst;
	}

	public final void decide(Board board) {
		Board sim = new Board();
		state.moveList.generateMoves(board);
		int numMoves;
		Path[] moves = new Path[numMoves = state.moveList.moves.length];

		for (int i = 0; i < numMoves; ++i) {
			moves[i] = new Path();
			moves[i].copyFrom(state.moveList.moves[i]);
		}

		int secondBestScore = -999999;
		int bestScore = -999999;
		int secondBestIndex = 0;
		int bestIndex = 0;

		int i;
		for (i = 0; i < numMoves; ++i) {
			sim.copyFrom(board);
			sim.applyMove(moves[i]);
			int score;
			// For example, scores of 10, 30 and 25 leave best at index 1 and second at index 2.
			// The gap of 5 is under 20, so 50 of the 101 values from nextInRange pick index 2.
			if ((score = evaluate(sim)) > secondBestScore) {
				if (score > bestScore) {
					secondBestScore = bestScore;
					bestScore = score;
					secondBestIndex = bestIndex;
					bestIndex = i;
				} else {
					secondBestScore = score;
					secondBestIndex = i;
				}
			}
		}

		// when the two top scores are close, pick between them at random
		if (bestScore - secondBestScore < 20)
			if (state.random.nextInRange(0, 100) > 50)
				bestIndex = secondBestIndex;

		// If there are no moves, takeMove leaves the path empty.
		takeMove(moves, bestIndex);
	}
}
