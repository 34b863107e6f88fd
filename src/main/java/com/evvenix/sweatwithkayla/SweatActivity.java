/*
 * The lifecycle callbacks drive two flags: shown runs from onCreate or onResume to onPause, and
 * visible from onStart to onStop. Registered network callbacks are stopped and resumed with shown,
 * and tagged job results are delivered only while visible. Every popup made through the dialog
 * methods is remembered in currentPopUp until its dismiss listener or dismissCurrentPopUp clears
 * it. The static helpers take the activity as an argument and give the listener and runnable
 * classes access to its private state.
 */
package com.evvenix.sweatwithkayla;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.analytics.events.EventLogger;
import com.evvenix.sweatwithkayla.dashboard.NewTodayActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.SweatToolBar;
import com.evvenix.sweatwithkayla.fragment.SingleChoiceFragment;
import com.evvenix.sweatwithkayla.fragment.SweatDialogFragment;
import com.evvenix.sweatwithkayla.fragment.SweatSharePopup;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.jobs.JobManager;
import com.evvenix.sweatwithkayla.jobs.JobRegistry;
import com.evvenix.sweatwithkayla.ui.components.navigation.NavigationBar;
import com.evvenix.sweatwithkayla.utils.DeepLinksHelper;
import com.evvenix.sweatwithkayla.utils.LogUtils;
import com.evvenix.sweatwithkayla.utils.NetworkCallback;
import com.evvenix.sweatwithkayla.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Retrofit;

/**
 * Base of the app's screens: content with a navigation bar or toolbar, error, message and loading
 * dialogs, tagged jobs kept across recreation, network callbacks held while the screen is in the
 * background, transitions and back handling.
 */
public class SweatActivity extends AppCompatActivity {

    private static final String TAG = "SweatActivity";

    /**
     * The field initializer runs on the concrete subclass, so each screen's jobs are tagged with
     * its own simple name, for example "NameSaveActivity" rather than "SweatActivity".
     */
    private final JobManager jobManager = new JobManager(getClass().getSimpleName());
    /**
     * Filled by registerNetworkCallbacks, stopped in onPause, resumed in onResume and emptied in
     * onDestroy.
     */
    private final List<NetworkCallback> networkCallbacks = new ArrayList<>();
    private NavigationBar navigationBar;
    private SweatToolBar sweatToolBar;
    /**
     * The last popup shown through this class, or null once it is dismissed; a new popup replaces
     * the reference without dismissing the old one.
     */
    private DialogFragment currentPopUp;
    /**
     * At most one loading dialog is tracked; null means none is showing.
     */
    private SweatDialogFragment loadingDialog;
    /**
     * The device locale as of the last check, compared in onResume to detect a language change.
     */
    private Locale locale;
    private boolean shown;
    private boolean visible;

