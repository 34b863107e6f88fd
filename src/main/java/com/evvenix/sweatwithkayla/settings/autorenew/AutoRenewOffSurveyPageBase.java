/*
 * Common base for the survey pages. It reads its own position from its arguments, shows a step
 * counter and forwards the Next button to the activity's onNextSelected.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;

public abstract class AutoRenewOffSurveyPageBase extends BaseFragment {

    @BindView(R.id.step)
    TextView step;
    @BindView(R.id.next_step)
    View nextStep;

    /**
     * Set from the "index" argument; it stays 0 when no arguments are set.
     */
    private int pageIndex;

    public static final String ARG_INDEX = "index";

    private void setStepText() {
        if (step != null) {
            // For example, pageIndex 2 shows the step label followed by 3/4; the total of 4
            // matches the adapter's count.
            step.setText(String.format("%s %d/%d", getString(R.string.step), pageIndex + 1, 4));
        }
    }

    AutoRenewOffSurveyActivity getParentActivity() {
        // Assumes the page is hosted only by AutoRenewOffSurveyActivity; any other host makes the
        // cast throw ClassCastException.
        return (AutoRenewOffSurveyActivity)getActivity();
    }

    @OnClick(R.id.next_step)
    public void nextStep() {
        getParentActivity().onNextSelected(pageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt(ARG_INDEX);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStepText();
    }
}
