package app.datamatrix;

import java.util.List;
import java.util.Map;

import app.barcode.BinaryImage;
import app.barcode.ChecksumError;
import app.barcode.CodeFormat;
import app.barcode.CodeReader;
import app.barcode.DecodeHint;
import app.barcode.FormatError;
import app.barcode.MarkerPoint;
import app.barcode.NotFoundError;
import app.barcode.ResultKey;
import app.barcode.ScanResult;

import app.barcode.common.BitGrid;
import app.barcode.common.DecoderResult;
import app.barcode.common.DetectionResult;

import app.datamatrix.decoder.GridDecoder;
import app.datamatrix.detector.GridDetector;

public final class DataMatrixReader implements CodeReader
{

    private static final MarkerPoint[] EMPTY_POINTS = new MarkerPoint[0];

    private final GridDecoder decoder = new GridDecoder();

    @Override
    public void reset() {
    }

    @Override
    public ScanResult decode(BinaryImage image, Map hints)
            throws FormatError, ChecksumError, NotFoundError {
        DecoderResult decoderResult;
        MarkerPoint[] points;
        // The pure-barcode hint treats the image as only the code, axis-aligned, so no corner
        // points are reported.
        if (hints != null && hints.containsKey(DecodeHint.PURE_BARCODE)) {
            final BitGrid value = sampleGrid(image.getMatrix());
            decoderResult = decoder.decode(value);
            points = EMPTY_POINTS;
        }
        else {
            // Without the hint, the detector locates the symbol and supplies its corner points.
            final DetectionResult detectorResult = new GridDetector(image.getMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        final ScanResult result = new ScanResult(decoderResult.getText(), decoderResult.getRawBytes(), points, CodeFormat.DATA_MATRIX);
        final List byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultKey.BYTE_SEGMENTS, byteSegments);
        }
        final String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        result.putMetadata(ResultKey.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        // The identifier is "]d" followed by the decoder's modifier; for example, modifier 1 gives
        // "]d1".
        result.putMetadata(ResultKey.SYMBOLOGY_IDENTIFIER, "]d" + decoderResult.getSymbologyModifier());
        return result;
    }




    // Samples the centre of every module of an unrotated, unskewed code.
    private static BitGrid sampleGrid(final BitGrid bitMatrix) throws NotFoundError {
        final int[] topLeft = bitMatrix.getTopLeftOnBit();
        final int[] bottomRight = bitMatrix.getBottomRightOnBit();
        // With no dark pixel anywhere, there is no code.
        if (topLeft == null || bottomRight == null) {
            throw NotFoundError.getInstance();
        }
        final int moduleSize = measureModuleSize(topLeft, bitMatrix);
        final int top = topLeft[1];
        final int bottom = bottomRight[1];
        final int left = topLeft[0];
        // Example: top-left (10,20), bottom-right (109,119) and module size 5 give 100/5 = 20
        // columns and 20 rows; the integer division drops any leftover pixels.
        final int columns = (bottomRight[0] - left + 1) / moduleSize;
        final int rows = (bottom - top + 1) / moduleSize;
        if (columns <= 0 || rows <= 0) {
            throw NotFoundError.getInstance();
        }
        // Sampling starts half a module in, so each module is read at its centre; for example,
        // module size 5 with left edge 10 reads pixel 12.
        final int halfModule = moduleSize / 2;
        final int sampleTop = top + halfModule;
        final int sampleLeft = left + halfModule;
        final BitGrid bits = new BitGrid(columns, rows);
        for (int y = 0; y < rows; ++y) {
            final int rowOffset = y * moduleSize + sampleTop;
            for (int x = 0; x < columns; ++x) {
                if (bitMatrix.get(x * moduleSize + sampleLeft, rowOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    // The module size is the length of the dark run starting at the top-left corner.
    private static int measureModuleSize(final int[] topLeft, final BitGrid bitMatrix) throws NotFoundError {
        final int width = bitMatrix.getWidth();
        int i = topLeft[0];
        final int y = topLeft[1];
        // Walks right along the top row while the pixels stay dark.
        while (i < width && bitMatrix.get(i, y)) {
            ++i;
        }
        // A run that reaches the image edge gives no measurable module size.
        if (i == width) {
            throw NotFoundError.getInstance();
        }
        final int moduleSize = i - topLeft[0];
        // This is zero only if the reported top-left pixel is not dark.
        if (moduleSize == 0) {
            throw NotFoundError.getInstance();
        }
        return moduleSize;
    }

}
