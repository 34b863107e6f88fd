package com.evvenix.sweatwithkayla.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Window set-up shared by the screens: status and navigation bar colours, drawing behind the
 * status bar, the toolbar as action bar, and the soft keyboard.
 */
public class WindowHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /**
     * A black status bar with light icons.
     */
    public static void setDarkStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.BLACK);
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The content is laid out behind a status bar of the given colour, whose icons stay light.
     */
    public static void setUpImmersiveFullScreenAndStatusBar(Activity activity, int statusBarColor) {
        setUpImmersiveFullScreenAndStatusBar(activity.getWindow(), statusBarColor, false);
    }

    public static void setUpImmersiveFullScreenAndStatusBar(Dialog dialog, int statusBarColor) {
        if (dialog.getWindow() != null) {
            setUpImmersiveFullScreenAndStatusBar(dialog.getWindow(), statusBarColor, false);
        }
    }

    /**
     * The content is laid out behind a status bar of the given colour, drawn with dark icons for
     * light backgrounds.
     */
    public static void setUpImmersiveFullScreenAndLightStatusBar(Activity activity, int statusBarColor) {
        setUpImmersiveFullScreenAndStatusBar(activity.getWindow(), statusBarColor, true);
    }

    private static void setUpImmersiveFullScreenAndStatusBar(Window window, int statusBarColor, boolean lightStatusBar) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(statusBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * @param showHomeAsUp whether the toolbar shows the up arrow
     */
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, String title, boolean showHomeAsUp) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the window the view belongs to to its resting state: the soft keyboard is closed
     * and the view loses focus.
     */
    public static void applyWindowState(Context context, View view) {
        hideKeyboard(context, view);
        if (view != null) {
            view.clearFocus();
        }
    }
}
