// Stand-in for Google Play services tasks (play-services-tasks): a finished task holding a result or an error.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    /**
     * Returns the result, or throws the task's error when it is of the given type.
     */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
