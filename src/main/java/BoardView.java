/*
 * Renders an 8x8 draughts board from Board.cells, with each cell sized to one eighth of the screen
 * and the board centred. Row 0 is drawn at the bottom. positionImage centres an image inside a
 * cell but returns nothing: it writes drawX and drawY, and every caller reads those two fields
 * straight after the call. Any new drawing code must keep that call-then-read order. drawBoard
 * clears the screen, frames the board and draws each square with its piece. drawMovingPiece slides
 * one piece between the start and end cells of a Path.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardView extends Engine {
    public int cellWidth = 5;
    public int cellHeight = 5;
    private int drawX;
    private int drawY;
    public int boardX;
    public int boardY;
    private Image blackManImage;
    private Image whiteManImage;
    private Image blackKingImage;
    private Image whiteKingImage;
    private Image darkSquareImage;

    public BoardView() {
        this.blackManImage = super.context.images.getImage("bm");
        this.whiteManImage = super.context.images.getImage("wm");
        this.blackKingImage = super.context.images.getImage("bk");
        this.whiteKingImage = super.context.images.getImage("wk");
        this.darkSquareImage = super.context.images.getImage("bgm");
        // The integer division leaves a remainder, which becomes the margin. For example, on a
        // 130x130 screen cells are 16 pixels, the board is 128 pixels wide, and boardX = boardY =
        // (130 - 128) / 2 = 1.
        this.cellWidth = super.context.screenWidth / 8;
        this.cellHeight = super.context.screenHeight / 8;
        this.boardX = (super.context.screenWidth - this.cellWidth * 8) / 2;
        this.boardY = (super.context.screenHeight - this.cellHeight * 8) / 2;
    }

    /**
     * Pieces that report isOpponent use the white images and all others use the black ones. Kind 1
     * is a man and kind 2 is a king. Any other kind returns null, which makes the callers skip
     * drawing.
     */
    private Image pieceImage(BoardCell cell) {
        Image pieceImage = null;
        if (cell == null) {
            return null;
        } else {
            if (cell.isOpponent()) {
                switch(cell.kind) {
                case 1:
                    pieceImage = this.whiteManImage;
                    break;
                case 2:
                    pieceImage = this.whiteKingImage;
                }
            } else {
                switch(cell.kind) {
                case 1:
                    pieceImage = this.blackManImage;
                    break;
                case 2:
                    pieceImage = this.blackKingImage;
                }
            }

            return pieceImage;
        }
    }

    /**
     * The row is flipped: the cell's top is boardY + cellHeight * (7 - row). When img is null the
     * method returns without touching drawX and drawY, so they keep whatever the previous call
     * left.
     */
    private void positionImage(Image img, int col, int row) {
        int x = this.boardX + col * this.cellWidth;
        int y = this.boardY + this.cellHeight * 8 - (row + 1) * this.cellHeight;
        if (img == null) {
            return;
        } else {
            this.drawX = x + this.cellWidth / 2 - img.getWidth() / 2;
            this.drawY = y + this.cellHeight / 2 - img.getHeight() / 2;
            // On cells larger than 14 pixels in both directions, an odd leftover nudges the image
            // one pixel right or down. For example, a 16-pixel cell and a 13-pixel image give x +
            // 8 - 6 = x + 2. The difference of 3 is odd, so the image moves to x + 3.
            if (this.cellWidth > 14 && this.cellHeight > 14) {
                int widthDiff = this.cellWidth - img.getWidth();
                if (widthDiff % 2 == 1) {
                    ++this.drawX;
                }

                int heightDiff = this.cellHeight - img.getHeight();
                if (heightDiff % 2 == 1) {
                    ++this.drawY;
                }
            }

        }
    }

    private void drawSquare(Graphics g, Board board, int col, int row) {
        int x = this.boardX + col * this.cellWidth;
        int y = this.boardY + this.cellHeight * 8 - (row + 1) * this.cellHeight;
        int right = x + this.cellWidth - 1;
        int bottom = y + this.cellHeight - 1;
        // In flat mode, (col + row) parity picks the fill colour. The top and left edges are then
        // drawn in one colour and the bottom and right edges in another, and both edge colours
        // also depend on the parity.
        if (super.context.flatBoard) {
            g.setColor(10066329);
            if ((col + row) % 2 == 1) {
                g.setColor(13421772);
            }

            g.fillRect(x, y, this.cellWidth, this.cellHeight);
            g.setColor(13421772);
            if ((col + row) % 2 == 1) {
                g.setColor(16777215);
            }

            g.drawLine(x, y, right, y);
            g.drawLine(x, y, x, bottom);
            g.setColor(6710886);
            if ((col + row) % 2 == 1) {
                g.setColor(10066329);
            }

            g.drawLine(x, bottom, right, bottom);
            g.drawLine(right, y, right, bottom);
        } else if ((col + row) % 2 == 1) {
            Image darkSquare = this.darkSquareImage;
            this.positionImage(darkSquare, col, row);
            g.drawImage(darkSquare, this.drawX, this.drawY, Graphics.LEFT | Graphics.TOP);
        }

        // Cells are indexed [col][row]. isEmpty is called on the cell itself, so every cell on the
        // board must be a non-null object here.
        BoardCell cell = board.cells[col][row];
        if (!cell.isEmpty()) {
            Image img = this.pieceImage(cell);
            if (img == null) {
                return;
            }

            this.positionImage(img, col, row);
            g.drawImage(img, this.drawX, this.drawY, Graphics.LEFT | Graphics.TOP);
        }

    }

    public final void drawBoard(Graphics g, Board board) {
        g.setColor(16777215);
        g.fillRect(0, 0, super.context.screenWidth, super.context.screenHeight);
        g.setColor(0);
        // The frame sits one pixel outside the board and is drawn only when there is a margin to
        // hold it.
        if (this.boardX > 0 || this.boardY > 0) {
            g.drawRect(this.boardX - 1, this.boardY - 1, this.cellWidth * 8 + 1, this.cellHeight * 8 + 1);
        }

        for(int col = 0; col < 8; ++col) {
            for(int row = 0; row < 8; ++row) {
                this.drawSquare(g, board, col, row);
            }
        }

    }

    /**
     * tick is a percentage of the move, clamped to 0..100. Both end points come from
     * positionImage, and the position is interpolated linearly between them. For example, a start
     * drawX of 10, an end of 42 and tick 25 give 10 + 32 * 25 / 100 = 18.
     */
    public final void drawMovingPiece(Graphics g, BoardCell cell, Path path, int tick) {
        Image img = this.pieceImage(cell);
        if (img == null) {
            return;
        } else {
            if (tick < 0) {
                tick = 0;
            }

            if (tick > 100) {
                tick = 100;
            }

            this.positionImage(img, path.startX, path.startY);
            int startX = this.drawX;
            int startY = this.drawY;
            this.positionImage(img, path.endX, path.endY);
            int endX = this.drawX;
            int endY = this.drawY;
            int curX = startX + (endX - startX) * tick / 100;
            int curY = startY + (endY - startY) * tick / 100;
            g.drawImage(img, curX, curY, Graphics.LEFT | Graphics.TOP);
        }
    }
}
