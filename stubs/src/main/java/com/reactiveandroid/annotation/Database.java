/*
 * Stand-in for ReActiveAndroid (com.reactiveandroid:reactiveandroid), which no registry here serves:
 * marks the class that stands for one SQLite database, with its file name and version.
 */
package com.reactiveandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    /** The database file; ".db" is added when missing. */
    String name();

    int version();
}
