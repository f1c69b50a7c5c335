package app.ranges;

/**
 * Closed range first..last with step 1. Any range with first > last is empty.
 */
public final class IntRange extends IntProgression implements ClosedRange {
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override // ranges.IntProgression
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges compare equal whatever their bounds, so 1..0 equals 5..2.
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

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override // ranges.ClosedRange
    public Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override // ranges.ClosedRange
    public Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override // ranges.IntProgression
    public int hashCode() {
        // Empty ranges share hash -1 to agree with equals. For example, 2..3 hashes to 2*31+3 =
        // 65.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override // ranges.IntProgression
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // ranges.IntProgression
    public String toString() {
        return this.first + ".." + this.last;
    }
}
