/**
 * Minimax search over the generated moves with a cutoff at the
 * second level. The best of the two top scoring moves is chosen,
 * or at random between them when their scores are close.
 */
public final class MinimaxSearch extends ComputerPlayer
{
    /**
     * Set for each root move to the current second best score, and used as the cutoff in
     * minScoreWithCutoff.
     */
    private int bestScoreBound;

    public MinimaxSearch()
    {
    }

    /**
     * Returns the lowest score over the enemy's capture replies.
     * 
     * @param board Board object
     */
    private int minScore(Board board)
    {
        int min = 999999; // Highest possible score

        // From another point of view
        Board mirror = new Board();
        mirror.copyFrom(board);
        mirror.swapSides();
        // Only the enemy's captures are considered at this depth. With no capture, the position is
        // evaluated as it stands.
        game.moveGenerator.generateJumpsOnly(mirror);
        Path[] jumps = game.moveGenerator.moves;
        game.moveGenerator.moves = null; // Release memory
        
        int total_moves = jumps.length;
        
        if (total_moves == 0) {
            // Enemy cannot jump anything: evaluate the position as it is
            return game.evaluator.evaluate(board);
        }
        
        for (int i=0; i <total_moves; i++) {
            mirror.copyFrom(board);
            // Enemy paths come from a swapped board, so each is flipped in place before being
            // applied to the unswapped one.
            jumps[i].flip();
            mirror.applyMove(jumps[i]);
            int score = game.evaluator.evaluate(mirror);
            if (score < min) {
                min = score;
            }
        }

        return min;
    }

    /**
     * Returns the highest score found among the own moves.
     * 
     * @param board Board object
     */
    private int maxScore(Board board)
    {
        int max = -999999; // Lowest possible score

        Board mirror = new Board();
        mirror.copyFrom(board);
        game.moveGenerator.generateMoves(mirror);
        Path[] moves = game.moveGenerator.moves;
        game.moveGenerator.moves = null; // Release memory
        
        int total_moves = moves.length;
        
        if (total_moves == 0) {
            // Player me cannot move
            return -999999; // Minimum
        }
        
        for (int i=0; i <total_moves; i++) {
            mirror.copyFrom(board);
            mirror.applyMove(moves[i]);
            int score = minScore(mirror);
            if (score > max) {
                max = score;
            }
        }

        return max;
    }

    private int minScoreWithCutoff(Board board)
    {
        int min = 999999; // Highest possible score

        // From another point of view
        Board mirror = new Board();
        mirror.copyFrom(board);
        mirror.swapSides();
        game.moveGenerator.generateMoves(mirror);
        Path[] jumps = game.moveGenerator.moves;
        game.moveGenerator.moves = null; // Release memory
        
        int total_moves = jumps.length;
        
        if (total_moves == 0) {
            // Enemy cannot move
            
            return 999999; // Maximum
        }
        
        for (int i=0; i <total_moves; i++) {
            mirror.copyFrom(board);
            jumps[i].flip();
            mirror.applyMove(jumps[i]);
            int score = maxScore(mirror);
            if (score < min) {
                min = score;
                // Once a reply scores below the bound, this root move cannot beat the second best,
                // so its remaining replies are skipped.
                if (score < bestScoreBound) {
                    break;
                }
            }
        }

        return min;
    }
    
    /**
     * Computes the best move possible from the given board position.
     * The result will be stored in path.
     * 
     * @param board Board object
     */
    public final void decide(Board board)
    {
        Board mirror = new Board();
        game.moveGenerator.generateMoves(board);
        Path[] moves = game.moveGenerator.moves;
        game.moveGenerator.moves = null; // Release memory

        int total_moves = moves.length;
        reset();
        game.evaluator.evalCount = 0;

        int secondBestScore = -999999;
        int bestScore = -999999;
        int secondBestIndex = 0;
        int bestIndex = 0;

        for (int i = 0; i < total_moves; i++) {
            bestScoreBound = secondBestScore; // Replies below the second best are cut off
            mirror.copyFrom(board);
            mirror.applyMove(moves[i]);
            int score = minScoreWithCutoff(mirror);
            if (score > secondBestScore) {
                if (score > bestScore) {
                    // The best so far becomes the second best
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

        // For example, with a best of 120 and a second best of 105, the gap of 15 is under 20. If
        // the random draw exceeds 50, the second best is played.
        if ((bestScore - secondBestScore) < 20 && game.random.nextInRange(0, 100) > 50) {
            bestIndex = secondBestIndex; // Close scores: sometimes take the second best
        }

        takeMove(moves, bestIndex);
    }
}
