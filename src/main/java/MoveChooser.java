public final class MoveChooser extends ComputerPlayer {
     /**
      * Greedy one-ply choice: each move is scored on a copy of the board, and the first move with
      * the highest score wins ties. With no generated move the path is left empty.
      */
     public final void decide(Board board) {
          Board scored = new Board();
          super.context.moveGenerator.generateMoves(board);
          int moveCount = super.context.moveGenerator.moves.length;
          Path[] moves = new Path[moveCount];

          for(int i = 0; i < moveCount; ++i) {
               moves[i] = new Path();
               moves[i].copyFrom(super.context.moveGenerator.moves[i]);
          }

          int bestScore = -999999;
          int bestIndex = 0;

          for(int i = 0; i < moveCount; ++i) {
               scored.copyFrom(board);
               scored.applyMove(moves[i]);
               int s = super.context.evaluator.evaluate(scored);
               if (s > bestScore) {
                    bestScore = s;
                    bestIndex = i;
               }
          }

          this.takeMove(moves, bestIndex);
     }

     public MoveChooser() {
     }
}
