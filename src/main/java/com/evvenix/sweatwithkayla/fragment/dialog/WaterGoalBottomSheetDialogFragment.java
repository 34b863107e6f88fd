/*
 * A bottom sheet for logging water. It shows four preset glasses and a remove button, and each tap
 * is forwarded to the host through WaterUpdateListener. The dialog keeps no intake total of its
 * own, and it hides the total view. The "unit" argument only picks the label text: 1 gives
 * millilitres or litres, and anything else gives ounces. The host must implement the listener,
 * because onAttach casts it, and the sheet dismisses itself when paused.
 */
package com.evvenix.sweatwithkayla.fragment.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.SweatBottomSheetDialogFragment;
import com.evvenix.sweatwithkayla.ui.WaterIntakeHelper;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.StateListCreator;

public class WaterGoalBottomSheetDialogFragment extends SweatBottomSheetDialogFragment {

    private static final String UNIT = "unit";

    /**
     * The bundle is attached after show and read in onViewCreated.
     */
    public static void showPopup(FragmentManager fragmentManager, int unit) {
        WaterGoalBottomSheetDialogFragment dialogFragment = new WaterGoalBottomSheetDialogFragment();
        dialogFragment.show(fragmentManager, "water_goal_dialog");

        Bundle bundle = new Bundle();
        bundle.putInt(UNIT, unit);
        dialogFragment.setArguments(bundle);
    }

    MaskableFrameLayout glass250;
    MaskableFrameLayout glass500;
    MaskableFrameLayout glass750;
    MaskableFrameLayout glass1000;
    SweatTextView label250;
    SweatTextView label500;
    SweatTextView label750;
    SweatTextView label1000;
    /**
     * Stays 0 when no argument is given, which falls into the ounce labels in setupGlasses.
     */
    private int unit;
    private WaterUpdateListener waterUpdateListener;
    private WaterIntakeHelper glass250Helper;
    private WaterIntakeHelper glass500Helper;
    private WaterIntakeHelper glass750Helper;
    private WaterIntakeHelper glass1000Helper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement WaterUpdateListener makes this cast throw
        // ClassCastException.
        this.waterUpdateListener = (WaterUpdateListener) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause means the sheet is not left open when the user returns.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(UNIT)) {
            unit = getArguments().getInt(UNIT);
        }

        setTitle(getString(R.string.water));
        setDescription(getString(R.string.p_agnostic_update_your_water_intake_for_today));

        setupButton(bottomButton, getString(R.string.done), ColorStateList.valueOf(getResources().getColor(R.color.white)),
                v -> dismissAllowingStateLoss(),
                StateListCreator.createButtonBackground(getResources().getColor(R.color.sweat_summary_water),
                        getResources().getDimensionPixelSize(R.dimen.dimen_5dp)));

        // This is the same popup layout the steps dialog uses. Here its water section keeps the
        // layout's default visibility, while the steps dialog explicitly hides that section and
        // shows its own.
        View popUpView = getLayoutInflater().inflate(R.layout.sweat_summary_popup, getRootViewForInflater(), false);

        glass250 = popUpView.findViewById(R.id.sweat_summary_glass_250);
        label250 = popUpView.findViewById(R.id.sweat_summary_glass_label_250);
        glass500 = popUpView.findViewById(R.id.sweat_summary_glass_500);
        label500 = popUpView.findViewById(R.id.sweat_summary_glass_label_500);
        glass750 = popUpView.findViewById(R.id.sweat_summary_glass_750);
        label750 = popUpView.findViewById(R.id.sweat_summary_glass_label_750);
        glass1000 = popUpView.findViewById(R.id.sweat_summary_glass_1000);
        label1000 = popUpView.findViewById(R.id.sweat_summary_glass_label_1000);

        // The total is hidden because the dialog never calculates one. Only the host knows the
        // running intake.
        popUpView.findViewById(R.id.total).setVisibility(View.GONE);
        // Each container only forwards the tap. The amount added and any saving happen entirely in
        // the host's callback.
        popUpView.findViewById(R.id.sweat_summary_add_water_250_container).setOnClickListener(v -> waterUpdateListener.onAdd250MLWaterCallback());
        popUpView.findViewById(R.id.sweat_summary_add_water_500_container).setOnClickListener(v -> waterUpdateListener.onAdd500MLWaterCallback());
        popUpView.findViewById(R.id.sweat_summary_add_water_750_container).setOnClickListener(v -> waterUpdateListener.onAdd750MLWaterCallback());
        popUpView.findViewById(R.id.sweat_summary_add_water_1000_container).setOnClickListener(v -> waterUpdateListener.onAdd1000MLWaterCallback());

        popUpView.findViewById(R.id.sweat_summary_remove_water).setOnClickListener(v -> waterUpdateListener.onRemoveWaterCallback());

        // This must run after the findViewById calls above, because the helpers wrap those glass
        // views.
        setupGlasses();

        setDialogContent(popUpView, false, false);
    }

    /**
     * Gives each glass a fixed fill level: 0, 0.5, 0.75 and 1, in order of size. Each label is
     * picked by unit: unit 1 gives "250 " plus the ml string, and any other value gives the ounce
     * string filled with "8". The other pairs are 500/16 and 750/24. The largest glass reads "1"
     * plus the litre string, or 32 ounces.
     */
    private void setupGlasses() {
        glass250Helper = new WaterIntakeHelper(getActivity(), glass250);
        glass250Helper.setFillPercentage(0, false);
        label250.setText(unit == 1 ? "250 " + getString(R.string.unit_ml) : getString(R.string.ounce_with_variable, "8"));

        glass500Helper = new WaterIntakeHelper(getActivity(), glass500);
        glass500Helper.setFillPercentage(0.5f, false);
        label500.setText(unit == 1 ? "500 " + getString(R.string.unit_ml) : getString(R.string.ounce_with_variable, "16"));

        glass750Helper = new WaterIntakeHelper(getActivity(), glass750);
        glass750Helper.setFillPercentage(0.75f, false);
        label750.setText(unit == 1 ? "750 " + getString(R.string.unit_ml) : getString(R.string.ounce_with_variable, "24"));

        glass1000Helper = new WaterIntakeHelper(getActivity(), glass1000);
        glass1000Helper.setFillPercentage(1, false);
        label1000.setText(unit == 1 ? "1 " + getString(R.string.litre_unit) : getString(R.string.ounce_with_variable, "32"));

        // The animations start only after all four glasses have their fill and labels set.
        glass250Helper.startHorizontalAnimationOnly();
        glass500Helper.startHorizontalAnimationOnly();
        glass750Helper.startHorizontalAnimationOnly();
        glass1000Helper.startHorizontalAnimationOnly();
    }

    public interface WaterUpdateListener {
        void onAdd250MLWaterCallback();

        void onAdd500MLWaterCallback();

        void onAdd750MLWaterCallback();

        void onAdd1000MLWaterCallback();

        void onRemoveWaterCallback();
    }

}
