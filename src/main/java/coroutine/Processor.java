/*
 * Base for handlers that say whether they support a ContinuationTarget and create continuations
 * for it.
 */
package coroutine;

import kotlin.coroutines.Continuation;

public abstract class Processor<F> {

    public abstract boolean supports(ContinuationTarget type);

    public abstract Continuation[] createContinuations(ContinuationTarget futureType);
}
