/**
 * Move generator for draughts. Collects the paths that the pieces
 * marked as opponent can play on a board into moves. Captures are
 * searched first; simple moves are only added when there is none.
 */
public final class DraughtsRules extends Engine {

    /**
     * At most 100 moves are kept per generation; saveMove drops any beyond that.
     */
    private Path[] moveBuffer = new Path[100];
    private int moveCount = 0;
    public Path[] moves;
    private Path pathBuffer = new Path();
    private Board board = null;
    public int cursorX;
    /**
     * cursorX and cursorY are the square being scanned. The path helpers read them as the start
     * square.
     */
    public int cursorY;

    // ===== Move generation logic =====

    /**
     * Finds jump moves (possibly multiple jumps) for every piece
     * of the side to move on the board.
     */
    private void findCaptures() {
        for (cursorY=0; cursorY < 8; cursorY++) {
            for (cursorX=0; cursorX < 8; cursorX++) {
                // Moves are generated only for side 2 pieces, so callers swap sides to generate
                // for the other side.
                if (board.cells[cursorX][cursorY].isOpponent()) {
                    switch(board.cells[cursorX][cursorY].kind) {
                        case 1: { // man
                            searchManJumps();
                        } break;
                        case 2: { // king
                            searchKingJumps();
                        } break;
                    }
                }
            }
        }
    }