    public SweatActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The job manager receives the saved state first, and only after that are the subclass's
        // job callbacks registered with it.
        jobManager.onCreate(savedInstanceState);
        onRegisterJobCallbacks(jobManager);
        // A screen counts as shown from its creation, so it can build its first section in
        // onCreate (TodayActivity selects its dashboard there); pausing hides it again.
        shown = true;
        locale = getDeviceLocale();
        // A link this screen does not handle itself is kept for the dashboard.
        Uri link = getIntent().getData();
        if (link != null && !isDeeplinkHandler()) {
            DeepLinksHelper.setDeepLink(link);
        }
        // From Android 13 the system back gesture is delivered through the dispatcher, so a
        // callback is registered there; older versions reach onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new SweatBackInvokedCallback(this));
        }
        // The opening slide plays only on first creation and not when the screen is recreated
        // after a configuration change.
        if (savedInstanceState == null) {
            setShowTransition();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        visible = true;
        jobManager.startDeliveringResults();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shown = true;
        Locale current = getDeviceLocale();
        // Example: the device language changes from English to French while the screen is in the
        // background; on the next resume locale is updated first and onLocaleChange runs once, and
        // a later resume with the same locale calls it no more.
        if (locale != null && !locale.equals(current)) {
            locale = current;
            onLocaleChange();
        }
        // The loop runs over a copy, so a callback that registers another one while resuming does
        // not change the list during the loop.
        for (NetworkCallback callback : new ArrayList<>(networkCallbacks)) {
            callback.resumeListening();
        }
        // Runs on every resume, so a screen is logged each time it comes back to the foreground,
        // not only when it is created.
        logScreen();
    }

    @Override
    protected void onPause() {
        // shown is cleared before the callbacks are stopped, so a callback registered from here
        // until the next resume starts out stopped.
        shown = false;
        for (NetworkCallback callback : networkCallbacks) {
            callback.stopListening();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        visible = false;
        jobManager.stopDeliveringResults();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        jobManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the screen is destroyed only to be recreated, which lets the
        // job manager tell the two cases apart.
        jobManager.onDestroy(isFinishing());
        networkCallbacks.clear();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // overridePendingTransition applies to the transition just started, so the close slide
        // must come after super.finish.
        super.finish();
        setCloseTransition();
    }

    /**
     * Whether this screen handles a deep link it is launched with; other screens leave it for the
     * dashboard.
     */
    protected boolean isDeeplinkHandler() {
        return false;
    }

    /** Screen name logged when the screen is shown; null logs nothing. */
    protected String getActivityName() {
        return null;
    }

    /**
     * Called from onResume; screens that return no name log no event.
     */
    protected void logScreen() {
        String name = getActivityName();
        if (name != null) {
            EventLogger.log(name);
        }
    }

    protected void onRegisterJobCallbacks(JobRegistry registry) {
    }

    public void setShowTransition() {
        applyEnterTransition();
    }

    public void setCloseTransition() {
        applyExitTransition();
    }

    public void applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_right_without_fade, R.anim.slide_out_left_without_fade);
    }

    public void applyExitTransition() {
        overridePendingTransition(R.anim.slide_in_left_without_fade, R.anim.slide_out_right_without_fade);
    }

    public void onLocaleChange() {
    }

    public void onPermissionChange() {
    }

    public Locale getDeviceLocale() {
        // The first locale in the configuration's list is the one the user ranks highest.
        return getResources().getConfiguration().getLocales().get(0);
    }

    // region content

    public void setContentViewWithNavigationBar(@LayoutRes int layoutResId, NavigationBar navigationBar) {
        // Unlike the two databinding variants, the inflated view is not returned; the screen finds
        // its views with findViewById.
        ViewGroup content = wrapWithBar(navigationBar);
        getLayoutInflater().inflate(layoutResId, content, true);
    }

    public <T extends ViewDataBinding> T setContentViewWithNavigationBarDatabinding(@LayoutRes int layoutResId, NavigationBar navigationBar) {
        ViewGroup content = wrapWithBar(navigationBar);
        return DataBindingUtil.inflate(getLayoutInflater(), layoutResId, content, true);
    }

    public <T extends ViewDataBinding> T setContentViewWithToolbarDatabinding(@LayoutRes int layoutResId, SweatToolBar toolbar) {
        ViewGroup content = wrapWithBar(toolbar);
        return DataBindingUtil.inflate(getLayoutInflater(), layoutResId, content, true);
    }

    /**
     * Puts the bar on top and returns the container below it that takes the screen's content.
     */
    private ViewGroup wrapWithBar(View bar) {
        // Only NavigationBar and SweatToolBar are remembered for the getters; any other bar is
        // placed on top but both getters keep their old values.
        if (bar instanceof NavigationBar) {
            navigationBar = (NavigationBar) bar;
        } else if (bar instanceof SweatToolBar) {
            sweatToolBar = (SweatToolBar) bar;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 makes the content take all the height left below the bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Replaces whatever content the screen had, so a second call discards the first layout.
        setContentView(root);
        return content;
    }

    public NavigationBar getNavigationBar() {
        return navigationBar;
    }

    public SweatToolBar getSweatToolBar() {
        return sweatToolBar;
    }

    /**
     * While this is false, navigateUp finishes the screen; a subclass that returns true makes
     * navigateUp do nothing here.
     */
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow goes through navigateUp, so it follows the same rule as the
        // screen's own up action.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region navigation

    public void navigateUp() {
        if (!isNavigationEnabled()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routing through handleBackPressed lets subclasses such as NameSaveActivity run their own
        // steps before the default handling.
        handleBackPressed();
    }

    public void handleBackPressed() {
        super.onBackPressed();
    }

    public void navigateBack() {
        onBackPressed();
    }

    public void closeScreen() {
        finish();
    }

    public void launchActivity(Intent intent, boolean animate) {
        startActivity(intent);
        // A zero transition pair, set right after startActivity, turns off the animation for this
        // launch.
        if (!animate) {
            overridePendingTransition(0, 0);
        }
    }

    public void startActivityWithAnimation(Intent intent, boolean animate) {
        launchActivity(intent, animate);
    }

    /**
     * With a null key the result carries an empty data intent rather than none.
     */
    public void finishWithResult(int resultCode, String key, String value) {
        Intent data = new Intent();
        if (key != null) {
            data.putExtra(key, value);
        }
        setResult(resultCode, data);
        finish();
    }

    public void restartToDashboard() {
        restartToDashboard(true);
    }

    public void restartToDashboard(boolean animate) {
        Intent intent = new Intent(this, NewTodayActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes any screens above an existing dashboard and hands it
        // this intent instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchActivity(intent, animate);
        finish();
        // finish has already set the close slide, so this second override cancels it when no
        // animation is wanted.
        if (!animate) {
            overridePendingTransition(0, 0);
        }
    }

    /** Asks the dashboard to load again when it is next shown. */
    public void updateDashboard() {
        GlobalDashboard.setNeedRefresh(true);
    }

    public Retrofit getRetrofit() {
        return NetworkUtils.getRetrofit();
    }

    public void registerNetworkCallbacks(NetworkCallback callback) {
        networkCallbacks.add(callback);
        // A callback registered while the screen is not shown is stopped straight away and starts
        // listening at the next onResume.
        if (!shown) {
            callback.stopListening();
        }
    }

    /**
     * True when every permission is already granted; otherwise asks for them and the answer comes
     * back through onRequestPermissionsResult.
     */
    public boolean requestPermission(int requestCode, String... permissions) {
        // Only permissions not yet granted are requested. Example: with camera granted and storage
        // not, only storage is asked for and the method returns false.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after every answer, whether or not anything was granted, so a subclass must check
        // the permissions again itself.
        onPermissionChange();
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isVisible() {
        return visible;
    }

    // endregion

    // region dialogs

    public void processError(int code, String message) {
        processError(code, message, null);
    }

    /**
     * Codes: -1 no connection, 1 or 5003 expired account, 2 or 5002 unauthorised (the user is
     * signed out), anything else an error with the server's message or a generic one.
     */
    public void processError(int code, String message, DialogInterface.OnDismissListener listener) {
        LogUtils.log(TAG, "processError " + code + " " + message);
        // The error is logged first, but a finishing screen shows no dialog and, for codes 2 and
        // 5002, does not sign the user out.
        if (isFinishing()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        switch (code) {
            case -1:
                // A lost connection gets its own dismiss listener kind, separate from other
                // errors, but the same error dialog type.
                currentPopUp = SweatDialogFragment.popUp(manager, SweatDialogFragment.TYPE_ERROR, getErrorMessage(code, message), new ChainedDismissListener(this, listener, 1));
                break;
            case 1:
            case 5003:
                currentPopUp = SweatDialogFragment.popUp(manager, SweatDialogFragment.TYPE_EXPIRED_ACCOUNT, getErrorMessage(code, message), new ChainedDismissListener(this, listener, 0));
                break;
            case 2:
            // No dialog is shown for these codes, so currentPopUp keeps its previous value.
            case 5002:
                // Signing out restarts the app at the splash screen.
                GlobalUser.logout();
                finish();
                break;
            default:
                currentPopUp = SweatDialogFragment.popUp(manager, SweatDialogFragment.TYPE_ERROR, getErrorMessage(code, message), new ChainedDismissListener(this, listener, 0));
        }
    }

    public String getErrorMessage(int code, String message) {
        // For -1 the server's message is ignored. Example: code 500 with an empty message shows
        // the generic error text, and code 500 with "Bad request" shows "Bad request".
        if (code == -1) {
            return getString(R.string.no_internet_connection);
        }
        return TextUtils.isEmpty(message) ? getString(R.string.we_have_an_error) : message;
    }

    public void showErrorUnknownMessage() {
        // Code 0 matches no case in processError, so it ends up in the generic error branch.
        processError(0, getString(R.string.error_unknown));
    }

    protected void onErrorDialogDismiss() {
    }

    protected void onNetworkErrorDialogDismiss() {
    }

    public void popup(int type, String message, DialogInterface.OnDismissListener listener) {
        currentPopUp = SweatDialogFragment.popUp(getSupportFragmentManager(), type, message, new ChainedDismissListener(this, listener, 2));
    }

    public void showMessage(String message) {
        currentPopUp = SweatDialogFragment.popUp(getSupportFragmentManager(), SweatDialogFragment.TYPE_MESSAGE, message, new SweatDismissListener(this));
    }

    public void popupSuccessDialog(String message) {
        currentPopUp = SweatDialogFragment.popUp(getSupportFragmentManager(), SweatDialogFragment.TYPE_SUCCESS, message, new SweatDismissListener(this));
    }

    public void popupShareDialog(int categoryId, String completedName, String name) {
        currentPopUp = SweatSharePopup.popUp(getSupportFragmentManager(), categoryId, completedName, name, new SweatDismissListener(this));
    }

    public void dismissCurrentPopUp() {
        if (currentPopUp != null) {
            // dismissAllowingStateLoss still works after the state has been saved, where a plain
            // dismiss would throw.
            currentPopUp.dismissAllowingStateLoss();
            currentPopUp = null;
        }
    }

    public SweatDialogFragment showLoadingDialog(String message, DialogInterface.OnDismissListener listener) {
        // The returned dialog is not stored in loadingDialog, so the caller must dismiss it;
        // setLoading does not reach it.
        return SweatDialogFragment.popUp(getSupportFragmentManager(), SweatDialogFragment.TYPE_LOADING, message, listener);
    }

    /** Shows or hides the loading dialog on the main thread. */
    public void setLoading(boolean loading) {
        runOnUiThread(new SweatActivityRunnable(this, loading ? 1 : 0));
    }

    /**
     * Dismisses any choice dialog still showing, so only one is ever open.
     */
    public SingleChoiceFragment showSingleChoiceDialog(String title, String warning) {
        // Each choice dialog uses the tag "single_choice", which is how an earlier one is found
        // here.
        DialogFragment df = (DialogFragment) getSupportFragmentManager().findFragmentByTag("single_choice");
        if (df != null) {
            LogUtils.log(TAG, "old choice dismiss");
            df.dismissAllowingStateLoss();
        }
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.show(getSupportFragmentManager(), "single_choice");
        fragment.setTitle(title);
        fragment.setWarning(warning);
        return fragment;
    }

    static void showLoading(SweatActivity activity) {
        // A second call while a loading dialog is tracked does nothing, and a finishing screen
        // gets no dialog.
        if (activity.loadingDialog == null && !activity.isFinishing()) {
            activity.loadingDialog = activity.showLoadingDialog("", null);
        }
    }

    static void hideLoading(SweatActivity activity) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissAllowingStateLoss();
            activity.loadingDialog = null;
        }
    }

    static void onPopupDismissed(SweatActivity activity) {
        activity.currentPopUp = null;
    }

    /**
     * The popup reference is cleared before the caller's listener runs, then the screen's own hook
     * runs last.
     */
    static void onErrorDialogDismissed(SweatActivity activity, DialogInterface.OnDismissListener listener, DialogInterface dialog) {
        onPopupDismissed(activity);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        activity.onErrorDialogDismiss();
    }

    static void onNoInternetDialogDismissed(SweatActivity activity, DialogInterface.OnDismissListener listener, DialogInterface dialog) {
        onPopupDismissed(activity);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
        activity.onNetworkErrorDialogDismiss();
    }

    /**
     * Unlike the error paths, a message dialog calls no hook on the screen.
     */
    static void onMessageDialogDismissed(SweatActivity activity, DialogInterface.OnDismissListener listener, DialogInterface dialog) {
        onPopupDismissed(activity);
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    // endregion
}
