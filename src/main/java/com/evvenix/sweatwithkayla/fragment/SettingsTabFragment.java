/*
 * Builds the settings tab of the workout overview screen and keeps its switches in step with the
 * shared Settings object returned by Global.getSetting(). onCreateView inflates the layout, reads
 * the workout type from the host activity's intent and calls initUI. updateTheme calls initUI
 * again, so finding views, wiring listeners, tinting and restoring state can all run more than
 * once on the same view tree. Each switch listener writes 1 or 0 into Settings. The video and
 * photo tiles flip showVideo and dim whichever option is not selected. Workout types 22, 21 and 2
 * get a white-on-gradient style without the video panel, and every other type is tinted with the
 * activity's primary color.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.entities.Settings;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;

/**
 * The host activity must be a WorkoutOverviewActivity, because onCreateView and updateTheme cast
 * getActivity() to it to get the primary color.
 */
public class SettingsTabFragment extends Fragment
{
    /**
     * Bound to the siren setting. Unlike the video views, it is set up for every workout type.
     */
    private SwitchCompat mSwitchOne;
    private SwitchCompat mSwitchVideo;
    private TextView mSwitchOneText;
    private TextView mHelpButtonText;
    private TextView mAboutButtonText;
    private TextView mVideoLoopTitle;
    private TextView mVideoTitle;
    private TextView mPhotoTitle;
    private SwitchCompat mSwitchTwo;
    private TextView mSwitchTwoText;
    private SwitchCompat mSwitchThree;
    private TextView mSwitchThreeText;
    private SwitchCompat mSwitchFour;
    private TextView mSwitchFourText;
    /**
     * Root of the inflated layout. initUI finds every child view through it, so initUI can only
     * run after onCreateView has assigned it.
     */
    private View mView;
    private ImageView mVideoIcon;
    private ImageView mPhotoIcon;
    private LinearLayout mPhotoOn;
    private LinearLayout mVideoOn;
    /**
     * Primary color from the last initUI call. getSwitchTrackColorStateList reads it, so it has to
     * be set before any switch is tinted.
     */
    private int mColor;

