package jutils;

import java.util.List;

/**
 * Generic class which provides a way to represent an object that may be an error or have a value
 *
 * @param <R> the type of a result value
 * @param <E> the type of an error value
 */
public class Result<R, E> {

    private final R value;
    private final E error;
    private final Throwable exception;

    public R getValue() {
        return value;
    }

    public R valueOrDefault(R defaultVal) {
        // value is null only for failures made by the factories.
        return value != null ? value : defaultVal;
    }

    public E getError() {
        return error;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean hasValue() {
        // Success is detected by a non-null value, which success() enforces.
        return value != null;
    }

    public static <R, E> Result<R, E> success(R result) {
        if (result == null)
        {
            throw new IllegalArgumentException("value may not be null");
        }
        return new Result<>(result, null, null);
    }

    public static <R, E> Result<R, E> failure(E errorMessage, Throwable exception) {
        if (errorMessage == null)
        {
            throw new IllegalArgumentException("errorMessage may not be null");
        }
        // The exception may be null. Only the error is required.
        return new Result<>(null, errorMessage, exception);
    }

    public static <R, E> Result<R, E> failure(E errorMessage) {
        return failure(errorMessage, ( null));
    }

    /**
     * This constructor skips the null checks. A subclass passing both as null gets hasValue false
     * and prints as val=null.
     */
    protected Result(R result, E message, Throwable exception) {
        this.value = result;
        this.error = message;
        this.exception = exception;
    }

    /**
     * Returns true if all items in the passed in list of results are successful (contain a value)
     */
    public static boolean allSucceeded(List<? extends Result<?, ?>> list) {
        // An empty list counts as all succeeded.
        for (Result result : list) {
            if (!result.hasValue() ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // When an error is set, it takes precedence in the text.
        return error != null ? String.format("Result(err=%s)", error)
                : String.format("Result(val=%s)", value);
    }
}