    /**
     * Moves the pieces of the side to move to free squares.
     */
    private void findSimpleMoves() {

        for (cursorY=0; cursorY < 8; cursorY++) {
            for (cursorX=0; cursorX < 8; cursorX++) {
                if (board.cells[cursorX][cursorY].isOpponent()) {
                    switch(board.cells[cursorX][cursorY].kind) {
                        case 1: // man
                            addManSteps();
                            break;
                        case 2: // king
                            addKingSteps();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Start of main operation. Moves generated for the position
     * in Board are stored as paths of visited squares in moves.
     * The array is empty if the side to move has no legal move.
     *
     * @param board Board object
     */
    public final void generateMoves(Board board) {
        moveCount = 0;
        this.board = board;
        findCaptures();
        // Captures are mandatory: simple moves are collected only when no capture was found.
        if (moveCount == 0) {
            findSimpleMoves();
        }
        finalizeMoves();
    }

    /**
     * Extract moves containing jumps only, if there are any.
     *
     * @param board Board object
     */
    public final void generateJumpsOnly(Board board) {
        moveCount = 0;
        this.board = board;
        findCaptures();
        finalizeMoves();
    }

    private void finalizeMoves() {
        // Travel the moves found
        // A new array of exactly moveCount entries is built on every call; length 0 means no legal
        // move.
        moves = new Path[moveCount];
        if (moveCount > 0) {
            System.arraycopy(moveBuffer, 0, moves, 0, moveCount);
        }
    }

    private void saveMove() {
        Path move = new Path();
        // The path is copied because pathBuffer is reused and trimmed as the search backtracks.
        move.copyFrom(pathBuffer);
        if (moveCount < 100) {
            moveBuffer[moveCount] = move;
            moveCount++;
        }
    }

    private boolean isEmptyAt(int x, int y) {
        return board.cells[x][y].isEmpty();
    }

    private boolean isPlayerAt(int x, int y) {
        return board.cells[x][y].isPlayer();
    }

    private void addPathStep(int x, int y) {
        pathBuffer.add(x, y);
    }

    private void removeLastStep() {
        pathBuffer.removeLast();
    }

    private void startPath() {
        pathBuffer.clear();
        pathBuffer.add(cursorX, cursorY);
    }

    private boolean isMarkedAt(int x, int y) {
        return board.cells[x][y].marked;
    }

    private void markAt(int x, int y) {
        board.cells[x][y].marked = true;
    }

    private void unmarkAt(int x, int y) {
        board.cells[x][y].marked = false;
    }

    /**
     * Adds the single forward steps of the man at the cursor position.
     */
    private void addManSteps() {
        // Men step only towards higher y; row 7 is the far row. For example, a man at (3,2) may
        // step to (2,3) or (4,3).
        if (cursorY < 7)
        if (cursorX > 0) {
            if (isEmptyAt(cursorX-1, cursorY+1)) {
                startPath();
                addPathStep(cursorX-1, cursorY+1);
                saveMove();
            }
        }
        if (cursorY < 7)
        if (cursorX < 7) {
            if (isEmptyAt(cursorX+1, cursorY+1)) {
                startPath();
                addPathStep(cursorX+1, cursorY+1);
                saveMove();
            }
        }
    }

    /**
     * Adds a move to every empty square along the given diagonal,
     * starting next to the cursor position.
     *
     * @param dx Direction X
     * @param dy Direction Y
     */
    private void walkDirection(int dx, int dy) {
        int x = cursorX;
        int y = cursorY;
        while (true) {
            int nx = x + dx;
            int ny = y + dy;
            // end_point is true when the next square is off the 8x8 board.
            boolean end_point = ny > 7 || ny < 0 || nx > 7 || nx < 0;
            if (end_point == false) {
                // Free square on the diagonal
                if (isEmptyAt(nx, ny)) {
                    x = nx;
                    y = ny;
                    // Each free square reached is saved as its own one-step path from the cursor.
                    // The walk stops at the first piece or the edge.
                    startPath();
                    addPathStep(x, y);
                    saveMove();
                    continue;
                }
            }
            break;
        }
    }

    private void addKingSteps() {
        walkDirection(-1, -1);
        walkDirection(+1, -1);
        walkDirection(+1, +1);
        walkDirection(-1, +1);
    }

    /**
     * Tries a man's jump from x,y over the piece at x+px,y+py and
     * continues the chain recursively. Captured pieces and landing
     * squares are marked while the chain is followed. A path is saved
     * when no further jump is possible.
     *
     * @param x X
     * @param y Y
     * @param px Direction X
     * @param py Direction Y
     * @return true if the jump is possible
     */

    private boolean tryManJump(int x, int y, int px, int py) {
        // For example, from (2,2) with px=+1 and py=+1, the captured square is (3,3) and the
        // landing is (4,4).
        int jx = x + px * 2; // Jump location
        int jy = y + py * 2; // Jump location

        // The landing bound check also covers the captured square, which lies between.
        if (jx < 0 || jx > 7) {return false;}
        if (jy < 0 || jy > 7) {return false;}

        // Only side 1 pieces can be captured.
        if (isPlayerAt(x+px, y+py) == false) {
            return false; // No jump
        }
        if (isMarkedAt(x+px, y+py)) {
            return false; // Already captured in this chain
        }
        if (isEmptyAt(jx, jy) == false) {
            return false; // Landing is occupied
        }
        if (isMarkedAt(jx, jy)) {
            return false; // Landing already visited
        }

        // Jump found
        markAt(x+px, y+py);
        // Marking both squares stops a chain from capturing the same piece twice or landing again
        // on a visited square.
        markAt(jx, jy);
        addPathStep(jx, jy);
        // A man may jump backwards as well. Landing on row 7 continues the chain with king jumps.
        boolean has_jump = (jy == 7) ?
            searchJumpChain(jx, jy, -1, 1) || // Landed on the last row:
            searchJumpChain(jx, jy, +1, 1) || // the chain continues
            searchJumpChain(jx, jy, -1, -1) || // with king jumps.
            searchJumpChain(jx, jy, +1, -1)
        :
            tryManJump(jx, jy, -1, 1) || // Checks for further
            tryManJump(jx, jy, +1, 1) || // man jumps,
            tryManJump(jx, jy, -1, -1) || // recursively.
            tryManJump(jx, jy, +1, -1);

        // Only the end of a chain is saved, so a branch that can continue is never offered cut
        // short.
        if (has_jump == false) {
            saveMove(); // End of the chain
        }
        // Backtracking restores pathBuffer and the marks, so sibling directions see the board as
        // before this jump.
        removeLastStep();
        unmarkAt(x+px, y+py);
        unmarkAt(jx, jy);
        // Returns true whenever this jump was legal, whether or not the chain continued.
        return true;
    }

    private void searchManJumps() {
        startPath();
        // The start square stays marked for the whole search and is unmarked at the end.
        markAt(cursorX, cursorY);// Loop breaker
        tryManJump(cursorX, cursorY, -1, 1);
        tryManJump(cursorX, cursorY, +1, 1);
        tryManJump(cursorX, cursorY, -1, -1);
        tryManJump(cursorX, cursorY, +1, -1);
        unmarkAt(cursorX, cursorY);
    }

    /**
     * Finds a king's jump from x,y along the given diagonal and continues
     * the chain recursively from every free landing square behind the
     * captured piece. If no landing square allows a further jump, a path
     * is saved for each of them.
     *
     * @param x X
     * @param y Y
     * @param px Direction X
     * @param py Direction Y
     * @return true if a jump found
     */
    private boolean searchJumpChain(int x, int y, int px, int py) {
        boolean jump_found = false;
        int ax = x; // Jump location
        int ay = y; // Jump location

        // Scans over empty squares along the diagonal until the first piece or the edge.
        for (;;) {
            ax += px; // Next square
            ay += py; // on the same direction
            if (ax < 0 || ax > 7) {break;}
            if (ay < 0 || ay > 7) {break;}

            if (isEmptyAt(ax, ay)) { // Not a piece location
                // A marked empty square ends the scan, so a chain does not cross its own earlier
                // landings.
                if (isMarkedAt(ax, ay)) {
                    break; // Repeated position
                }
            } else { // Found either a king or a man
                if (isPlayerAt(ax, ay) == false) {
                    break; // Own piece blocks the diagonal
                }
                if (isMarkedAt(ax, ay)) {
                    break; // Already captured in this chain
                }
                // Square behind the piece to capture
                ax += px;
                ay += py;
                if (ax < 0 || ax > 7) {break;}
                if (ay < 0 || ay > 7) {break;}
                if (isEmptyAt(ax, ay) == false) {
                    break; // Landing is occupied
                }
                if (isMarkedAt(ax, ay)) {
                    break; // Landing already visited
                }

                // Mark the squares up to the landing square
                for (int mx = x, my = y; mx != ax; mx += px, my += py) {
                    // Marks run from x,y up to the landing square, including the captured piece,
                    // so that piece cannot be captured again deeper in the chain.
                    markAt(mx, my); // Loop breaker
                }

                // Try each free landing square
                while (isMarkedAt(ax, ay) == false && isEmptyAt(ax, ay)) {
                    markAt(ax, ay); // Loop breaker marks
                    addPathStep(ax, ay);
                    // A single branch that finds a further jump is enough to know
                    // that the path does not end here.
                    jump_found =
                        jump_found ||
                        searchJumpChain(ax, ay, -1, 1) ||
                        searchJumpChain(ax, ay, +1, 1) ||
                        searchJumpChain(ax, ay, -1, -1) ||
                        searchJumpChain(ax, ay, +1, -1);
                    removeLastStep();
                    ax += px;
                    ay += py;
                    if (ax < 0 || ax > 7) {break;}
                    if (ay < 0 || ay > 7) {break;}
                }

                // The scan stopped one square past the last landing.
                int bx = ax - px;
                int by = ay - py;
                // Only when no landing continues the chain is every landing saved as an end point.
                if (jump_found == false) {
                    // No further jump possible: save a path for every
                    // free landing square, walking back from the last
                    // one towards the captured piece.
                    do {
                        // Squares off the board are skipped rather than read.
                        boolean inside = bx >= 0 && bx <= 7 && by >= 0 && by <= 7;
                        if (inside) {
                            inside = isEmptyAt(bx, by);
                        }
                        if (inside) {
                            addPathStep(bx, by);
                            saveMove();
                            removeLastStep();
                        }
                        bx -= px;
                        by -= py;
                    } while (isEmptyAt(bx, by));
                }

                // Unmark everything
                for (int mx = x, my = y; mx != ax; ) {
                    // Clears the marks set above, walking from x,y forward along the diagonal.
                    unmarkAt(mx, my);
                    mx += px;
                    my += py;
                    if (mx < 0 || mx > 7) {break;}
                    if (my < 0 || my > 7) {break;}
                }
                // Only the first capturable piece on this diagonal is considered.
                return true;
            }
        }
        return false;
    }

    private void searchKingJumps() {
        startPath();
        markAt(cursorX, cursorY);
        searchJumpChain(cursorX, cursorY, -1, 1);
        searchJumpChain(cursorX, cursorY, +1, 1);
        searchJumpChain(cursorX, cursorY, -1, -1);
        searchJumpChain(cursorX, cursorY, +1, -1);
        unmarkAt(cursorX, cursorY);
    }
}
