/*
 * Checks PenaltyScorer's four penalty rules and its mask-bit test against tiny matrices written as
 * rows of '0' and '1', small enough that each expected total can be counted by hand.
 */
package app.qrcode.encoder;

import static org.junit.Assert.*;

import org.junit.Test;

public class PenaltyScorerTest {
    // One row per string, '1' dark.
    private static ByteMatrix m(String... rows) {
        // The width comes from the first row, so every row must be that long.
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++) matrix.set(x, y, rows[y].charAt(x) - '0');
        return matrix;
    }

    @Test
    public void rule1CountsRunsOfFiveOrMore() {
        assertEquals(0, PenaltyScorer.penaltyRule1(m("0000")));
        // A run of five costs 3 and each extra module adds 1, so the run of six below costs 4, and
        // the two runs of five split by a 0 cost 3 each.
        assertEquals(3, PenaltyScorer.penaltyRule1(m("000001")));
        assertEquals(4, PenaltyScorer.penaltyRule1(m("1000000")));
        assertEquals(3 + 3, PenaltyScorer.penaltyRule1(m("11111011111")));
        // Columns are scored the same way as rows.
        assertEquals(3, PenaltyScorer.penaltyRule1(m("0", "0", "0", "0", "0")));
    }

    @Test
    public void rule2CountsSameColouredBlocks() {
        assertEquals(3, PenaltyScorer.penaltyRule2(m("00", "00")));
        assertEquals(0, PenaltyScorer.penaltyRule2(m("01", "00")));
        // Blocks may overlap: the 3x3 square holds four 2x2 blocks at 3 each.
        assertEquals(12, PenaltyScorer.penaltyRule2(m("111", "111", "111")));
        assertEquals(3, PenaltyScorer.penaltyRule2(m("110", "110", "001")));
    }

    @Test
    public void rule3FindsFinderLikePatterns() {
        assertEquals(40, PenaltyScorer.penaltyRule3(m("00001011101")));
        assertEquals(40, PenaltyScorer.penaltyRule3(m("10111010000")));
        // Only three light modules flank the pattern on each side, one short of the four needed.
        assertEquals(0, PenaltyScorer.penaltyRule3(m("100010111010001")));
        assertEquals(0, PenaltyScorer.penaltyRule3(m("00001011100")));
        assertEquals(40, PenaltyScorer.penaltyRule3(m("0", "0", "0", "0", "1", "0", "1", "1", "1", "0", "1")));
    }

    @Test
    public void rule4WeighsTheDarkShare() {
        assertEquals(0, PenaltyScorer.penaltyRule4(m("01", "10")));
        assertEquals(50, PenaltyScorer.penaltyRule4(m("10", "00")));
        assertEquals(100, PenaltyScorer.penaltyRule4(m("00", "00")));
        // 8 dark of 25 is 32%, 18 points from half; 18/5 rounds down to 3 steps of 10, giving 30,
        // just as 25% gives 5 steps and 50.
        assertEquals(30, PenaltyScorer.penaltyRule4(m("11111", "11100", "00000", "00000", "00000")));
    }

    @Test
    public void dataMaskBitFollowsEachPattern() {
        // For mask p, both pairs in yes[p] must give true and the pair in no[p] false.
        int[][] yes = {{0, 0, 1, 1}, {3, 0, 0, 2}, {3, 1, 0, 0}, {1, 2, 3, 3}, {0, 0, 2, 1}, {0, 0, 3, 2}, {1, 1, 1, 2}, {0, 0, 3, 1}};
        int[][] no = {{1, 0}, {0, 1}, {1, 0}, {1, 0}, {3, 0}, {1, 1}, {1, 5}, {1, 1}};
        for (int p = 0; p < 8; p++) {
            assertTrue("mask " + p, PenaltyScorer.getDataMaskBit(p, yes[p][0], yes[p][1]));
            assertTrue("mask " + p, PenaltyScorer.getDataMaskBit(p, yes[p][2], yes[p][3]));
            assertFalse("mask " + p, PenaltyScorer.getDataMaskBit(p, no[p][0], no[p][1]));
        }
    }
}
