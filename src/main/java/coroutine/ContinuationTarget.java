/*
 * Empty marker interface; it declares no methods, so implementing it adds only a type.
 */
package coroutine;

public interface ContinuationTarget {
}
