/*
 * Describes one annotation through its argument map, source element, Type and FqName value.
 */
package app.media;

import app.source.SourceElement;

import java.util.Map;

import app.types.Type;

import app.names.FqName;

public interface AnnotationDescriptor {
    public Map getArguments();

    public SourceElement getSource();

    public Type getType();

    public FqName getValue();
}
