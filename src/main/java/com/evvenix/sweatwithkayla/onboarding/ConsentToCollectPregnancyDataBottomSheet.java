package com.evvenix.sweatwithkayla.onboarding;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.globals.GlobalApp;

/**
 * Asks the user to agree to the collection of pregnancy data before an answer about a pregnancy is
 * kept. Agreeing stores the consent and tells the listener; declining only closes the sheet, so
 * the user stays on the question and can change the answer.
 */
public class ConsentToCollectPregnancyDataBottomSheet extends SweatBottomSheetDialogFragment {

    public static final String TAG = "consent_to_collect_pregnancy_data";

    /**
     * Told once the user has agreed.
     */
    public interface ConsentToCollectPregnancyDataListener {
        void onConsentConfirmed();
    }

    private ConsentToCollectPregnancyDataListener listener;

    public static void popUp(FragmentManager fragmentManager, ConsentToCollectPregnancyDataListener listener) {
        // One sheet at a time.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        ConsentToCollectPregnancyDataBottomSheet sheet = new ConsentToCollectPregnancyDataBottomSheet();
        sheet.setListener(listener);
        sheet.show(fragmentManager, TAG);
    }

    public void setListener(ConsentToCollectPregnancyDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.onboarding_pregnancy_data_consent_title));
        setDescription(getString(R.string.onboarding_pregnancy_data_consent_description));

        setupButton(topButton, getString(R.string.onboarding_pregnancy_data_consent_agree),
                ColorStateList.valueOf(getResources().getColor(R.color.white)),
                v -> {
                    GlobalApp.setConsentToCollectPregnancyData(true);
                    dismiss();
                    if (listener != null) {
                        listener.onConsentConfirmed();
                    }
                }, getResources().getDrawable(R.drawable.ripple_rounded_button_pink_button_background));

        setupButton(bottomButton, getString(R.string.onboarding_pregnancy_data_consent_decline),
                ColorStateList.valueOf(getResources().getColor(R.color.sweat_pink)),
                v -> dismiss(),
                getResources().getDrawable(R.drawable.ripple_button_border_1dp_stroke_pink_button_background));
    }
}