    /**
     * Workout type from the launching intent. It picks the styling branch in initUI and is passed
     * to the About popup.
     */
    private int mWorkoutType;

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.fragment_workout_overview_setting, container, false);
        // The intent must carry a bundle extra named "argument". If that bundle has no "type" key,
        // Bundle.getInt returns 0, which takes the primary-color branch.
        mWorkoutType = getActivity().getIntent().getBundleExtra("argument").getInt("type");

        initUI(((WorkoutOverviewActivity)getActivity()).getPrimaryColor());

        return mView;
    }
    /**
     * Reapplies colors and switch states after the activity's primary color changes, by running
     * the full initUI again.
     */
    public void updateTheme ()
    {
        initUI(((WorkoutOverviewActivity)getActivity()).getPrimaryColor());

    }
    /**
     * Stores the color, then binds each switch to its Settings field. Each listener is attached
     * before setChecked, so restoring a state that differs from the view's current one fires the
     * listener and writes the same value back.
     */
    private void initUI(int color)
    {
        mColor = color;
        RelativeLayout settingPanelLayout=(RelativeLayout)mView.findViewById(R.id.setting_panel_layout);
        Settings ss = Global.getSetting();

        // The panel background must be a GradientDrawable, or these casts fail. It gets rounded
        // corners and a 2-pixel stroke in the primary color.
        LinearLayout switchPanel = (LinearLayout)mView.findViewById(R.id.setting_panel);
        ((GradientDrawable)switchPanel.getBackground()).setCornerRadius(20);
        ((GradientDrawable)switchPanel.getBackground()).setStroke(2, mColor);

        mSwitchOneText = (TextView)mView.findViewById(R.id.switch_one_title);
        mSwitchThreeText = (TextView)mView.findViewById(R.id.switch_three_title);
        mSwitchFourText  = (TextView)mView.findViewById(R.id.switch_four_title);

        mSwitchOne = (SwitchCompat)mView.findViewById(R.id.switch_one);
        mSwitchOne.setTrackTintList(getSwitchTrackColorStateList());
        mSwitchOne.setThumbTintList(getSwitchThumbColorStateList());
        mSwitchOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The setting is fetched again inside the listener instead of reusing the outer
                // ss, so each toggle writes to whatever Global returns at that moment.
                Settings ss = Global.getSetting();
                ss.setSiren((isChecked)?1:0);
            }
        });
        // Only the value 1 counts as on, and any other stored value shows the switch as off. The
        // notification, tutorial and loop-video switches below follow the same rule.
        if (ss.getSiren() == 1)
        {
            mSwitchOne.setChecked(true);
        }
        else
        {
            mSwitchOne.setChecked(false);
        }



        // Bound to the notification setting.
        mSwitchThree = (SwitchCompat)mView.findViewById(R.id.switch_three);
        mSwitchThree.setTrackTintList(getSwitchTrackColorStateList());
        mSwitchThree.setThumbTintList(getSwitchThumbColorStateList());
        mSwitchThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Settings ss = Global.getSetting();
                ss.setNotification((isChecked)?1:0);
            }
        });
        if (ss.getNotification()==1)
        {
            mSwitchThree.setChecked(true);
        }
        else
        {
            mSwitchThree.setChecked(false);
        }

        // Bound to the tutorial setting.
        mSwitchFour = (SwitchCompat)mView.findViewById(R.id.switch_four);
        mSwitchFour.setTrackTintList(getSwitchTrackColorStateList());
        mSwitchFour.setThumbTintList(getSwitchThumbColorStateList());
        mSwitchFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                Settings ss = Global.getSetting();
                ss.setTutorial((isChecked)?1:0);
            }
        });
        if (ss.getTutorial()==1)
        {
            mSwitchFour.setChecked(true);
        }
        else
        {
            mSwitchFour.setChecked(false);
        }

        // Opens the About popup for the current workout type through launch.
        mAboutButtonText = (TextView)mView.findViewById(R.id.about_workout);
        mAboutButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //about workout
                launch(mWorkoutType);
            }
        });
        // Starts SupportActivity from the host activity.
        mHelpButtonText = (TextView)mView.findViewById(R.id.help_support);
        mHelpButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //help support
                startActivity(new Intent(getActivity(), SupportActivity.class));
            }
        });

        // these workout types use the dark gradient layout without the video panel
        if ((mWorkoutType == 22) || (mWorkoutType == 21) || (mWorkoutType == 2)) {
            // These two rows are looked up only in this branch, because their backgrounds are only
            // recolored here.
            LinearLayout aboutLayout = (LinearLayout) mView.findViewById(R.id.about_layout);
            LinearLayout helpSupportLayout = (LinearLayout) mView.findViewById(R.id.help_support_layout);

            ((GradientDrawable) switchPanel.getBackground()).setColor(0x00000000);
            ((GradientDrawable) switchPanel.getBackground()).setStroke(2, 0xffffffff);

            // White text and icons go with the gradient background set just below.
            mSwitchOneText.setTextColor(0xffffffff);
            mSwitchThreeText.setTextColor(0xffffffff);
            mSwitchFourText.setTextColor(0xffffffff);
            settingPanelLayout.setBackground(getResources().getDrawable(R.drawable.cardio_background_gradient));

            mHelpButtonText.setTextColor(0xffffffff);
            mAboutButtonText.setTextColor(0xffffffff);

            ImageView helpIcon=(ImageView)mView.findViewById(R.id.help_support_icon);
            helpIcon.setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_ATOP);

            ImageView aboutIcon=(ImageView)mView.findViewById(R.id.about_icon);
            aboutIcon.setColorFilter(0xffffffff, android.graphics.PorterDuff.Mode.SRC_ATOP);

            // Drawable.setTint exists from API 21 (Lollipop). On older versions the row background
            // is replaced with a plain color instead of being tinted.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                aboutLayout.getBackground().setTint(getResources().getColor(R.color.status_bar_dark));
            } else {
                aboutLayout.setBackgroundColor(getResources().getColor(R.color.status_bar_dark));

            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                helpSupportLayout.getBackground().setTint(getResources().getColor(R.color.status_bar_dark));
            } else {
                helpSupportLayout.setBackgroundColor(getResources().getColor(R.color.status_bar_dark));

            }

        }
        else
        {
            // In this branch the video panel is styled and shown, and its tiles and loop switch
            // are wired.
            LinearLayout videoSettingsPanel = (LinearLayout)mView.findViewById(R.id.setting_video_panel);
            ((GradientDrawable)videoSettingsPanel.getBackground()).setCornerRadius(20);
            ((GradientDrawable)videoSettingsPanel.getBackground()).setStroke(2, mColor);

            // Each tile background gets a primary-color filter at alpha 51 of 255, about 20%
            // opacity, so the tiles show only a faint tint of the theme color.
            mVideoOn = (LinearLayout)mView.findViewById(R.id.settings_video_on) ;
            mPhotoOn = (LinearLayout)mView.findViewById(R.id.settings_photo_on);

            ((GradientDrawable)mVideoOn.getBackground()).setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
            ((GradientDrawable)mPhotoOn.getBackground()).setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
            ((GradientDrawable)mVideoOn.getBackground()).setAlpha(51);
            ((GradientDrawable)mPhotoOn.getBackground()).setAlpha(51);

            mVideoTitle = (TextView)mView.findViewById(R.id.settings_video_title);
            mPhotoTitle = (TextView)mView.findViewById(R.id.settings_photo_title);
            mVideoLoopTitle = (TextView)mView.findViewById(R.id.switch_video_loop_title);

            TextView videoPanelTitle = (TextView)mView.findViewById(R.id.settings_video_panel_title);

            mPhotoIcon = (ImageView)mView.findViewById(R.id.settings_photo_icon);
            mPhotoIcon.setColorFilter(mColor);

            mVideoIcon = (ImageView)mView.findViewById(R.id.settings_video_icon);
            mVideoIcon.setColorFilter(mColor);

            // Bound to the loop-video setting. It can only be toggled while video is the selected
            // mode, as handled below.
            mSwitchVideo = (SwitchCompat)mView.findViewById(R.id.switch_video_loop);
            mSwitchVideo.setTrackTintList(getSwitchTrackColorStateList());
            mSwitchVideo.setThumbTintList(getSwitchThumbColorStateList());

            mSwitchVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    Settings ss = Global.getSetting();
                    ss.setLoopVideo((isChecked)?1:0);
                }
            });
            if (ss.getLoopVideo()==1)
            {
                mSwitchVideo.setChecked(true);
            }
            else
            {
                mSwitchVideo.setChecked(false);
            }


            // Acts only when photo mode is current. It sets showVideo to true, brings the video
            // tile to full opacity and dims the photo tile to 0.6. It also restores the themed
            // track tint, the colored title and the clickable loop switch.
            mVideoOn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (!Global.getSetting().getShowVideo())
                    {
                        Global.getSetting().setShowVideo(true);
                        mVideoTitle.setAlpha(1);
                        mVideoOn.setAlpha(1);
                        mSwitchVideo.setTrackTintList(getSwitchTrackColorStateList());
                        mVideoLoopTitle.setTextColor(mColor);
                        mSwitchVideo.setClickable(true);
                        mPhotoTitle.setAlpha(0.6f);
                        mPhotoOn.setAlpha(0.6f);
                    }
                }
            });

            // The reverse of the video tile: acts only when video mode is current. It turns
            // showVideo off, dims the video side to 0.6, greys out the loop switch and makes it
            // unclickable, and raises the photo side to full opacity.
            mPhotoOn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    if (Global.getSetting().getShowVideo())
                    {
                        Global.getSetting().setShowVideo(false);
                        mVideoTitle.setAlpha(0.6f);
                        mVideoOn.setAlpha(0.6f);

                        // The disabled track list uses light_gray for both states, so the track
                        // looks the same whether loop is checked or not.
                        mSwitchVideo.setTrackTintList(getSwitchTrackColorStateListDisabled());

                        mVideoLoopTitle.setTextColor(getResources().getColor(R.color.dim_grey));
                        mSwitchVideo.setClickable(false);

                        mPhotoOn.setAlpha(1);
                        mPhotoTitle.setAlpha(1);
                    }
                }
            });

            // The About and Help text stays workout_gray here, while the setting titles take the
            // primary color.
            mAboutButtonText.setTextColor(getResources().getColor(R.color.workout_gray));
            mSwitchThreeText.setTextColor(mColor);
            mSwitchOneText.setTextColor(mColor);
            mSwitchFourText.setTextColor(mColor);
            mVideoTitle.setTextColor(mColor);
            mPhotoTitle.setTextColor(mColor);
            mVideoLoopTitle.setTextColor(mColor);
            videoPanelTitle.setTextColor(mColor);
            mHelpButtonText.setTextColor(getResources().getColor(R.color.workout_gray));

            // Shown only in this branch, so the dark-styled types never display the video panel.
            videoSettingsPanel.setVisibility(View.VISIBLE);

            // Restores the same look the tile clicks produce, using the stored showVideo value.
            // For example, when showVideo is false the photo tile is at alpha 1, the video tile at
            // 0.6, and the loop switch is grey and unclickable.
            if(ss.getShowVideo())
            {
                mVideoTitle.setAlpha(1);
                mVideoOn.setAlpha(1);

                mPhotoTitle.setAlpha(0.6f);
                mPhotoOn.setAlpha(0.6f);
            }
            else
            {
                mPhotoTitle.setAlpha(1);
                mPhotoOn.setAlpha(1);

                mSwitchVideo.setTrackTintList(getSwitchTrackColorStateListDisabled());

                mVideoLoopTitle.setTextColor(getResources().getColor(R.color.dim_grey));
                mSwitchVideo.setClickable(false);

                mVideoOn.setAlpha(0.6f);
                mVideoTitle.setAlpha(0.6f);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the themed track colors. ColorStateList uses the first state set that matches. A
     * negated attribute means the state is absent, so unchecked gets light_gray and checked gets
     * the current mColor.
     */
    private ColorStateList getSwitchTrackColorStateList()
    {
        int[][] states =
                {
                    new int[]
                    {
                        -android.R.attr.state_checked,
                    },
                    new int[]
                    {
                        android.R.attr.state_checked
                    }
                };

        int[] trackColors = new int[]
                {
                    getResources().getColor(R.color.light_gray), mColor
                };

        return new ColorStateList(states, trackColors);
    }

    /**
     * Has the same two state sets as the themed list but light_gray for both. This removes any
     * visible difference between checked and unchecked while photo mode is selected.
     */
    private ColorStateList getSwitchTrackColorStateListDisabled()
    {
        int[][] states =
                {
                    new int[]
                    {
                     -android.R.attr.state_checked,
                    },
                    new int[]
                    {
                      android.R.attr.state_checked
                    }
                };

        int[] trackColors = new int[]
                {
                    getResources().getColor(R.color.light_gray), getResources().getColor(R.color.light_gray)
                };

        return new ColorStateList(states, trackColors);
    }

    /**
     * The thumb is opaque white in both states, so only the track shows whether a switch is on.
     */
    private ColorStateList getSwitchThumbColorStateList()
    {
        int[][] states = new int[][]
                {
                    new int[] {-android.R.attr.state_checked},
                    new int[] {android.R.attr.state_checked}
                };

        int[] thumbColors = new int[]
                {
                   0xFFFFFFFF,
                   0xFFFFFFFF
                };

        return new ColorStateList(states, thumbColors);
    }

    /**
     * Shows the popup through SweatPopupFragment.popUp on this fragment's fragment manager. It
     * passes the given workout type, two empty strings and true.
     */
    private void launch(int iType)
    {
        SweatPopupFragment.popUp(getFragmentManager(), iType, "", "", true);
    }
}
