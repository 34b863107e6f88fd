package com.evvenix.sweatwithkayla;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.databinding.ActivityProgressIntroBinding;
import com.evvenix.sweatwithkayla.entities.User;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.utils.ProfileSettingsHelper;
import com.evvenix.sweatwithkayla.utils.UnitUtils;

/**
 * Shown before the progress photos the first time: the user's height and current weight, each
 * changed with its picker and saved to the profile. Done marks the intro seen and finishes with
 * RESULT_OK.
 */
public class ProgressIntroActivity extends SweatActivity implements ProfileSettingsHelper.ProfileSettingsCallback {

    private static final int UNIT_SYSTEM_IMPERIAL = 2;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.height) TextView height;
    @BindView(R.id.weight) TextView weight;
    @BindView(R.id.continue_button) TextView continueButton;

    private ActivityProgressIntroBinding binding;

    /**
     * The redraws after a picker saves, run through ProfileSettingsResultCallback: the height and
     * weight fields, and each one again when its units change.
     */
    static class HeightFieldListener {
        final ProgressIntroActivity outer;

        HeightFieldListener(ProgressIntroActivity outer) {
            this.outer = outer;
        }
    }

    static class HeightUnitListener {
        final ProgressIntroActivity outer;

        HeightUnitListener(ProgressIntroActivity outer) {
            this.outer = outer;
        }
    }

    static class WeightFieldListener {
        final ProgressIntroActivity outer;

        WeightFieldListener(ProgressIntroActivity outer) {
            this.outer = outer;
        }
    }

    static class WeightUnitListener {
        final ProgressIntroActivity outer;

        WeightUnitListener(ProgressIntroActivity outer) {
            this.outer = outer;
        }
    }

    static ActivityProgressIntroBinding getBinding(ProgressIntroActivity activity) {
        return activity.binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_progress_intro);
        ButterKnife.bind(this);

        toolbar.setTitle(R.string.progress);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new ProgressIntroClickListener(this, 0));
        height.setOnClickListener(new ProgressIntroClickListener(this, 1));
        weight.setOnClickListener(new ProgressIntroClickListener(this, 2));
        continueButton.setOnClickListener(new ProgressIntroClickListener(this, 3));
        onUpdate();
    }

    /**
     * The fields' and the done button's click targets (the ButterKnife binding's), the same
     * actions as ProgressIntroClickListener's kinds 1 to 3.
     */
    void setHeight() {
        ProfileSettingsHelper.showHeightPicker(this, 1);
    }

    void setWeight() {
        ProfileSettingsHelper.showWeightPicker(this);
    }

    void proceed() {
        GlobalUser.setProgressIntroSeen();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A picker saved a new value: both fields are drawn again.
     */
    @Override
    public void onUpdate() {
        new ProfileSettingsResultCallback(new HeightFieldListener(this), 0).onUpdate();
        new ProfileSettingsResultCallback(new WeightFieldListener(this), 2).onUpdate();
    }

    private static boolean isImperial(User user) {
        return user != null && user.getUnit_system_id() == UNIT_SYSTEM_IMPERIAL;
    }

    String getHeightValue() {
        User user = GlobalUser.getUser();
        if (user == null || user.getHeight_cm() <= 0) {
            return "-";
        }
        return isImperial(user) ? UnitUtils.cm2feet(user.getHeight_cm()) : String.valueOf(user.getHeight_cm());
    }

    /**
     * "cm", or nothing for feet and inches, whose value carries its units.
     */
    String getHeightUnit() {
        User user = GlobalUser.getUser();
        return isImperial(user) || user == null || user.getHeight_cm() <= 0 ? "" : "cm";
    }

    String getWeightValue() {
        User user = GlobalUser.getUser();
        if (user == null || user.getCurrent_weight() <= 0) {
            return "-";
        }
        return isImperial(user) ? String.valueOf(UnitUtils.kg2lbs(user.getCurrent_weight())) : String.valueOf(Math.round(user.getCurrent_weight()));
    }

    String getWeightUnit() {
        User user = GlobalUser.getUser();
        if (user == null || user.getCurrent_weight() <= 0) {
            return "";
        }
        return isImperial(user) ? "lbs" : "kg";
    }
}
