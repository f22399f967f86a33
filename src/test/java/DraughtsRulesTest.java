/*
 * Each test draws a position with Host.board and compares the sorted move strings that Host.moves
 * gets from DraughtsRules.generateMoves, so list order here is string order, not generation order;
 * white moves up the board, toward higher y.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The moves that DraughtsRules offers white (the side that moves), as "x,y x,y ..." squares. */
public class DraughtsRulesTest {
    /** (2,2) can take (3,3); (6,2) can only step. */
    private static final String[] CAPTURE = {
        "........",
        "........",
        "........",
        "........",
        "...b....",
        "..w...w.",
        "........",
        "........"};

    /** White's one man can neither step nor jump. */
    static final String[] STUCK = {
        "........",
        "........",
        "........",
        "........",
        "...b....",
        "b.b.....",
        ".w......",
        "........"};

    private static List<String> moves(String... rows) {
        return Host.moves(Host.board(rows));
    }

    @Test
    public void menStepOnlyForward() {
        // The man on (3,3) is offered (2,4) and (4,4), and neither square behind it.
        assertEquals(Arrays.asList("3,3 2,4", "3,3 4,4"), moves(
                "........",
                "........",
                "........",
                "........",
                "...w....",
                "........",
                "........",
                "........"));
    }

    @Test
    public void aCaptureIsCompulsoryAndDropsTheSimpleMoves() {
        // White's man on (6,2) could step, yet the one capture from (2,2) over (3,3) is the only
        // move offered.
        assertEquals(Arrays.asList("2,2 4,4"), moves(CAPTURE));
    }

    @Test
    public void aChainIsOfferedWholeAndMenCaptureBackwards() {
        // After landing on (4,4) the man goes back down over (5,3) to (6,2), and only the full
        // chain is offered, never the stop on (4,4).
        assertEquals(Arrays.asList("2,2 4,4 6,2"), moves(
                "........",
                "........",
                "........",
                "........",
                "...b.b..",
                "..w.....",
                "........",
                "........"));
    }

    @Test
    public void aManReachingTheFarRowGoesOnAsAKing() {
        // From (4,7) only a king reaches (1,4), three squares away.
        assertEquals(Arrays.asList("6,5 4,7 0,3"), moves(
                "........",
                ".....b..",
                "......w.",
                ".b......",
                "........",
                "........",
                "........",
                "........"));
    }

    @Test
    public void aKingSlidesAndCapturesAtADistanceWithEveryLandingOffered() {
        // The king on (0,0) may land on any empty square past (3,3), and shorter slides are
        // dropped because the capture is compulsory.
        assertEquals(Arrays.asList("0,0 4,4", "0,0 5,5", "0,0 6,6", "0,0 7,7"), moves(
                "........",
                "........",
                "........",
                "........",
                "...b....",
                "........",
                "........",
                "W......."));
        // Two men in a row can't be jumped: the king slides up to them and no further.
        assertEquals(Arrays.asList("6,6 3,3", "6,6 4,4", "6,6 5,5", "6,6 5,7", "6,6 7,5", "6,6 7,7"),
                moves(
                "........",
                "......W.",
                "........",
                "........",
                "........",
                "..b.....",
                ".b......",
                "........"));
    }

    @Test
    public void noPieceIsTakenTwiceInOneChain() {
        // Back on (4,0) or (5,1), the king would jump (2,2) again if it were let.
        assertEquals(Arrays.asList("1,1 3,3 5,5 7,3 4,0", "1,1 3,3 5,5 7,3 5,1"), moves(
                "........",
                "........",
                "........",
                "....b.b.",
                "........",
                "..b...b.",
                ".W......",
                "........"));
    }

    @Test
    public void noLegalMoveGivesAnEmptyList() {
        // With no step and no jump for white, generateMoves gives an empty list rather than
        // failing.
        assertEquals(Arrays.asList(), moves(STUCK));
    }

    @Test
    public void generateJumpsOnlyOffersCapturesAlone() {
        // generateJumpsOnly fills the same moves field as generateMoves, but only with captures.
        DraughtsRules rules = new DraughtsRules();
        rules.generateJumpsOnly(Host.board(CAPTURE));
        assertEquals(Arrays.asList("2,2 4,4"), Host.paths(rules.moves));
        rules.generateJumpsOnly(Host.board(
                "........",
                "........",
                "........",
                "........",
                "........",
                "......w.",
                "........",
                "........"));
        // A board where white can only step leaves moves empty, with length 0.
        assertEquals(0, rules.moves.length);
    }
}
