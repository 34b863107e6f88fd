/*
 * Exposes a one-element array of attribute ids as a shared static field.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] attributeIds = new int[]{16842948};
}
