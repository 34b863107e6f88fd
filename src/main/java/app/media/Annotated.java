/*
 * Marks an element that can report its Annotations.
 */
package app.media;

public interface Annotated {
    public Annotations getAnnotations();
}
