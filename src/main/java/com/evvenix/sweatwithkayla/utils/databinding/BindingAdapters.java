/*
 * Static data binding adapters that let layout XML set text, images, margins, padding and a few
 * view states through custom or overridden attributes. Every method except
 * loadImageWithTransparentDefault is tied to an attribute name by its BindingAdapter annotation,
 * and data binding calls it with the evaluated expression whenever that value changes. The methods
 * keep no state and do not call one another.
 */
package com.evvenix.sweatwithkayla.utils.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.evvenix.sweatwithkayla.ui.widget.SweatCalloutView;
import com.evvenix.sweatwithkayla.utils.Images;

@SuppressWarnings("unused")
public class BindingAdapters {
    // region TextView

    /**
     * <pre>
     *  &lt;TextView
     *      android:textColor="@{@color/someCustomColor}"/&gt;
     * </pre>
     */
    @androidx.databinding.BindingAdapter({"android:textColor"})
    public static void setTextColor(AppCompatTextView view, int textColor) {
        // textColor is a resolved color int such as 0xFF000000, not a color resource id; a
        // resource id passed here would be drawn as that raw number.
        view.setTextColor(textColor);
    }

    /**
     * <pre>
     * //to set a custom text
     *  &lt;TextView
     *      android:text="Some text"/&gt;
     * //to set text from a resource
     *  &lt;TextView
     *      android:textResource="@{@string/someResourceText}"/&gt;
     * </pre>
     */
    @androidx.databinding.BindingAdapter({"android:textResource"})
    public static void setTextResource(AppCompatTextView view, int textResource) {
        // The int is a string resource id looked up through the view's context. getText keeps any
        // styling in the resource, and an id that does not exist makes Resources throw
        // NotFoundException.
        view.setText(view.getContext().getText(textResource));
    }

    // endregion

    // region ImageView

    /**
     * <pre>
     *  &lt;ImageView
     *      android:layout_width="wrap_content"
     *      android:layout_height="wrap_content"
     *      app:tintColor="@{@color/someCustomTintColor}"/&gt;
     */
    @androidx.databinding.BindingAdapter({"app:tintColor"})
    public static void setTint(ImageView view, int color) {
        // setColorFilter with only a color uses SRC_ATOP blending, so the drawable's opaque pixels
        // take the given color while its transparent areas stay transparent.
        view.setColorFilter(color);
    }

    /**
     * <pre>
     *  &lt;ImageView
     *      android:layout_width="wrap_content"
     *      android:layout_height="wrap_content"
     *      app:imageResource="@{@drawable/someCustomDrawable}"/&gt;
     */
    @androidx.databinding.BindingAdapter({"app:imageResource"})
    public static void setImageResource(ImageView view, int res) {
        // res is a drawable resource id that ImageView loads at once on the calling thread.
        view.setImageResource(res);
    }

    /**
     * <pre>
     *  &lt;ImageView
     *      android:layout_width="wrap_content"
     *      android:layout_height="wrap_content"
     *      app:imageUrl="@{someUrl}"/&gt;
     */
    @androidx.databinding.BindingAdapter({"app:imageUrl"})
    public static void loadImage(ImageView view, String imageUrl) {
        // Loading is handed to Images with the fade-in options; what happens with a null or
        // failing URL is decided there.
        Images.loadImage(imageUrl, view, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN);
    }

    /**
     * Same as loadImage but with the fade-in options that use a transparent default; it carries no
     * BindingAdapter annotation, so no layout attribute reaches it and it is only used by a direct
     * call.
     */
    public static void loadImageWithTransparentDefault(ImageView view, String imageUrl) {
        Images.loadImage(imageUrl, view, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);
    }

    // endregion

    // region Margins
    @androidx.databinding.BindingAdapter({"app:marginStart"})
    public static void setMarginStart(View view, float marginStart) {
        // The cast requires the view's layout params to be MarginLayoutParams; other params throw
        // ClassCastException, and a view with no params yet fails with a NullPointerException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The float is truncated, so 12.7 becomes 12. The start margin follows layout direction,
        // meaning it is the right side in right-to-left layouts.
        params.setMarginStart((int) marginStart);
        // Setting the same params object back makes the view request a new layout, so the changed
        // margin is applied.
        view.setLayoutParams(params);
    }

    @androidx.databinding.BindingAdapter({"app:marginEnd"})
    public static void setMarginEnd(View view, float marginEnd) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // End margin mirrors start: the right side in left-to-right layouts and the left side in
        // right-to-left ones.
        params.setMarginEnd((int) marginEnd);
        view.setLayoutParams(params);
    }

    @androidx.databinding.BindingAdapter({"app:marginTop"})
    public static void setMarginTop(View view, float marginTop) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Top and bottom margins are written as plain fields because they do not depend on layout
        // direction; the value is truncated the same way as start and end.
        params.topMargin = (int) marginTop;
        view.setLayoutParams(params);
    }

    @androidx.databinding.BindingAdapter({"app:marginBottom"})
    public static void setMarginBottom(View view, float marginBottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = (int) marginBottom;
        view.setLayoutParams(params);
    }

    // endregion

    // region Views

    @androidx.databinding.BindingAdapter({"app:bindSelected"})
    public static void setSelected(View view, boolean selected) {
        // Selected state drives selector drawables and color state lists that react to
        // state_selected.
        view.setSelected(selected);
    }

    @androidx.databinding.BindingAdapter({"app:bindBackgroundColor"})
    public static void setBackgroundColor(View view, int backgroundColor) {
        // backgroundColor is a color int; this replaces any existing background drawable with a
        // plain color.
        view.setBackgroundColor(backgroundColor);
    }

    @androidx.databinding.BindingAdapter({"app:paddingBottomRes"})
    public static void setPaddingBottom(View view, @DimenRes int bottomPadding) {
        // Zero is treated as no padding because 0 is never a valid resource id. Otherwise the
        // dimension is converted to whole pixels, for example a 16dp resource on a 3x density
        // screen gives 48.
        int padding = bottomPadding == 0 ? 0 : view.getResources().getDimensionPixelSize(bottomPadding);
        // The other three paddings are read back and passed unchanged, so only the bottom changes.
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                padding
        );
    }


    // endregion

    // region SweatCallouts

    @androidx.databinding.BindingAdapter({"callouts"})
    public static void setCallouts(SweatCalloutView calloutView, String[] callouts) {
        // A null array is ignored, leaving whatever callouts the view already shows.
        if (callouts != null) {
            calloutView.setCallouts(callouts);
        }
    }

    // endregion
}
