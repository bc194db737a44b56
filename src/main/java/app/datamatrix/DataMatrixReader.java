/*
 * Decodes a Data Matrix symbol from a binarized image and wraps its text in a Result with
 * metadata. When the hints contain PURE_BARCODE, the symbol is assumed to be upright and unskewed,
 * so sampleGrid reads one pixel from the centre of each module. Otherwise a Detector locates the
 * symbol and supplies both the module grid and its corner points. Either grid goes to the same
 * Decoder, and decode then copies byte segments, error-correction level, corrected-error count and
 * a symbology identifier into the result.
 */
package app.datamatrix;

import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Reader;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.ResultPoint;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.Result;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

public final class DataMatrixReader implements Reader
{

    /**
     * Shared zero-length array used as the result points on the pure-barcode path, where no
     * corners are located.
     */
    private static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    private final Decoder decoder = new Decoder();

    /**
     * Does nothing; the same decoder instance serves every call.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints always select the detector path.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints)
            throws FormatException, ChecksumException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; its mapped value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            final BitMatrix value = sampleGrid(image.getBlackMatrix());
            decoderResult = decoder.decode(value);
            points = EMPTY_POINTS;
        }
        else {
            final DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        final Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        final List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        final String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        // Prefixes the symbology modifier with "]d"; for example, a modifier of 1 gives "]d1".
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.getSymbologyModifier());
        return result;
    }




    // Samples the centre of every module of an unrotated, unskewed code.
    private static BitMatrix sampleGrid(final BitMatrix bitMatrix) throws NotFoundException {
        // The first and last dark pixels bound the symbol, so an image with no dark pixel throws
        // NotFoundException.
        final int[] topLeft = bitMatrix.getTopLeftOnBit();
        final int[] bottomRight = bitMatrix.getBottomRightOnBit();
        if (topLeft == null || bottomRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        final int moduleSize = measureModuleSize(topLeft, bitMatrix);
        final int top = topLeft[1];
        final int bottom = bottomRight[1];
        final int left = topLeft[0];
        // Integer division drops any partial module. Example: a top-left of (10,20), a
        // bottom-right of (109,119) and a first dark run of 5 pixels give 100 / 5 = 20 columns and
        // 20 rows, sampled at x = 12, 17, ... and y = 22, 27, ...
        final int columns = (bottomRight[0] - left + 1) / moduleSize;
        final int rows = (bottom - top + 1) / moduleSize;
        // Thrown when the bounding box is narrower or shorter than one module.
        if (columns <= 0 || rows <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Offsetting by half a module moves each sample from a module's edge to its centre.
        final int halfModule = moduleSize / 2;
        final int sampleTop = top + halfModule;
        final int sampleLeft = left + halfModule;
        final BitMatrix bits = new BitMatrix(columns, rows);
        for (int y = 0; y < rows; ++y) {
            final int rowOffset = y * moduleSize + sampleTop;
            for (int x = 0; x < columns; ++x) {
                // Grid cell (x, y) is set when the pixel at that module's centre is dark.
                if (bitMatrix.get(x * moduleSize + sampleLeft, rowOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    // The module size is the length of the dark run starting at the top-left corner.
    private static int measureModuleSize(final int[] topLeft, final BitMatrix bitMatrix) throws NotFoundException {
        final int width = bitMatrix.getWidth();
        // Walks right along the top row from the first dark pixel until it meets a light one. The
        // run length is taken as one module's width, which holds when the next module along that
        // row is light.
        int i = topLeft[0];
        final int y = topLeft[1];
        while (i < width && bitMatrix.get(i, y)) {
            ++i;
        }
        // A run that reaches the image edge has no end, so the size cannot be known.
        if (i == width) {
            throw NotFoundException.getNotFoundInstance();
        }
        final int moduleSize = i - topLeft[0];
        // Guards against a top-left pixel that is not dark, which would otherwise make the
        // divisions in sampleGrid divide by zero.
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
