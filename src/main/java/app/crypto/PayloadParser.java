/*
 * Calls ZXing's hidden static decode through reflection, turning codeword bytes and a mode number
 * into a DecoderResult.
 */
package app.crypto;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Turns corrected MaxiCode bytes into text through ZXing's own parser, which ZXing keeps
 * package-private.
 */
final class PayloadParser {
    private PayloadParser() {
    }

    static DecoderResult parse(byte[] bytes, int mode) throws FormatException {
        try {
            // The method is looked up again on every call; nothing is cached between parses.
            Method decode = Class.forName("com.google.zxing.maxicode.decoder.DecodedBitStreamParser")
                    .getDeclaredMethod("decode", byte[].class, int.class);
            decode.setAccessible(true);
            return (DecoderResult) decode.invoke(null, bytes, mode);
        } catch (InvocationTargetException e) {
            // This catch must come before ReflectiveOperationException, its supertype, or the
            // decoder's own errors would surface as IllegalStateException.
            throw FormatException.getFormatInstance(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
