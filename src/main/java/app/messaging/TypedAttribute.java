/*
 * Immutable holder pairing a named value with int flags and a Class for its type.
 */
package app.messaging;

public final class TypedAttribute {
    public final String name;
    public final Object value;
    public final int flags;
    public final Class type;

    public TypedAttribute(String name, Object value, int flags, Class type) {
        this.name = name;
        this.value = value;
        this.flags = flags;
        this.type = type;
    }
}
