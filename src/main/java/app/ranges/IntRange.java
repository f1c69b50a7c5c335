/*
 * A closed int range with a fixed step of 1, built on IntProgression's first and last. It exposes
 * its bounds as boxed ClosedRange values. Every range where first > last counts as empty and
 * compares equal to every other empty range, with one shared hash code.
 */
package app.ranges;

public final class IntRange extends IntProgression implements ClosedRange {
    /**
     * The canonical empty range: with first 1 and last 0, isEmpty is true, and it prints as
     * "1..0".
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds. If only one is empty, the bounds
            // differ and the result is false.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (!(this.first == intRange.first && this.last == intRange.last)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    @Override // app.ranges.ClosedRange
    public Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override // app.ranges.ClosedRange
    public Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // All empty ranges hash to -1, matching equals. Otherwise, for example, 2..5 hashes to 2 *
        // 31 + 5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override // app.ranges.IntProgression
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Object
    public String toString() {
        return this.first + ".." + this.last;
    }
}
