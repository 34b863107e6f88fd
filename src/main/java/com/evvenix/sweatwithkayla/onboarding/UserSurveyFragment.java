package com.evvenix.sweatwithkayla.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.databinding.OnboardingUserSurveyFragmentBinding;
import com.evvenix.sweatwithkayla.entities.Survey;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;

import org.parceler.Parcels;

import kotlin.Unit;

/**
 * One page of the user survey pager: a survey's question and its answers, one of which is chosen.
 * Continue hands the chosen answer to the selection listener, which moves the pager on. Arguments:
 * "position" (the page), "total_pages" and "survey" (wrapped with Parcels).
 */
public class UserSurveyFragment extends BaseFragment {

    /**
     * Told the index of the answer chosen for the survey on page position.
     */
    public interface OnSelectionMadeListener {
        void onSelectionMade(int position, Survey survey, int option);
    }

    private OnboardingUserSurveyFragmentBinding binding;
    private OnSelectionMadeListener selectionListener;
    private NestedScrollView.OnScrollChangeListener scrollListener;
    private SurveyAnswerAdapter adapter;
    private Survey survey;
    private int position;

    public void setSelectionListener(OnSelectionMadeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Told as the page scrolls, so the host can fade its navigation bar in.
     */
    public void setScrollListener(NestedScrollView.OnScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
        if (binding != null) {
            binding.scrollView.setOnScrollChangeListener(scrollListener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_user_survey_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        position = arguments.getInt("position");
        survey = Parcels.unwrap(arguments.getParcelable("survey"));
        if (survey == null) {
            return;
        }

        binding.surveyQuestion.setText(survey.getBody());
        binding.footnote.setText(getString(R.string.onboarding_survey_page, position + 1, arguments.getInt("total_pages")));
        // Continue is enabled once an answer is chosen.
        adapter = new SurveyAnswerAdapter(survey.getSurveyOptions(), option -> {
            binding.gradientButtonLayout.button.setEnabled(true);
            return Unit.INSTANCE;
        }, true);
        binding.answersList.setAdapter(adapter);
        binding.gradientButtonLayout.button.setEnabled(adapter.getSelection() >= 0);
        binding.gradientButtonLayout.button.setOnClickListener(new OnboardingClickHandler(this, 4));
        binding.scrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Hands the chosen answer on; nothing happens while none is chosen.
     */
    private void onNextClicked() {
        if (adapter == null || adapter.getSelection() < 0 || selectionListener == null) {
            return;
        }
        selectionListener.onSelectionMade(position, survey, adapter.getSelection());
    }

    static void onNextClicked(UserSurveyFragment fragment) {
        fragment.onNextClicked();
    }
}
