/*
 * Encodes a non-empty string as a Data Matrix symbol and returns its modules as a BitMatrix. After
 * the arguments are checked, ZXing's high-level encoder turns the text into codewords. SymbolInfo
 * then picks a symbol under the shape and size hints, and error correction codewords are appended.
 * DefaultPlacement lays the bits over the data area, and encodeMatrix surrounds each data region
 * with its borders. The result has one cell per module; width and height are only checked for
 * being non-negative.
 */
package app.barcode.qr;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Dimension;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import app.decode.image.extra.util.strings.ShortTextDecoder;
import app.decode.image.extra.util.strings.nested.MaskedTextDecoder;
import app.qrcode.encoder.ByteMatrix;
import cn.galnenor.android.scanner.util.StringDecoder;

import java.util.Map;

public final class QrMatrixWriter
  implements Writer
{
  /**
   * Empty source array handed to the message helpers when an argument is rejected.
   */
  private static final short[] EMPTY_SHORTS = {};

  public QrMatrixWriter() {}

  /**
   * Copies every cell holding 1 into a set bit; any other value leaves the bit clear.
   */
  private static BitMatrix toBitMatrix(ByteMatrix matrix)
  {
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    BitMatrix bits = new BitMatrix(width, height);
    bits.clear();
    for (int x = 0; x < width; x++)
    {
      for (int y = 0; y < height; y++)
      {
        if (matrix.get(x, y) == 1) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

  /**
   * Builds the full symbol row by row from the data rows. Each region gets an alternating row
   * above it, a solid column to its left, an alternating column to its right and a solid row below
   * it. Example: with a single 8 by 8 region, each data row yields 1 + 8 + 1 = 10 modules. The 8
   * rows grow to 10 with the two border rows.
   */
  private static BitMatrix encodeMatrix(DefaultPlacement moduleMatrix, SymbolInfo symbolInfo)
  {
    int dataWidth = symbolInfo.getSymbolDataWidth();
    int dataHeight = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
    // matrixY advances apart from y because border rows are inserted between the data rows.
    int matrixY = 0;
    for (int y = 0; y < dataHeight; y++)
    {
      // alternating row above each region
      if (y % symbolInfo.matrixHeight == 0)
      {
        int matrixX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++)
        {
          // Even columns are dark, so the row starts dark and alternates.
          matrix.setBoolean(matrixX, matrixY, x % 2 == 0);
          matrixX++;
        }
        matrixY++;
      }
      int matrixX = 0;
      for (int x = 0; x < dataWidth; x++)
      {
        // solid column left of each region
        if (x % symbolInfo.matrixWidth == 0)
        {
          matrix.setBoolean(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.setBoolean(matrixX, matrixY, moduleMatrix.getBit(x, y));
        matrixX++;
        int regionWidth = symbolInfo.matrixWidth;
        // alternating column right of each region
        if (x % regionWidth == regionWidth - 1)
        {
          // Parity comes from the data row index y, not from matrixY.
          matrix.setBoolean(matrixX, matrixY, y % 2 == 0);
          matrixX++;
        }
      }
      matrixY++;
      int regionHeight = symbolInfo.matrixHeight;
      // solid row below each region
      if (y % regionHeight == regionHeight - 1)
      {
        int rowX = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); x++)
        {
          matrix.setBoolean(rowX, matrixY, true);
          rowX++;
        }
        matrixY++;
      }
    }
    return toBitMatrix(matrix);
  }
  
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
  {
    return encode(contents, format, width, height, null);
  }
  
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
  {
    // Each check below throws IllegalArgumentException before any encoding. The last two append
    // the offending format or sizes to the message.
    if (contents.isEmpty()) {
      int key = 0x1abc94 ^ android.support.constraint.d_2.c("");
      throw new IllegalArgumentException(StringDecoder.decodeShorts(EMPTY_SHORTS, 0x1ab60c ^ android.support.constraint.d_2.c(""), 0x1abe89 ^ android.support.constraint.d_2.c(""), key));
    }
    if (format != BarcodeFormat.DATA_MATRIX) {
      int key = 0x1abfed ^ android.support.constraint.d_2.c("\u06e4\u06e4\u06e4");
      throw new IllegalArgumentException(MaskedTextDecoder.decodeShorts(EMPTY_SHORTS, 0x1aab23 ^ android.support.constraint.d_2.c(""), 0x1aaac3 ^ android.support.constraint.d_2.c(""), key) + format);
    }
    if ((width < 0) || (height < 0)) {
      int key = 0xda61 ^ android.support.constraint.d_2.c("");
      throw new IllegalArgumentException(ShortTextDecoder.decodeShorts(EMPTY_SHORTS, 0x1ab266 ^ android.support.constraint.d_2.c(""), 0x1aa786 ^ android.support.constraint.d_2.c(""), key) + width + "" + height);
    }
    Dimension minSize = null;
    Dimension maxSize = null;
    // Without hints, or when a hint is absent, the shape stays FORCE_NONE and both sizes stay
    // null, so the symbol is chosen by codeword count alone.
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    if (hints != null)
    {
      shape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (shape == null) {
        shape = SymbolShapeHint.FORCE_NONE;
      }
      minSize = (Dimension)hints.get(EncodeHintType.MIN_SIZE);
      maxSize = (Dimension)hints.get(EncodeHintType.MAX_SIZE);
    }
    String codewords = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
    // With the last argument true, lookup throws instead of returning null when no symbol can hold
    // the codewords.
    SymbolInfo symbolInfo = SymbolInfo.lookup(codewords.length(), shape, minSize, maxSize, true);
    String fullCodewords = ErrorCorrection.encodeECC200(codewords, symbolInfo);
    DefaultPlacement moduleMatrix = new DefaultPlacement(fullCodewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    // place() must run before encodeMatrix reads bits, because it is what fills the placement
    // grid.
    moduleMatrix.place();
    return encodeMatrix(moduleMatrix, symbolInfo);
  }
}
