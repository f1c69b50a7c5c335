package app.ranges;

import java.util.NoSuchElementException;

import collections.IntIterator;

/**
 * Yields start, start + step, … up to and including end. end must be reachable from the start in
 * whole steps, or i == end is never hit and hasNext stays true.
 */
public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int i, int i2, int i3) {
        boolean z = false;
        this.step = i3;
        this.end = i2;
        // An empty progression such as 5..3 with step 1 starts exhausted, with nextValue parked at
        // end.
        if (i3 > 0 ? i <= i2 : i >= i2) {
            z = true;
        }
        this.hasNextValue = z;
        this.nextValue = !z ? i2 : i;
    }

    @Override // collections.IntIterator
    public int nextInt() {
        int i = this.nextValue;
        // Reaching the end value yields it once, then the iterator is exhausted
        if (i == this.end) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + i;
        }
        return i;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
