/*
 * Stand-in for Fragment of the Android support library (com.android.support:support-fragment),
 * which no registry here serves. Glide 3 (com.github.bumptech.glide:glide:3.8.0) names it in its
 * Glide.with overloads; the app's fragments are androidx ones, so nothing extends this. No member
 * is called.
 */
package android.support.v4.app;

public class Fragment {
}
