/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): marks a Model class as the rows
 * of a table in the given database.
 */
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /** The table name; the class's simple name when empty. */
    String name() default "";

    /** The class annotated with @Database that holds the table. */
    Class<?> database();
}
