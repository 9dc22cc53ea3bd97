/*
 * Collects the pieces of an encoded symbol, which are mode, error-correction level, version, mask
 * pattern and module matrix, each set on its own through a setter with no cross-checks. The mask
 * pattern is -1 until a setter changes it, and isValidMaskPattern accepts only the 0 to 7 that
 * PenaltyScorer.getDataMaskBit handles. toString reports every field in a fixed order and appends
 * the matrix's own text form, or a separate marker when no matrix is set.
 */
package app.qrcode.encoder;

import android.support.constraint.d_2;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.decoder.Mode;
import app.decode.image.ui.strings.CharTableDecoder;

public final class QrCode {
    private static final short[] emptyShorts = {};

    private Mode mode;
    private ErrorCorrectionLevel ecLevel;
    private Version version;
    /**
     * -1 stands for no pattern chosen and fails isValidMaskPattern.
     */
    private int maskPattern = -1;
    private ByteMatrix matrix;

    /**
     * A range check only: 0 and 7 pass, while -1 and 8 fail.
     */
    public static boolean isValidMaskPattern(int maskPattern) {
        return maskPattern >= 0 && maskPattern < 8;
    }

    public ByteMatrix getMatrix() {
        return matrix;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setMaskPattern(int maskPattern) {
        this.maskPattern = maskPattern;
    }

    /**
     * Stores the reference, so later changes to that ByteMatrix show through getMatrix and
     * toString.
     */
    public void setMatrix(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    public void setEcLevel(ErrorCorrectionLevel ecLevel) {
        this.ecLevel = ecLevel;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // 200 is only a starting capacity, and the builder grows as needed for a large matrix.
        StringBuilder result = new StringBuilder(200);
        int key = d_2.c("") ^ 0x1ac938;
        result.append(CharTableDecoder.decode(QrCode.emptyShorts, d_2.c("") ^ 0x6e8, d_2.c("") ^ 0x1ab600, key));
        key = d_2.c("") ^ 0xdd24;
        result.append(android.support.v7.view.menu.b_2.c(QrCode.emptyShorts, d_2.c("") ^ 0x1ac96b, d_2.c("") ^ 0x1ac261, key));
        // StringBuilder appends an unset (null) field as the text "null".
        result.append(ecLevel);
        key = d_2.c("") ^ 0x1aa5d5;
        result.append(android.support.v4.media.a_2.c(QrCode.emptyShorts, d_2.c("") ^ 0x1ab2c9, d_2.c("") ^ 0x1ac268, key));
        result.append(mode);
        key = d_2.c("") ^ 0x1ac420;
        result.append(android.support.design.internal.c_2.d(QrCode.emptyShorts, d_2.c("") ^ 0x1aa756, d_2.c("") ^ 0x1ab2d6, key));
        result.append(version);
        key = d_2.c("") ^ 0x1abd79;
        result.append(android.support.v7.view.menu.a_2.d(QrCode.emptyShorts, d_2.c("") ^ 0x1abd8c, d_2.c("") ^ 0x1ac9ea, key));
        result.append(maskPattern);
        // The matrix is the only field with a separate branch for null, so a report can be built
        // before any matrix is set.
        if (matrix == null) {
            key = d_2.c("") ^ 0x1acc98;
            result.append(android.support.v4.view.accessibility.a_2.c(QrCode.emptyShorts, d_2.c("") ^ 0x1ac9ab, d_2.c("") ^ 0x1ab9e4, key));
        } else {
            key = d_2.c("") ^ 0x1ac382;
            result.append(android.support.design.b_2.b(QrCode.emptyShorts, d_2.c("") ^ 0x1aba98, d_2.c("") ^ 0x1aaf31, key));
            result.append(matrix);
        }
        key = d_2.c("") ^ 0x1ace09;
        result.append(pl.droidsonroids.gif.o.d.d(QrCode.emptyShorts, d_2.c("") ^ 0x1ac943, d_2.c("") ^ 0x1aba84, key));
        return result.toString();
    }
}
