/*
 * Scores a module matrix under four penalty rules and decides, for a mask pattern number, which
 * positions the mask formula selects. Each rule reads the ByteMatrix backing array directly and
 * returns only its own score, so adding the rules together is left to the caller. Rules 1 and 2
 * only compare cells for equality, while rules 3 and 4 treat a cell equal to 1 as dark and 0 as
 * light.
 */
package app.qrcode.encoder;

import android.support.constraint.d_2;

import lib.text.codec.MaskStringDecoder;

final class PenaltyScorer {
    private static final short[] emptyShorts = {};

    static int penaltyRule1(ByteMatrix byteMatrix) {
        return countRunPenalty(byteMatrix, true) + countRunPenalty(byteMatrix, false);
    }

    /**
     * With isHorizontal true the outer loop walks rows and the inner loop walks x; with false it
     * walks columns. A run of n equal cells with n >= 5 scores 3 + (n - 5), so a run of 7 scores
     * 5.
     */
    private static int countRunPenalty(ByteMatrix byteMatrix, boolean isHorizontal) {
        int outerLimit = isHorizontal ? byteMatrix.getHeight() : byteMatrix.getWidth();
        int innerLimit = isHorizontal ? byteMatrix.getWidth() : byteMatrix.getHeight();
        byte[][] arr = byteMatrix.getArray();

        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            int consecutiveCount = 0;
            // The -1 start does not match a first cell of 0 or 1, so such a cell always opens a
            // new run of length 1.
            byte prevValue = -1;

            for (int j = 0; j < innerLimit; j++) {

                byte value;
                if (isHorizontal) {
                    value = arr[outer][j];
                } else {
                    value = arr[j][outer];
                }

                if (value == prevValue) {
                    consecutiveCount++;
                } else {
                    if (consecutiveCount >= 5) {
                        penalty += 3 + (consecutiveCount - 5);
                    }
                    prevValue = value;
                    consecutiveCount = 1;
                }
            }

            // A run that reaches the end of the line has no differing cell after it to close it,
            // so it is scored here.
            if (consecutiveCount >= 5) {
                penalty += 3 + (consecutiveCount - 5);
            }
        }

        return penalty;
    }

    /**
     * Counts every 2x2 block whose four cells are equal, overlapping blocks included, at 3 points
     * each; a 3-wide, 2-tall area of one value holds two blocks and scores 6.
     */
    static int penaltyRule2(ByteMatrix byteMatrix) {
        byte[][] arr = byteMatrix.getArray();
        int myWidth = byteMatrix.getWidth();
        int myHeight = byteMatrix.getHeight();

        int total = 0;
        for (int i = 0; i < myHeight - 1; i++) {
            for (int j = 0; j < myWidth - 1; j++) {
                byte thisValue = arr[i][j];
                if (thisValue == arr[i][j + 1] && thisValue == arr[i + 1][j] && thisValue == arr[i + 1][j + 1]) {
                    total++;
                }
            }
        }

        return total * 3;
    }

    /**
     * Looks for the 1,0,1,1,1,0,1 pattern starting at each cell, both along the row and down the
     * column. A match counts only if the four cells before it or the four after it hold no 1. Each
     * match scores 40.
     */
    static int penaltyRule3(ByteMatrix byteMatrix) {
        byte[][] arr = byteMatrix.getArray();
        int myWidth = byteMatrix.getWidth();
        int myHeight = byteMatrix.getHeight();

        int total = 0;
        for (int i = 0; i < myHeight; i++) {
            for (int j = 0; j < myWidth; j++) {

                int lastColumn = j + 6;
                if (lastColumn < myWidth) {
                    byte[] row = arr[i];
                    // The pattern ends at j + 6, so j + 7 through j + 10 are the four cells after
                    // it and j - 4 through j - 1 the four before it.
                    if (row[j] == 1 && row[j + 1] == 0 && row[j + 2] == 1 && row[j + 3] == 1 && row[j + 4] == 1 && row[j + 5] == 0 && row[lastColumn] == 1 && (isRangeClear(row, j - 4, j) || isRangeClear(row, j + 7, j + 11))) {
                        total++;
                    }
                }

                int lastRow = i + 6;
                if (lastRow < myHeight && arr[i][j] == 1 && arr[i + 1][j] == 0 && arr[i + 2][j] == 1 && arr[i + 3][j] == 1 && arr[i + 4][j] == 1 && arr[i + 5][j] == 0 && arr[lastRow][j] == 1 && (isColumnRangeClear(arr, j, i - 4, i) || isColumnRangeClear(arr, j, i + 7, i + 11))) {
                    total++;
                }
            }
        }
        return total * 40;
    }

    /**
     * Checks the half-open range [start, end). Indices outside the row count as clear, so a
     * pattern at the edge of the matrix can still score.
     */
    private static boolean isRangeClear(byte[] row, int start, int end) {
        for (int i = start; i < end; i++) {
            if (i >= 0 && i < row.length && row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isColumnRangeClear(byte[][] arr, int col, int start, int end) {
        for (int row = start; row < end; row++) {
            if (row >= 0 && row < arr.length && arr[row][col] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Measures how far the share of cells equal to 1 is from half. With 60 such cells out of 100,
     * |120 - 100| * 10 / 100 * 10 = 2 * 10 = 20, and the integer division truncates.
     */
    static int penaltyRule4(ByteMatrix byteMatrix) {
        int sumVal = 0;
        byte[][] arr = byteMatrix.getArray();
        int myWidth = byteMatrix.getWidth();
        int myHeight = byteMatrix.getHeight();
        for (int y = 0; y < myHeight; y++) {
            byte[] row = arr[y];
            for (int x = 0; x < myWidth; x++) {
                if (row[x] == 1) {
                    sumVal++;
                }
            }
        }
        // A zero-sized matrix makes this 0, and the division below then throws
        // ArithmeticException.
        int numTotalCells = byteMatrix.getHeight() * byteMatrix.getWidth();
        return (Math.abs((sumVal * 2) - numTotalCells) * 10) / numTotalCells * 10;
    }

    /**
     * Returns true when the chosen formula gives 0 at column x, row y. For example, pattern 0 at
     * (1, 2) gives (3 & 1) = 1, so the result is false.
     */
    static boolean getDataMaskBit(int maskPattern, int x, int y) {
        int value = 1;
        switch (maskPattern) {
            case 0:
                value = (y + x) & 1;
                break;
            case 1:
                value = y & 1;
                break;
            case 2:
                value = x % 3;
                break;
            case 3:
                value = (y + x) % 3;
                break;
            case 4:
                value = ((y / 2) + (x / 3)) & 1;
                break;
            case 5:
                value = ((y * x) & 1) + ((y * x) % 3);
                break;
            case 6:
                value = ((y * x) & 1) + ((y * x) % 3);
                value &= 1;
                break;
            case 7:
                value = ((y * x) % 3) + ((y + x) & 1);
                value &= 1;
                break;
            // Numbers outside 0 to 7 throw IllegalArgumentException with the pattern number
            // appended to the message.
            default: {
                int key = d_2.c("") ^ 0x1aa8e8;
                throw new IllegalArgumentException(MaskStringDecoder.decode(PenaltyScorer.emptyShorts, d_2.c("") ^ 0x1aa740, d_2.c("") ^ 0x1ab25e, key) + maskPattern);
            }
        }
        return value == 0;
    }
}
