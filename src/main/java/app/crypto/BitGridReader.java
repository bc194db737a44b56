/*
 * Reaches a non-public ZXing class by reflection to pull the raw codeword bytes out of a bit
 * matrix. The constructor resolves the class, creates the parser over bits and caches the method
 * once. readCodewords then only invokes it, so one reader serves repeated calls on the same
 * matrix.
 */
package app.crypto;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads the codewords of a MaxiCode symbol through ZXing's own parser, which ZXing keeps
 * package-private.
 */
final class BitGridReader {
    private final Object parser;
    private final Method readCodewords;

    BitGridReader(BitMatrix bits) {
        try {
            Class<?> type = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
            Constructor<?> constructor = type.getDeclaredConstructor(BitMatrix.class);
            constructor.setAccessible(true);
            parser = constructor.newInstance(bits);
            readCodewords = type.getDeclaredMethod("readCodewords");
            readCodewords.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            // A missing class, constructor or method is a setup problem, not bad input, so it
            // surfaces as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    byte[] readCodewords() throws FormatException {
        try {
            return (byte[]) readCodewords.invoke(parser);
        } catch (InvocationTargetException e) {
            // A failure inside ZXing arrives wrapped in InvocationTargetException; unwrapping its
            // cause lets callers handle it as an ordinary FormatException.
            throw FormatException.getFormatInstance(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
