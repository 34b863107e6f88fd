/*
 * Hosts a four-page pager with swiping turned off that walks the user through turning off
 * auto-renew: a start confirmation, two survey questions and a final confirmation. Pages advance
 * by calling onNextSelected with their own index. They store and read answers through
 * setSurveyAnswer and getSurveyAnswer. Answers live in surveyResults and are copied into the
 * saved-state bundle and back, so they survive recreation. The result stays RESULT_CANCELED unless
 * the last page calls cancellationComplete.
 */
package com.evvenix.sweatwithkayla.settings.autorenew;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.NewToolBar;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SlowViewPager;

import java.util.HashMap;

public class AutoRenewOffSurveyActivity extends SweatActivity {

    /**
     * Pager positions that getItem and onPageSelected switch on; they must stay within 0..3 to
     * match getCount.
     */
    private static final int PAGE_START_CONFIRMATION = 0;
    private static final int PAGE_HELP_US_IMPROVE = 1;
    private static final int PAGE_ARE_YOU_COMING_BACK = 2;
    private static final int PAGE_CONFIRM_CANCELLATION = 3;

    /**
     * Each survey id is used as the map key, the saved-state key, the survey_id page argument and
     * the id sent with the upload, so one string ties an answer to its page and its request.
     */
    public static final String SURVEY_HELP_US_IMPROVE = "help_us_improve";
    public static final String SURVEY_WILL_YOU_COME_BACK = "will_you_come_back";

    @BindView(R.id.toolBar)
    NewToolBar toolBar;
    @BindView(R.id.survey_pager)
    SlowViewPager surveyPager;
    @BindView(R.id.progress)
    DropLoadingGauge progress;

    /**
     * A missing key means the question was skipped or never answered; the confirm page then sends
     * nothing for it.
     */
    private HashMap<String, Object> surveyResults = new HashMap<String, Object>();

    private boolean isCancelling = false;

    private Unbinder unbinder;

    /**
     * Only String, Long and Integer answers are written; an answer of any other type is dropped
     * and is absent after recreation.
     */
    private void saveSurveyResults(Bundle bundle) {
        Object o = surveyResults.get(SURVEY_HELP_US_IMPROVE);
        if (o != null) {
            if (o instanceof String) {
                bundle.putString(SURVEY_HELP_US_IMPROVE, (String)o);
            } else if (o instanceof Long) {
                bundle.putLong(SURVEY_HELP_US_IMPROVE, (Long)o);
            } else if (o instanceof Integer) {
                bundle.putInt(SURVEY_HELP_US_IMPROVE, (Integer)o);
            }
        }
        o = surveyResults.get(SURVEY_WILL_YOU_COME_BACK);
        if (o != null) {
            if (o instanceof String) {
                bundle.putString(SURVEY_WILL_YOU_COME_BACK, (String)o);
            } else if (o instanceof Long) {
                bundle.putLong(SURVEY_WILL_YOU_COME_BACK, (Long)o);
            } else if (o instanceof Integer) {
                bundle.putInt(SURVEY_WILL_YOU_COME_BACK, (Integer)o);
            }
        }
    }

    /**
     * Called by the confirm page once the cancel request has succeeded, replacing the
     * RESULT_CANCELED set in onCreate.
     */
    public void cancellationComplete() {
        setResult(RESULT_OK);
        finish();
    }

    public Object getSurveyAnswer(String questionId) {
        return surveyResults.get(questionId);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

    /**
     * Back presses from both the system and the toolbar are ignored while isCancelling is true, so
     * the screen can't close mid-request.
     */
    @Override
    public void onBackPressed() {
        if (!isCancelling) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default result, so leaving by back or any other route reports that nothing was
        // cancelled.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.settings_auto_renew_off_survey_activity);
        unbinder = ButterKnife.bind(this);

        // Restores answers written by saveSurveyResults; keys absent from the bundle leave that
        // question unanswered.
        if (savedInstanceState != null) {
            Object o = savedInstanceState.get(SURVEY_HELP_US_IMPROVE);
            if (o != null) {
                surveyResults.put(SURVEY_HELP_US_IMPROVE, o);
            }
            o = savedInstanceState.get(SURVEY_WILL_YOU_COME_BACK);
            if (o != null) {
                surveyResults.put(SURVEY_WILL_YOU_COME_BACK, o);
            }
        }

        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager());
        surveyPager.setAdapter(pageAdapter);
        // A limit of 3 keeps all four pages alive from any position, so fragments hold their state
        // as the user moves on.
        surveyPager.setOffscreenPageLimit(3);
        surveyPager.setPagingEnabled(false);
        surveyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first survey page shows the pink skip label; every other page clears it
                // with null text.
                if (position == PAGE_HELP_US_IMPROVE) {
                    toolBar.setRightText(getString(R.string.skip), getResources().getColor(R.color.sweat_pink));
                } else {
                    toolBar.setRightText(null, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolBar.setTapListener(new NewToolBar.ToolbarTapListener() {
            @Override
            public void onBackPressed() {
                AutoRenewOffSurveyActivity.this.onBackPressed();
            }

            @Override
            public void onRightTextPressed() {
                // Skip behaves like Next on the first survey page, moving to page 2 without
                // storing an answer for it.
                AutoRenewOffSurveyActivity.this.onNextSelected(PAGE_HELP_US_IMPROVE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * From the last page, 3 becomes 4 and fails the check, so the pager stays put and the caller
     * handles what follows.
     */
    public void onNextSelected(int selectedPage) {
        selectedPage++;
        if (selectedPage < 4) {
            surveyPager.setCurrentItem(selectedPage, true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveSurveyResults(outState);
    }

    public void setIsCancelling(boolean isCancelling) {
        this.isCancelling = isCancelling;
    }

    public void setSurveyAnswer(String questionId, Object value) {
        surveyResults.put(questionId, value);
    }

    /**
     * The fragment state adapter can rebuild pages, so each page takes its setup only from its
     * arguments bundle.
     */
    class PageAdapter extends FragmentStatePagerAdapter {
        PageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            AutoRenewOffSurveyPageBase fragment = null;
            Bundle arguments = new Bundle();
            switch (position) {
                case PAGE_START_CONFIRMATION:
                    fragment = new AutoRenewOffSurveyPageStartConfirmation();
                    break;
                case PAGE_HELP_US_IMPROVE:
                    fragment = new AutoRenewOffSurveyPageSurvey();
                    arguments.putString("survey_id", SURVEY_HELP_US_IMPROVE);
                    break;
                case PAGE_ARE_YOU_COMING_BACK:
                    fragment = new AutoRenewOffSurveyPageSurvey();
                    arguments.putString("survey_id", SURVEY_WILL_YOU_COME_BACK);
                    break;
                case PAGE_CONFIRM_CANCELLATION:
                    fragment = new AutoRenewOffSurveyPageConfirmCancellation();
                    break;
            }
            if (fragment != null) {
                // AutoRenewOffSurveyPageBase reads this back as ARG_INDEX for its step label and
                // its next-step call.
                arguments.putInt("index", position);
                fragment.setArguments(arguments);
            }
            return fragment;
        }
    }
}
