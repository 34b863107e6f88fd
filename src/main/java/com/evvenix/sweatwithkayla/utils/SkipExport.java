package com.evvenix.sweatwithkayla.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that getRetrofit() leaves out when it writes a request body, while
 * getStaticApiRetrofit() still writes it. It is read from responses as usual.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SkipExport {
}
