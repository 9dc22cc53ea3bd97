/*
 * Decodes a Data Matrix symbol from a binarized image into a ZXing Result. With the PURE_BARCODE
 * hint, the image is taken to hold only the symbol and is sampled directly by module size.
 * Otherwise ZXing's Detector first locates and straightens the symbol. Either way the bit grid
 * goes to the shared Decoder, whose text, raw bytes and optional metadata fill the result.
 */
package app.barcode.qr;

import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import java.util.List;
import java.util.Map;

public final class QrMatrixReader
  implements Reader
{
  /**
   * Shared empty array reported as result points for pure images, where no corners are located.
   */
  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
  private final Decoder decoder = new Decoder();
  
  // Samples one bit per module from an image that holds nothing but the barcode
  private static BitMatrix sampleBits(BitMatrix image)
    throws NotFoundException
  {
    // The symbol's bounds are the outermost black pixels, so any stray dark pixel outside the
    // symbol widens them.
    int[] topLeft = image.getTopLeftOnBit();
    int[] bottomRight = image.getBottomRightOnBit();
    if ((topLeft == null) || (bottomRight == null)) {
      throw NotFoundException.getNotFoundInstance();
    }
    int size = moduleSize(topLeft, image);
    int top = topLeft[1];
    int bottom = bottomRight[1];
    int left = topLeft[0];
    // Example: corners (10,20) and (49,59) with module size 4 give a 10 by 10 grid. Integer
    // division drops any partial module at the right or bottom.
    int width = (bottomRight[0] - left + 1) / size;
    int height = (bottom - top + 1) / size;
    if ((width <= 0) || (height <= 0)) {
      throw NotFoundException.getNotFoundInstance();
    }
    // The half-module offset puts each read at a module's centre, so in the example the columns 12
    // to 48 and the rows 22 to 58 are read in steps of 4.
    int half = size / 2;
    int startY = top + half;
    int startX = left + half;
    BitMatrix bits = new BitMatrix(width, height);
    for (int y = 0; y < height; y++)
    {
      int imageY = y * size + startY;
      for (int x = 0; x < width; x++) {
        if (image.get(x * size + startX, imageY)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }
  
  private static int moduleSize(int[] topLeft, BitMatrix image)
    throws NotFoundException
  {
    // The module size is the length of the black run that starts at the top-left black pixel, read
    // along its row. A run that reaches the right edge is rejected.
    int width = image.getWidth();
    int x = topLeft[0];
    int y = topLeft[1];
    while ((x < width) && (image.get(x, y))) {
      x++;
    }
    if (x == width) {
      throw NotFoundException.getNotFoundInstance();
    }
    int size = x - topLeft[0];
    if (size == 0) {
      throw NotFoundException.getNotFoundInstance();
    }
    return size;
  }
  
  @Override
  public Result decode(BinaryBitmap bitmap)
    throws NotFoundException, ChecksumException, FormatException
  {
    return decode(bitmap, null);
  }
  
  @Override
  public Result decode(BinaryBitmap bitmap, Map<DecodeHintType, ?> hints)
    throws NotFoundException, ChecksumException, FormatException
  {
    DecoderResult decoderResult;
    ResultPoint[] points;
    // Only the key's presence matters; the hint's value is never read.
    if ((hints != null) && (hints.containsKey(DecodeHintType.PURE_BARCODE)))
    {
      BitMatrix bits = sampleBits(bitmap.getBlackMatrix());
      decoderResult = this.decoder.decode(bits);
      points = NO_POINTS;
    }
    else
    {
      DetectorResult detectorResult = new Detector(bitmap.getBlackMatrix()).detect();
      decoderResult = this.decoder.decode(detectorResult.getBits());
      points = detectorResult.getPoints();
    }
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
    // Byte segments and the error correction level are attached only when the decoder supplied
    // them.
    List byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }
  
  @Override
  public void reset() {}
}
