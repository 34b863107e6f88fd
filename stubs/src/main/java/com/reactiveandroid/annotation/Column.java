/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): marks a field of a Model as a
 * column.
 */
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** The column name; the field's name when empty. */
    String name() default "";
}
