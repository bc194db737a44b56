/*
 * Base for one-dimensional barcode readers that holds scratch arrays for subclasses and offers
 * helpers to nudge element counts, check width ratios and pick the first matching pattern. Each
 * array is allocated once per reader and the getters return the same instance every time, so
 * subclasses share and overwrite these buffers across calls.
 */
package app.decode;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.NotFoundException;

public abstract class PatternReader extends OneDReader {

    private final int[] patternCounts;
    private final int[] rowCounters;

    private final float[] patternAverages;
    private final float[] patternVariances;

    private final int[] evenCounts;
    private final int[] oddCounts;

    protected PatternReader() {
        this.patternCounts = new int[4];
        this.rowCounters = new int[8];

        this.patternAverages = new float[4];
        this.patternVariances = new float[4];

        // Each of these holds half of the eight row counters, so both have four slots.
        this.evenCounts = new int[rowCounters.length / 2];
        this.oddCounts = new int[rowCounters.length / 2];
    }

    /**
     * Picks the index of the smallest value in min, keeping the earlier one on ties, and
     * decrements row there; e.g. min {0.5, 0.2, 0.2} decrements row[1]. The loop runs to
     * row.length, so min must be at least as long as row.
     */
    protected static void decrementMinIndex(int[] row, float[] min) {
        int index = 0;
        float minValue = min[0];
        for (int i = 1; i < row.length; i++) {
            float c = min[i];
            if (c < minValue) {
                minValue = c;
                index = i;
            }
        }

        row[index]--;
    }

    /**
     * Mirror of the method above: increments row at the first index of the largest value in max.
     */
    protected static void incrementMaxIndex(int[] row, float[] max) {
        int index = 0;
        float maxValue = max[0];
        for (int i = 1; i < row.length; i++) {
            float c = max[i];
            if (c > maxValue) {
                maxValue = c;
                index = i;
            }
        }

        row[index]++;
    }

    /**
     * @param counter values from "counters"
     * @return true iff the share of the first two counts in the total lies within
     * 0.7916667f .. 0.89285713f and the largest count is less than ten times the smallest
     */
    protected static boolean isValidRatio(int[] counter) {
        // Only the first four counts are read; e.g. {5, 5, 1, 1} gives 10/12, about 0.833, inside
        // the accepted range.
        int w = counter[0] + counter[1];
        int x = w + counter[2];
        float f = (float) w / (x + counter[3]);
        if (f < 0.7916667f || f > 0.89285713f) {
            return false;
        }

        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int counts : counter) {
            if (counts > max) {
                max = counts;
            }
            if (counts < min) {
                min = counts;
            }
        }

        // Rejects uneven widths: a smallest count of 1 with a largest of 10 fails, while a largest
        // of 9 passes.
        return max < 10 * min;
    }

    protected static int indexOfBestMatch(int[] row, int[][] possible_counters) throws NotFoundException {
        for (int i = 0; i < possible_counters.length; i++) {
            // Returns the first candidate whose variance is under 0.2, with each element capped at
            // 0.45, so earlier entries win even if a later one fits more closely.
            if (OneDReader.patternMatchVariance(row, possible_counters[i], 0.45f) < 0.2f) {
                return i;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getRowCounters() {
        return rowCounters;
    }

    protected final int[] getPatternCounts() {
        return patternCounts;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final float[] getPatternVariances() {
        return patternVariances;
    }

    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final float[] getPatternAverages() {
        return patternAverages;
    }
}
