/*
 * Kotlin Continuation with an empty coroutine context that discards whatever result it is resumed
 * with; a shared INSTANCE is provided.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // Does nothing.
    }

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

}
