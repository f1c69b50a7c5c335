/*
 * Produces the ints from start toward end in steps of step, end included, as an IntIterator.
 * hasNextValue records whether a value is left, and nextValue holds the value to return next.
 * Reaching end flips hasNextValue off, so a further call throws NoSuchElementException.
 */
package app.ranges;

import java.util.NoSuchElementException;

import collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int start, int end, int step) {
        boolean hasNext = false;
        this.step = step;
        this.end = end;
        // A positive step needs start <= end and any other step needs start >= end. For example,
        // (5, 1, 1) is empty, so nextValue is set to end and the first nextInt throws.
        if (step > 0 ? start <= end : start >= end) {
            hasNext = true;
        }
        this.hasNextValue = hasNext;
        this.nextValue = !hasNext ? end : start;
    }

    @Override // collections.IntIterator
    public int nextInt() {
        int value = this.nextValue;
        // Reaching the end value yields it once, then the iterator is exhausted
        if (value == this.end) {
            if (this.hasNextValue) {
                this.hasNextValue = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            // The check above compares with end using ==, so end must be start plus a whole number
            // of steps. For example, (1, 3, 1) yields 1, 2, 3, and then hasNext is false.
            this.nextValue = this.step + value;
        }
        return value;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
