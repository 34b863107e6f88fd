/*
 * Shows a full-screen, transparent dialog with two text blocks and a continue button. popUp reuses
 * any instance already registered under its tag. onCreateDialog builds the window and styles each
 * block as a bold heading followed by regular body text. Tapping continue dismisses the dialog.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.CustomTypefaceSpan;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class FoodPopupFragment extends SweatDialog {

    /**
     * The tag lookup comes first, so repeated calls return the dialog that is already showing
     * instead of stacking a second one. A new instance is shown under the same tag, so later
     * lookups find it.
     */
    public static FoodPopupFragment popUp(FragmentManager fm) {
        FoodPopupFragment fromDb = (FoodPopupFragment) fm.findFragmentByTag("food_popup_dialog");
        if (fromDb == null) {
            fromDb = new FoodPopupFragment();
            fromDb.show(fm,"food_popup_dialog");
        }
        return fromDb;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar_Transparent);
        dialog.setContentView(R.layout.dialog_food_popup);
        // setStatusBarColor exists only from Lollipop, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // These flags let the content lay out behind the status bar, so together with the
        // transparent colour the dialog fills the whole screen.
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        TextView above = (TextView) dialog.findViewById(R.id.food_popup_above);
        String meals = getString(R.string.meals) + " ";
        String meals_str = getString(R.string.gives_access_meals);
        SpannableStringBuilder mStr = new SpannableStringBuilder(meals + meals_str);
        // A space was appended to the heading, and ending the bold span at length-1 leaves that
        // space out. For example, a 5-character heading becomes 6 characters and is bold over 0 to
        // 5. The regular span then starts at 6 and runs to the end of the combined text.
        mStr.setSpan(new CustomTypefaceSpan("", FontUtils.getOpenSansBold(getActivity())), 0,
        meals.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mStr.setSpan(new CustomTypefaceSpan("", FontUtils.getOpenSansRegular(getActivity())), meals.length(), meals.length()+meals_str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        above.setText(mStr);

        TextView center = (TextView) dialog.findViewById(R.id.food_popup_center);
        String shopping_list = getString(R.string.shopping_list) + " ";
        String shopping_str = getString(R.string.gives_access_shopping_list);
        SpannableStringBuilder sStr = new SpannableStringBuilder(shopping_list + shopping_str);
        // Same heading and body split as above, applied to the shopping list text.
        sStr.setSpan(new CustomTypefaceSpan("", FontUtils.getOpenSansBold(getActivity())), 0,
                shopping_list.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sStr.setSpan(new CustomTypefaceSpan("", FontUtils.getOpenSansRegular(getActivity())), shopping_list.length(), shopping_list.length()+shopping_str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        center.setText(sStr);

        TextView continuee = (TextView) dialog.findViewById(R.id.continue_button);
        // The button's background drawable is recoloured white through ImageUtils before the
        // listener is attached.
        ImageUtils.changeDrawableColor(getActivity(),continuee.getBackground(), Color.WHITE, false);
        continuee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Allowing state loss keeps a tap that lands after the activity has saved its
                // state from throwing.
                dismissAllowingStateLoss();
            }
        });

        return dialog;
    }

}
