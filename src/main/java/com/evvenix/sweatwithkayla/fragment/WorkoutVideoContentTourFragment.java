/*
 * Shows one page of a workout intro tour, set by a fragment_type of TYPE_INTRO (title and text),
 * TYPE_MID (title, text and a figure) or TYPE_FINAL (a fixed title and a two-row list choosing
 * video or photo content). onCreate reads the page data from the arguments, or from saved state
 * after recreation, and onSaveInstanceState writes the same keys back. A nested argument bundle
 * carries the workout type, which picks the accent color and the intro flag to clear, and it is
 * passed unchanged to WorkoutOverviewActivity when the tour ends. The final page, or any page
 * marked is_last_page, shows a button that starts the workout and finishes the host activity.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class WorkoutVideoContentTourFragment extends Fragment {

    /**
     * Values of fragment_type. TYPE_FINAL has no title or text fields of its own; its title and
     * content come from fixed resources.
     */
    public static final int TYPE_INTRO = 1, TYPE_MID = 2, TYPE_FINAL = 21;

    /**
     * Row labels for the final page. Position 0 means video and any other position means photo, as
     * the start button reads them.
     */
    private static final int[] CONTENT_OPTIONS = {
            R.string.video_content,
            R.string.photo_content,
    };

    /**
     * Passed through to WorkoutOverviewActivity. Its int type entry (1, 3, 21, 22 or 9) selects
     * the color and the intro flag.
     */
    private Bundle mArgument;

    private int mType;

    /**
     * Drawable resource id, read and shown only on TYPE_MID pages.
     */
    private int mFigureResource;

    @BindView(R.id.wvct_title)
    protected TextView mTitle;

    @BindView(R.id.wvct_content)
    protected TextView mContent;

    @BindView(R.id.wvct_figure)
    protected ImageView mFigure;

    private String mTitleText;

    private String mContentText;

    @BindView(R.id.selection_area)
    protected ListView mList;

    @BindView(R.id.wvct_warning)
    protected TextView mWarning;

    @BindView(R.id.wvct_button)
    protected TextView mButton;

    /**
     * Chosen row on the final page, -1 until the user taps one. It is saved across recreation so
     * getView redraws the same highlight.
     */
    private int mSelection = -1;

    /**
     * Accent color from parseColor, used for the start button text once a row is chosen. It stays
     * 0 for an unmatched type.
     */
    private int mColor;

    /**
     * Kept from onCreateView so the adapter can inflate rows later.
     */
    private LayoutInflater mInflater;

    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // After recreation everything comes from saved state, including the argument bundle.
        // TYPE_FINAL pages restore only the type, the bundle and the selection.
        if (saveInstanceState != null) {
            mType = saveInstanceState.getInt("fragment_type");
            mArgument = saveInstanceState.getBundle("argument");
            mSelection = saveInstanceState.getInt("selection");
            switch (mType) {
                case TYPE_INTRO:
                    mTitleText = saveInstanceState.getString("fragment_title");
                    mContentText = saveInstanceState.getString("fragment_content");
                    break;
                case TYPE_MID:
                    mTitleText = saveInstanceState.getString("fragment_title");
                    mContentText = saveInstanceState.getString("fragment_content");
                    mFigureResource = saveInstanceState.getInt("fragment_figure");
                    break;
            }
        } else {
            mType = getArguments().getInt("fragment_type");
            mArgument = getArguments().getBundle("argument");
            switch (mType) {
                case TYPE_INTRO:
                    mTitleText = getArguments().getString("fragment_title");
                    mContentText = getArguments().getString("fragment_content");
                    break;
                case TYPE_MID:
                    mTitleText = getArguments().getString("fragment_title");
                    mContentText = getArguments().getString("fragment_content");
                    mFigureResource = getArguments().getInt("fragment_figure");
                    break;
            }
        }
        // Reads mArgument, so it must run after either branch has set it.
        parseColor();
    }

    private void parseColor() {
        // Types 21 and 22 share the cardio color. Type 9 gets a color here but has no case in
        // finishIntro.
        int type = mArgument.getInt("type");
        switch (type) {
            case 21:
            case 22:
                mColor = getResources().getColor(R.color.cardio_base_color);
                break;
            case 1:
                mColor = getResources().getColor(R.color.resistance_base_color);
                break;
            case 3:
                mColor = getResources().getColor(R.color.recovery_base_color);
                break;
            case 9:
                mColor = getResources().getColor(R.color.challenge_base_color);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("fragment_type", mType);
        outState.putBundle("argument", mArgument);
        outState.putInt("selection", mSelection);
        switch (mType) {
            case TYPE_INTRO:
                outState.putString("fragment_title", mTitleText);
                outState.putString("fragment_content", mContentText);
                break;
            case TYPE_MID:
                outState.putString("fragment_title", mTitleText);
                outState.putString("fragment_content", mContentText);
                outState.putInt("fragment_figure", mFigureResource);
                break;
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_workout_video_tour, container, false);
        // Binding must happen before the switch below touches the views; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        mInflater = inflater;
        switch (mType) {
            case TYPE_INTRO:
                mTitle.setText(mTitleText);
                mContent.setText(mContentText);
                break;
            case TYPE_MID:
                mTitle.setText(mTitleText);
                mContent.setText(mContentText);
                mFigure.setImageResource(mFigureResource);
                mFigure.setVisibility(View.VISIBLE);
                break;
            case TYPE_FINAL:
                mTitle.setText(R.string.video_tutorial_title);
                mContent.setText(R.string.video_tutorial_content);
                mList.setVisibility(View.VISIBLE);
                // getItem and getItemId return placeholders; rows are identified only by position.
                mList.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return CONTENT_OPTIONS.length;
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        // Rows are recycled, so both branches below set the radio background and
                        // the text color again to undo a previous highlight.
                        if (convertView == null) {
                            convertView = mInflater.inflate(R.layout.layout_item, parent, false);
                        }
                        TextView t = (TextView) convertView.findViewById(R.id.select_item_name);
                        View button = convertView.findViewById(R.id.select_item_button);
                        t.setText(getString(CONTENT_OPTIONS[position]));
                        if (mSelection == position) {
                            // Selected row: a layered radio drawable with a white dot, a white
                            // 3-pixel ring and white text. The start button also switches to its
                            // solid style with accent-colored text, so its look changes as soon as
                            // any row is chosen.
                            LayerDrawable layerDrawable = (LayerDrawable)
                                    getResources().getDrawable(R.drawable.overview_radiobutton_select);
                            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.overview_radiobutton_dot);
                            gradientDrawable.setColor(Color.WHITE);
                            gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.overview_radiobutton_circle);
                            gradientDrawable.setStroke(3, Color.WHITE);
                            button.setBackground(layerDrawable);
                            t.setTextColor(Color.WHITE);
                            mButton.setBackgroundResource(R.drawable.general_solid_button);
                            mButton.setTextColor(mColor);
                        } else {
                            // Unselected row: a plain ring and text, both in light_white_text.
                            GradientDrawable gradientDrawable = (GradientDrawable)
                                    getResources().getDrawable(R.drawable.overview_radio_button);
                            gradientDrawable.setStroke(3, getResources().getColor(R.color.light_white_text));
                            button.setBackground(gradientDrawable);
                            t.setTextColor(getResources().getColor(R.color.light_white_text));
                        }
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // position is final, so each row's listener keeps its own index.
                                // invalidateViews redraws every row so only the new choice stays
                                // highlighted.
                                mSelection = position;
                                mList.invalidateViews();
                            }
                        });
                        return convertView;
                    }
                });
                mWarning.setVisibility(View.VISIBLE);
                mButton.setVisibility(View.VISIBLE);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With nothing chosen, the workout is not started; instead each visible
                        // row is wobbled, the i-th with 100 + 100 * i (100, then 200).
                        if (mSelection < 0) {
                            for (int i = 0; i < mList.getChildCount(); i++) {
                                ImageUtils.wobble(mList.getChildAt(i), 100 + i * 100);
                            }
                        } else {
                            // Row 0 (video_content) turns video on in the shared settings and row
                            // 1 turns it off. The choice is then recorded as made before the
                            // workout starts.
                            if (mSelection == 0) {
                                Global.getSetting().setShowVideo(true);
                            } else {
                                Global.getSetting().setShowVideo(false);
                            }
                            Global.setContentChosen(getActivity(), true);
                            launchWorkout();
                        }
                    }
                });
                break;
        }
        // Read from the arguments even after recreation, since the fragment keeps its arguments
        // itself. On the final page the button is already visible with its selection check, so it
        // is left alone; any other last page gets a button that starts the workout directly.
        if (getArguments().getBoolean("is_last_page")) {
            if (mButton.getVisibility() != View.VISIBLE) {
                mButton.setVisibility(View.VISIBLE);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchWorkout();
                    }
                });
            }
        }
        return v;
    }

    /**
     * Order: clear the intro flag, open the overview with the same argument bundle, set the slide
     * transition, then finish so that going back does not return to the tour.
     */
    private void launchWorkout() {
        finishIntro();
        startActivity(new Intent(getActivity(), WorkoutOverviewActivity.class).putExtra("argument", mArgument));
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getActivity().finish();
    }

    private void finishIntro() {
        // Types 21, 22, 1 and 3 each clear their own intro-needed flag; type 9 or any other type
        // clears none.
        int type = mArgument.getInt("type");
        switch (type) {
            case 21:
                Global.setLISSIntroNeeded(getActivity(), false);
                break;
            case 22:
                Global.setHIITIntroNeeded(getActivity(), false);
                break;
            case 1:
                Global.setResistanceIntroNeeded(getActivity(), false);
                break;
            case 3:
                Global.setRecoveryIntroNeeded(getActivity(), false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the view fields must not be used after this.
        unbinder.unbind();
    }
}
