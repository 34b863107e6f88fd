/*
 * Holds two shared static defaults: a MixedRoleHandler built with 0 and an IntFactory built with
 * 3.
 */
package app.config;

import app.factory.IntFactory;

public final class Defaults {
    public static final IntFactory DEFAULT_SECOND;
    public static final MixedRoleHandler DEFAULT_FIRST = new MixedRoleHandler(0);

    static {
        IntFactory intFactory = new IntFactory(3);
        DEFAULT_SECOND = intFactory;
    }
}
