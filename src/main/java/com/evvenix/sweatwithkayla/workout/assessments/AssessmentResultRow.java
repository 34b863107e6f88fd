/*
 * Shows one strength-assessment result as a row: it inflates its own layout and binds the five
 * child views. setOneRmResult then fills in the lift name and a one-rep-max value, with the unit
 * picked from the current user's unit system. When both weight and reps are present, it also
 * writes two localized sentences with the weight and the rep count in bold. showDivider toggles
 * the separating line, and formatWeightValue trims each weight value to at most one decimal digit.
 */
package com.evvenix.sweatwithkayla.workout.assessments;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.OneRmInformation;
import com.evvenix.sweatwithkayla.globals.GlobalUser;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.CustomTypefaceSpan;
import com.evvenix.sweatwithkayla.utils.FontUtils;

public class AssessmentResultRow extends FrameLayout {

    @BindView(R.id.result)
    SweatTextView result;
    @BindView(R.id.name)
    SweatTextView name;
    @BindView(R.id.weight_details)
    SweatTextView weightDetails;
    @BindView(R.id.reps_details)
    SweatTextView repsDetails;
    @BindView(R.id.divider)
    View divider;

    public AssessmentResultRow(Context context) {
        super(context);
        init(context);
    }

    public AssessmentResultRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AssessmentResultRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this step. The layout must be inflated into this view before
     * binding, because the binder looks up each child id inside it and throws if one is missing.
     */
    private void init(Context context) {
        inflate(context, R.layout.assessment_result_row, this);
        ButterKnife.bind(this, this);
    }

    public void setOneRmResult(OneRmInformation result) {
        // unit system id 1 is metric
        boolean isMetric = GlobalUser.getUser().getUnitSystemId() == 1;
        String unitUpperCase;
        if (isMetric) {
            unitUpperCase = getContext().getString(R.string.kgs);
        } else {
            unitUpperCase = getContext().getString(R.string.lbs);
        }
        // The unit string is lowercased for display. The max value is written with no space before
        // the unit, while the lifted-weight sentence puts a space between them.
        String unit = unitUpperCase.toLowerCase();

        name.setText(result.getName());

        this.result.setText(formatWeightValue(result.getOneRmValue()) + unit);

        // A zero in either reps or weight hides both detail lines instead of showing a partial
        // sentence.
        if (result.getReps() != 0 && result.getWeight() != 0) {
            CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", FontUtils.getOpenSansBold(getContext()));

            String firstHighlightedSubString = formatWeightValue(result.getWeight()) + " " + unit;
            String firstSubString = getContext().getString(R.string.you_lifted, firstHighlightedSubString);
            SpannableStringBuilder firstSpannable = new SpannableStringBuilder(firstSubString);
            // The bold span covers the first occurrence of the formatted weight inside the
            // localized sentence, so its position follows each translation's word order.
            firstSpannable.setSpan(typefaceSpan, firstSubString.indexOf(firstHighlightedSubString), firstSubString.indexOf(firstHighlightedSubString) + firstHighlightedSubString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            weightDetails.setText(firstSpannable);

            // The rep count is joined to the lowercased reps label and bolded the same way in the
            // second sentence; the same span object is applied in both builders.
            String secondHighlightedSubString = result.getReps() + " " + getContext().getString(R.string.reps).toLowerCase();
            String secondSubString = getContext().getString(R.string.sfor, secondHighlightedSubString);
            SpannableStringBuilder secondSpannable = new SpannableStringBuilder(secondSubString);
            secondSpannable.setSpan(typefaceSpan, secondSubString.indexOf(secondHighlightedSubString), secondSubString.indexOf(secondHighlightedSubString) + secondHighlightedSubString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            repsDetails.setText(secondSpannable);
        } else {
            // dont show details if not available
            weightDetails.setVisibility(GONE);
            repsDetails.setVisibility(GONE);
        }
    }

    public void showDivider(boolean show) {
        // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
        // whether or not it shows.
        divider.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * Truncates to one decimal digit without rounding and drops a zero first decimal: 100.0f gives
     * "100", 102.5f gives "102.5" and 102.25f gives "102.2". Text with no dot, such as "NaN", is
     * returned unchanged.
     */
    private String formatWeightValue(float weightInKgs) {
        String text = String.valueOf(weightInKgs);
        int dotNotation = text.indexOf(".");
        if (dotNotation >= 0) {
            if (text.charAt(dotNotation + 1) == '0') {
                text = text.substring(0, dotNotation);
            } else {
                text = text.substring(0, dotNotation + 2);
            }
        }
        return text;
    }
}
