/*
 * Holds one shared EvalResult, created once in the static initializer.
 */
package app.media;

public final class EmptyHolder {
    public static final EvalResult EMPTY;

    static {
        EvalResult evalResult = new EvalResult();
        EMPTY = evalResult;
    }
}
