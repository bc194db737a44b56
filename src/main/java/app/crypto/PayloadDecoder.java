package app.crypto;

import java.util.Map;

import barcode.ChecksumMismatchException;
import barcode.MalformedDataException;

import codec.BitGrid;
import codec.DecodeOutput;

import errorcorrection.CorrectionFailedException;
import errorcorrection.ErrorCorrector;
import errorcorrection.GaloisField;

public final class PayloadDecoder {
   private final ErrorCorrector rsDecoder = new ErrorCorrector(GaloisField.PAYLOAD_FIELD);

   // interleaveLen 0 corrects every codeword; 1 and 2 correct only the odd or even positions
   private int correctInterleaved(byte[] bytes, int offset, int dataLen, int ecLen, int interleaveLen) throws ChecksumMismatchException {
      int total = dataLen + ecLen;
      int count = interleaveLen == 0 ? 1 : 2;
      int[] data = new int[total / count];

      for (int k = 0; k < total; k++) {
         if (interleaveLen == 0 || k % 2 == interleaveLen - 1) {
            data[k / count] = bytes[k + offset] & 255;
         }
      }

      int errorsFixed;
      try {
         errorsFixed = this.rsDecoder.correct(data, ecLen / count);
      } catch (CorrectionFailedException e) {
         throw ChecksumMismatchException.instance();
      }

      // Only the data codewords are written back; the corrected check codewords stay uncorrected
      // in bytes.
      for (int k = 0; k < dataLen; k++) {
         if (interleaveLen == 0 || k % 2 == interleaveLen - 1) {
            bytes[k + offset] = (byte) data[k / count];
         }
      }

      return errorsFixed;
   }

   public DecodeOutput decodeData(BitGrid bits, Map map) throws ChecksumMismatchException, MalformedDataException {
      byte[] rawBytes = new BitGridReader(bits).readCodewords();
      // The first 20 codewords (10 data, 10 check) are corrected on their own first, because the
      // mode below is read from their first byte.
      int errorsFixed = correctInterleaved(rawBytes, 0, 10, 10, 0);

      byte[] resultBytes;
      int mode = rawBytes[0] & 15;
      switch (mode) {
         case 2:
         case 3:
         case 4:
            // Data codewords start at 20, right after the first block's check codewords. 94 is 10
            // header bytes plus 84 data bytes.
            errorsFixed += correctInterleaved(rawBytes, 20, 84, 40, 1) + correctInterleaved(rawBytes, 20, 84, 40, 2);
            resultBytes = new byte[94];
            break;
         case 5:
            errorsFixed += correctInterleaved(rawBytes, 20, 68, 56, 1) + correctInterleaved(rawBytes, 20, 68, 56, 2);
            // 78 is 10 header bytes plus 68 data bytes.
            resultBytes = new byte[78];
            break;
         default:
            throw MalformedDataException.instance();
      }

      // The result joins the first block's 10 data bytes with the later data, leaving out the 10
      // check bytes at offsets 10 to 19.
      System.arraycopy(rawBytes, 0, resultBytes, 0, 10);
      System.arraycopy(rawBytes, 20, resultBytes, 10, resultBytes.length - 10);

      DecodeOutput result = PayloadParser.parse(resultBytes, mode);
      result.setCorrectedErrors(errorsFixed);

      return result;
   }
}
