/*
 * Subclasses supply nextInt and hasNext; next is final, so boxing always goes through nextInt.
 */
package collections;

import java.util.Iterator;

/**
 * An Iterator over ints; next() boxes nextInt().
 */
public abstract class IntIterator implements Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
