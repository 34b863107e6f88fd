/*
 * Annotation container that is iterable, searchable by FqName and able to report emptiness.
 */
package app.media;

import app.names.FqName;

import app.markers.Markers;

public interface Annotations
extends Iterable,
Markers {
    public AnnotationDescriptor findAnnotation(FqName fqName);

    public boolean hasAnnotation(FqName fqName);

    public boolean isEmpty();
}
