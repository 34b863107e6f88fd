/*
 * Stand-in for FragmentActivity of the Android support library (com.android.support:support-fragment),
 * which no registry here serves. Glide 3 (com.github.bumptech.glide:glide:3.8.0) names it in its
 * Glide.with overloads and checks `context instanceof FragmentActivity`; the app's activities are
 * androidx ones, so nothing extends this and Glide takes its android.app.Activity path. No member is
 * called.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
