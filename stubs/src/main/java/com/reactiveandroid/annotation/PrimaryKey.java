/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid): marks the Long field of a Model
 * that holds the row id, an auto-incremented INTEGER PRIMARY KEY.
 */
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    String name() default "id";
}
