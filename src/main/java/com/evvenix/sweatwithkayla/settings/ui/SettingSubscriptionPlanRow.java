package com.evvenix.sweatwithkayla.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;

/**
 * A subscription plan in the settings: its duration, the saving tag, the price and the price per
 * month. The views are bound by SettingSubscriptionPlanRow_ViewBinding.
 */
public class SettingSubscriptionPlanRow extends FrameLayout {

    @BindView(R.id.subscription_duration) TextView subscriptionDuration;
    @BindView(R.id.save_tag) TextView saveTag;
    @BindView(R.id.subscription_price) TextView subscriptionPrice;
    @BindView(R.id.subscription_monthly_price) TextView subscriptionMonthlyPrice;

    public SettingSubscriptionPlanRow(Context context) {
        this(context, null);
    }

    public SettingSubscriptionPlanRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.setting_subscription_plan_row, this, true);
        ButterKnife.bind(this);
    }
}
