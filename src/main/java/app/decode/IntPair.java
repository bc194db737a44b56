/*
 * Immutable pair of ints compared by value, so it can serve as a hash key; toString renders it as
 * first(second).
 */
package app.decode;

/**
 * 整数对
 *
 */
public class IntPair {

    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntPair)) {
            return false;
        } else {
            IntPair other = (IntPair) o;
            return this.first == other.first && this.second == other.second;
        }
    }

    @Override
    public final int hashCode() {
        // XOR of both fields, so equal pairs hash alike, but swapped pairs collide too: (2,5) and
        // (5,2) both give 7.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        return this.first + "(" + this.second + ')';
    }

}
