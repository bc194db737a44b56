/*
 * Decodes a symbol's codewords from a BitMatrix. BitGridReader reads the raw bytes, and
 * Reed-Solomon over the 64-element field corrects a 20-codeword primary block. The low four bits
 * of that block's first codeword pick the layout of the 124-codeword secondary block that starts
 * at offset 20. That block is corrected as two interleaved halves. The data codewords of both
 * blocks are joined and passed with the mode to PayloadParser, and the summed correction count is
 * stored on the result.
 */
package app.crypto;

import java.util.Map;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.GenericGF;

public final class PayloadDecoder {
   private final ReedSolomonDecoder rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

   // interleaveLen 0 corrects every codeword; 1 and 2 correct only the odd or even positions
   private int correctInterleaved(byte[] bytes, int offset, int dataLen, int ecLen, int interleaveLen) throws ChecksumException {
      int total = dataLen + ecLen;
      // Each interleaved half holds half the codewords: 84+40 gives two arrays of 62, each with 20
      // EC codewords; interleaveLen 1 takes k = 0, 2, 4… and 2 takes k = 1, 3, 5…
      int count = interleaveLen == 0 ? 1 : 2;
      int[] data = new int[total / count];

      for (int k = 0; k < total; k++) {
         if (interleaveLen == 0 || k % 2 == interleaveLen - 1) {
            data[k / count] = bytes[k + offset] & 255;
         }
      }

      int errorsFixed;
      try {
         errorsFixed = this.rsDecoder.decodeWithECCount(data, ecLen / count);
      } catch (ReedSolomonException e) {
         throw ChecksumException.getChecksumInstance();
      }

      // Only data positions are written back; the EC codewords in bytes stay uncorrected.
      for (int k = 0; k < dataLen; k++) {
         if (interleaveLen == 0 || k % 2 == interleaveLen - 1) {
            bytes[k + offset] = (byte) data[k / count];
         }
      }

      return errorsFixed;
   }

   public DecoderResult decodeData(BitMatrix bits, Map map) throws ChecksumException, FormatException {
      byte[] rawBytes = new BitGridReader(bits).readCodewords();
      int errorsFixed = correctInterleaved(rawBytes, 0, 10, 10, 0);

      byte[] resultBytes;
      // Read after the primary correction, so the mode comes from a corrected codeword.
      int mode = rawBytes[0] & 15;
      switch (mode) {
         case 2:
         case 3:
         case 4:
            errorsFixed += correctInterleaved(rawBytes, 20, 84, 40, 1) + correctInterleaved(rawBytes, 20, 84, 40, 2);
            resultBytes = new byte[94];
            break;
         case 5:
            errorsFixed += correctInterleaved(rawBytes, 20, 68, 56, 1) + correctInterleaved(rawBytes, 20, 68, 56, 2);
            resultBytes = new byte[78];
            break;
         default:
            throw FormatException.getFormatInstance();
      }

      System.arraycopy(rawBytes, 0, resultBytes, 0, 10);
      // Skips the primary EC codewords at 10–19; for example, mode 5 copies 68 bytes from offset
      // 20 into positions 10–77.
      System.arraycopy(rawBytes, 20, resultBytes, 10, resultBytes.length - 10);

      DecoderResult result = PayloadParser.parse(resultBytes, mode);
      result.setErrorsCorrected(errorsFixed);

      return result;
   }
}
