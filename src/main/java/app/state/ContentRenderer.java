/*
 * Renders content for one element, given the composer and its change bitmask.
 */
package app.state;

import t0.q_2;

public interface ContentRenderer {
    void render(Object element, b1.f_2 content, q_2 $composer, int $changed);
}
