/*
 * Key-based store: it registers value providers, consumes saved values, checks keys and returns
 * all its values.
 */
package app.state;

import app.state.f_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface StateRegistry {
    f_2 registerValue(String key, Function0 valueProvider);

    Object consumeValue(String key);

    boolean containsKey(Object key);

    Map getValues();
}
