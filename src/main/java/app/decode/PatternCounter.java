package app.decode;

public abstract class PatternCounter {

    /**
     * @param a number of items in a set
     * @param b number of items chosen
     * @return a choose b
     */
    private static int binomial(int a, int b) {
        // Uses the smaller of b and a-b as the divisor count. Example binomial(5,2): multiply 5
        // then 4, divide by 1 then 2, giving 10.
        int diff = a - b;
        if (diff > b) {
            int tmp = diff;
            diff = b;
            b = tmp;
        }
        int result = 1;
        int j = 1;
        while (a > b) {
            result *= a;
            if (j <= diff) {
                result /= j;
                j++;
            }
            a--;
        }
        while (j <= diff) {
            result /= j;
            j++;
        }
        return result;
    }

    /**
     * Computes the rank of the given pattern among all possible patterns
     *
     * @param array Array of group counts for each grouping
     * @param patternSum Largest value a single group may take
     * @param noBlankPatterns Whether or not the patterns are allowed to have a blank group in them
     * @return Rank of the pattern
     */
    public static int countPatterns(final int[] array, int patternSum, boolean noBlankPatterns) {
        int rank = 0;
        int total = 0;
        for (int val : array) {
            total += val;
        }
        int last = array.length - 1;
        int usedGroups = 0;
        // The last group is skipped because the remaining total fixes its value.
        for (int counter = 0; counter < last; counter++) {
            int usedBits = 1 << counter;
            usedGroups |= usedBits;
            int i;
            // Each smaller value i tried here ranks below the real pattern. The group's bit in
            // usedGroups stays set only while i is 1.
            for (i = 1; i < array[counter]; i++, usedGroups &= ~usedBits) {
                int valuesLeft = total - i;
                int valueGroups = array.length - counter;
                // Counts the ways to split valuesLeft into valueGroups-1 positive groups.
                int permutations = binomial(valuesLeft - 1, valueGroups - 2);
                if (noBlankPatterns && usedGroups == 0) {
                    if (valuesLeft - (valueGroups - 1) >= (valueGroups - 1)) {
                        int badPermutations = valuesLeft - valueGroups;
                        permutations -= binomial(badPermutations, valueGroups - 2);
                    }
                }
                // Removes completions in which some group would exceed patternSum.
                if (valueGroups - 1 > 1) {
                    int lessThan = 0;
                    for (int lessThanByLetterCount = valuesLeft - valueGroups + 2; lessThanByLetterCount > patternSum; lessThanByLetterCount--) {
                        lessThan += binomial(valuesLeft - lessThanByLetterCount - 1, valueGroups - 3);
                    }
                    permutations -= lessThan * (last - counter);
                } else if (valuesLeft > patternSum) {
                    permutations--;
                }
                rank += permutations;
            }
            // For a group value of at least 1, i now equals that value, so total keeps only what
            // later groups hold.
            total -= i;
        }
        return rank;
    }
}
