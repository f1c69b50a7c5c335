/*
 * A range given by a raw Comparable start and an inclusive end.
 */
package app.ranges;

public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();
}
