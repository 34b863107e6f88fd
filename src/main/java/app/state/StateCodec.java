/*
 * Converts values both ways; decode receives a ValueValidator as its context.
 */
package app.state;

public interface StateCodec {
    Object decode(ValueValidator context, Object input);
    Object encode(Object value);
}
