/*
 * A single test of whether a value is accepted for saving.
 */
package app.state;

public interface ValueValidator {
    boolean canSave(Object value);
}
