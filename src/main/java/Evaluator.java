/**
 * Scores a board from the side that isOpponent reports. sumScore adds manValue or kingValue, plus
 * positionWeights[col][row], for every one of that side's pieces. scoreFor runs the same sum after
 * swapSides and then swaps back, which counts the other side and leaves the board as it was.
 * evaluate returns the difference and counts each call in evalCount. The result is negated when
 * the context's invertScore is set. randomizeValues replaces the fixed values 100 and 300 with
 * values drawn from the context's random generator.
 */
public final class Evaluator extends Engine {
    private Board board;
    public int evalCount = 0;
    private int[][] positionWeights = new int[][]{{1, 3, 5, 10, 30, 50, 90, 0}, {1, 2, 4, 7, 13, 34, 75, 0}, {1, 2, 4, 7, 13, 34, 75, 0}, {1, 2, 4, 7, 13, 34, 75, 0}, {1, 2, 4, 7, 13, 34, 75, 0}, {1, 2, 4, 7, 13, 34, 75, 0}, {1, 2, 4, 7, 13, 34, 75, 0}, {1, 3, 5, 10, 30, 50, 90, 0}};
    private int manValue;
    private int kingValue;

    public Evaluator() {
        this.manValue = 100;
        this.kingValue = 300;
    }

    public final void randomizeValues() {
        this.manValue = super.context.random.nextInRange(90, 110);
        this.kingValue = super.context.random.nextInRange(250, 350);
    }

    private int sumScore(Board board) {
        this.board = board;
        int score = 0;

        for(int b = 0; b < 8; ++b) {
            for(int a = 0; a < 8; ++a) {
                if (this.board.cells[a][b].isOpponent()) {
                    int posValue = 0;
                    switch(this.board.cells[a][b].kind) {
                    case 1:
                        posValue = this.manValue + this.positionWeights[a][b];
                        break;
                    case 2:
                        posValue = this.kingValue + this.positionWeights[a][b];
                    }

                    score += posValue;
                }
            }
        }

        return score;
    }

    private int scoreFor(Board board) {
        board.swapSides();
        int score = this.sumScore(board);
        board.swapSides();
        return score;
    }

    public final int evaluate(Board board) {
        ++this.evalCount;
        int score = this.sumScore(board) - this.scoreFor(board);
        if (super.context.invertScore) {
            score = -score;
        }

        return score;
    }
}
