package app.decode.image;

import app.decode.image.aztec.AztecReader;
import app.barcode.qr.QrMatrixReader;
import app.decode.image.maxicode.MaxiCodeReader;
import app.decode.image.oned.MultiFormatOneDReader;
import app.decode.image.pdf417.Pdf417Reader;
import app.decode.image.qrcode.QrCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiReader implements Reader {
    private Map<DecodeHint, ?> hints;
    private Reader[] readers;

    private Result decodeInternal(BinaryBitmap image) {
        try {
            Reader[] readers = this.readers;
            if(readers != null) {
                for(Reader reader : readers) {
                    try {
                        // Lets the checked exception be caught here.
                        if(false) {
                            throw (ReaderException) null;
                        }
                        return reader.decode(image, this.hints);
                    }
                    catch(ReaderException ignored) {
                        continue;
                    }
                }
            }
            throw NotFoundException.getInstance();
        }
        catch(Throwable thrown) {
            throw MultiReader.rethrow(thrown);
        }
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHint, ?> hints) {
        this.setHints(hints);
        return this.decodeInternal(image);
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
        if(this.readers == null) {
            this.setHints(null);
        }
        return this.decodeInternal(image);
    }

    public void setHints(Map<DecodeHint, ?> hints) {
        this.hints = hints;
        boolean addOneDReader = true;
        boolean tryHarder = hints != null && hints.containsKey(DecodeHint.TRY_HARDER);
        Collection formats;
        if(hints == null) {
            formats = null;
        }
        else {
            formats = (Collection) hints.get(DecodeHint.POSSIBLE_FORMATS);
        }
        Collection<Reader> readerList = new ArrayList<>();
        if(formats != null) {
            if(!formats.contains(BarcodeFormat.UPC_A) && !formats.contains(BarcodeFormat.UPC_E) && !formats.contains(BarcodeFormat.EAN_13) && !formats.contains(BarcodeFormat.EAN_8) && !formats.contains(BarcodeFormat.CODABAR) && !formats.contains(BarcodeFormat.CODE_39) && !formats.contains(BarcodeFormat.CODE_93) && !formats.contains(BarcodeFormat.CODE_128) && !formats.contains(BarcodeFormat.ITF) && !formats.contains(BarcodeFormat.RSS_14) && !formats.contains(BarcodeFormat.RSS_EXPANDED)) {
                addOneDReader = false;
            }
            if(addOneDReader && !tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
            if(formats.contains(BarcodeFormat.QR_CODE)) {
                readerList.add(new QrCodeReader());
            }
            if(formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readerList.add(new QrMatrixReader());
            }
            if(formats.contains(BarcodeFormat.AZTEC)) {
                readerList.add(new AztecReader());
            }
            if(formats.contains(BarcodeFormat.PDF_417)) {
                readerList.add(new Pdf417Reader());
            }
            if(formats.contains(BarcodeFormat.MAXICODE)) {
                readerList.add(new MaxiCodeReader());
            }
            // When trying harder, the one-dimensional reader goes last.
            if(addOneDReader && tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
        }
        if(readerList.isEmpty()) {
            if(!tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
            readerList.add(new QrCodeReader());
            readerList.add(new QrMatrixReader());
            readerList.add(new AztecReader());
            readerList.add(new Pdf417Reader());
            readerList.add(new MaxiCodeReader());
            if(tryHarder) {
                readerList.add(new MultiFormatOneDReader(hints));
            }
        }
        this.readers = readerList.toArray(new Reader[readerList.size()]);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
