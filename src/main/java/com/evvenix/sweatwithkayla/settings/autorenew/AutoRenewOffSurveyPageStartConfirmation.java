/*
 * First page. It fills its detail text with the days left before the subscription expires and the
 * formatted expiry date. If there is no subscription, the layout's own text is left in place.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.subscription.Subscription;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

public class AutoRenewOffSurveyPageStartConfirmation extends AutoRenewOffSurveyPageBase {

    @BindView(R.id.cancellation_detail)
    TextView cancellationDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.auto_renew_off_survey_start_confirmation, container, false);
        ButterKnife.bind(this, v);

        Subscription subscription = Subscription.get();
        if (subscription != null) {
            // Negative counts clamp to 0. Exactly 1 picks the singular string and every other
            // count the plural; for example, -2 becomes 0 and uses the plural text.
            int daysLeft = Math.max(subscription.daysLeftToExpire(), 0);
            String text = getString(daysLeft == 1 ? R.string.if_you_cancel_today_single : R.string.if_you_cancel_today_plural,
                    daysLeft, DateTimeUtils.DATE_FORMAT.format(subscription.getExpiresDate()));
            cancellationDetail.setText(text);
        }

        return v;
    }
}
