/*
 * Decodes a bitmap by trying a list of barcode readers in turn and returning the first result.
 * setHints builds that list from the hints and keeps both; decode rebuilds it on every call, while
 * decodeWithState reuses the last list and only builds a default one when none exists. Any
 * reader's ReaderException moves on to the next reader, and NotFoundException is thrown when none
 * succeeds.
 */
package app.decode.image;

import com.google.zxing.aztec.AztecReader;
import app.barcode.qr.QrMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiReader implements Reader {
    /**
     * The hints last passed to setHints, handed unchanged to each reader's decode.
     */
    private Map<DecodeHintType, ?> hints;
    /**
     * Null until setHints runs; the order of this array is the order readers are tried in.
     */
    private Reader[] readers;

    private Result decodeInternal(BinaryBitmap image) {
        try {
            Reader[] readers = this.readers;
            if(readers != null) {
                // The first reader that returns wins, so readers later in the list are not run.
                for(Reader reader : readers) {
                    try {
                        return reader.decode(image, this.hints);
                    }
                    catch(ReaderException ignored) {
                        continue;
                    }
                }
            }
            // Reached when the list is empty or every reader failed.
            throw NotFoundException.getNotFoundInstance();
        }
        catch(Throwable thrown) {
            // Passes any throwable, checked or not, to the caller unchanged, including the
            // NotFoundException from above, even though decode declares no checked exceptions.
            throw MultiReader.rethrow(thrown);
        }
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
        // Rebuilds the reader list each time, so hints from one call never leak into the next.
        this.setHints(hints);
        return this.decodeInternal(image);
    }

    @Override
    public Result decode(BinaryBitmap image) {
        return this.decode(image, null);
    }

    @Override
    public void reset() {
        if(this.readers != null) {
            Reader[] readers = this.readers;
            for(int i = 0; i < readers.length; ++i) {
                readers[i].reset();
            }
        }
    }

    public Result decodeWithState(BinaryBitmap image) {
        // Keeps the readers and hints from the last setHints call; with none yet it builds the
        // default list with no hints.
        if(this.readers == null) {
            this.setHints(null);
        }
        return this.decodeInternal(image);
    }

    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        boolean addOneDReader = true;
        // TRY_HARDER only changes where the one-dimensional reader goes; its value is never read,
        // just its presence.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        Collection formats;
        if(hints == null) {
            formats = null;
        }
        else {
            formats = (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        Collection<Reader> readerList = new ArrayList<>();
        if(formats != null) {
            // The one-dimensional reader is added only if at least one of these eleven linear
            // formats is asked for.
            if(!formats.contains(BarcodeFormat.UPC_A) && !formats.contains(BarcodeFormat.UPC_E) && !formats.contains(BarcodeFormat.EAN_13) && !formats.contains(BarcodeFormat.EAN_8) && !formats.contains(BarcodeFormat.CODABAR) && !formats.contains(BarcodeFormat.CODE_39) && !formats.contains(BarcodeFormat.CODE_93) && !formats.contains(BarcodeFormat.CODE_128) && !formats.contains(BarcodeFormat.ITF) && !formats.contains(BarcodeFormat.RSS_14) && !formats.contains(BarcodeFormat.RSS_EXPANDED)) {
                addOneDReader = false;
            }
            // Without TRY_HARDER the linear reader goes first, ahead of the two-dimensional ones.
            if(addOneDReader && !tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
            if(formats.contains(BarcodeFormat.QR_CODE)) {
                readerList.add(new QRCodeReader());
            }
            if(formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readerList.add(new QrMatrixReader());
            }
            if(formats.contains(BarcodeFormat.AZTEC)) {
                readerList.add(new AztecReader());
            }
            if(formats.contains(BarcodeFormat.PDF_417)) {
                readerList.add(new PDF417Reader());
            }
            if(formats.contains(BarcodeFormat.MAXICODE)) {
                readerList.add(new MaxiCodeReader());
            }
            // When trying harder, the one-dimensional reader goes last.
            if(addOneDReader && tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
        }
        // Also covers hints that name no format this class knows, such as a list with only
        // UPC_EAN_EXTENSION: then every reader is added.
        if(readerList.isEmpty()) {
            if(!tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
            readerList.add(new QRCodeReader());
            readerList.add(new QrMatrixReader());
            readerList.add(new AztecReader());
            readerList.add(new PDF417Reader());
            readerList.add(new MaxiCodeReader());
            if(tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
        }
        // Example: POSSIBLE_FORMATS of QR_CODE and EAN_13 with no TRY_HARDER gives the
        // one-dimensional reader, then QRCodeReader.
        this.readers = readerList.toArray(new Reader[readerList.size()]);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause; the return type lets callers write throw in front.
        throw (T) thrown;
    }
}
