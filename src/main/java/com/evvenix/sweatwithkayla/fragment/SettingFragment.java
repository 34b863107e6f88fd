/*
 * Builds a settings screen from the globally held user and current-day data: the user's name, a
 * label for the current week, the app version, a profile picture, an account button whose text and
 * action depend on the user's current step, and two tappable lists. onCreateView inflates and
 * fills the layout, but returns it unfilled when either the global user or the current day is
 * null. onResume checks the same two globals and finishes the host activity when either is
 * missing. Otherwise it reloads the profile image URL and reapplies the account button's text and
 * listener, so a change to the current step shows up when the user returns. Rows in both lists
 * open other activities or child dialog fragments, chosen by row position.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.CancelAccountActivity;
import com.evvenix.sweatwithkayla.EndOfTrialActivity;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.ManageProgramActivity;
import com.evvenix.sweatwithkayla.ProfileActivity;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SupportActivity;
import com.evvenix.sweatwithkayla.ui.widget.CircleImageView;
import com.evvenix.sweatwithkayla.ui.widget.TableView;
import com.evvenix.sweatwithkayla.ui.widget.TableViewAdapter;
import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.GoogleAnalytics;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class SettingFragment extends Fragment {
    /**
     * Red accent read once in onCreateView and applied to the name and workout labels.
     */
    private int mColor;

    /**
     * Held as a field so onResume can load the user's image URL each time the screen comes back.
     */
    private CircleImageView circularImageView;

    /**
     * Held as a field so onResume can reapply the button's label and click action when the user's
     * current step has changed.
     */
    private TextView cancel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting,
                container, false);
        mColor = getResources().getColor(R.color.setting_red);

        // With no user or no day, the layout comes back unfilled. onResume finishes the activity
        // on this same condition, so the fields below stay unset only for a screen that is about
        // to close.
        if (Global.getUser() == null || Global.getToday() == null) return v;

        TextView tv = (TextView) v.findViewById(R.id.setting_user_name);
        tv.setTypeface(FontUtils.getBebasNeueBold(getActivity()));
        tv.setTextColor(mColor);
        tv.setText(Global.getUser().getFirst_name() + " " + Global.getUser().getLast_name());

        TextView wn = (TextView) v.findViewById(R.id.setting_workout_name);
        wn.setTypeface(FontUtils.getBebasNeueBook(getActivity()));
        wn.setTextColor(mColor);
        // The type is matched ignoring case. For example, "Training" at week 3 gives the
        // beginner-training text, the week text and 3. Any type other than the three shown leaves
        // the label as the layout sets it.
        if (Global.getToday().getWorkout_type().equalsIgnoreCase("standard")) {
            wn.setText(getString(R.string.week) + " " + Global.getToday().getWeek());
        } else if (Global.getToday().getWorkout_type().equalsIgnoreCase("training")) {
            wn.setText(getString(R.string.beginner_training) + " " + getString(R.string.week) + " " + Global.getToday().getWeek());
        } else if (Global.getToday().getWorkout_type().equalsIgnoreCase("introduction")) {
            wn.setText(getString(R.string.introduction_week));
        }

        TextView claim = (TextView) v.findViewById(R.id.setting_company_claim);
        claim.setTypeface(FontUtils.getOpenSansRegular(getActivity()));

        TextView version = (TextView) v.findViewById(R.id.setting_version_code);
        version.setTypeface(FontUtils.getOpenSansRegular(getActivity()));
        version.setText(Global.getAppVersion());

        cancel = (TextView) v.findViewById(R.id.setting_cancel_account);
        cancel.setTypeface(FontUtils.getBebasNeueBold(getActivity()));

        // Tints the button background red. From Lollipop on, the background is cast to a
        // LayerDrawable, and its rounded_rectangle layer, taken as a GradientDrawable, gets the
        // shared corner radius.
        ImageUtils.changeDrawableColor(getActivity(), cancel.getBackground(), getResources().getColor(R.color.setting_red), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable gd = (GradientDrawable) ((LayerDrawable)cancel.getBackground()).findDrawableByLayerId(R.id.rounded_rectangle);
            gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.general_round_corner));
        }

        // An empty or null step leaves the layout's button text and attaches no listener. A step
        // of "cancel", in any case, turns the button into a manage-subscriptions entry that opens
        // the expired screen. Any other step opens account cancellation. onResume repeats this
        // choice.
        if (!TextUtils.isEmpty(Global.getUser().getCurrent_step())) {
            if (Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")) {
                cancel.setText(getString(R.string.manage_subscriptions));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUserExpiredPopup();
                    }
                });
            } else {
                cancel.setText(getString(R.string.cancel_account));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), CancelAccountActivity.class));
                    }
                });
            }
        }

        circularImageView = (CircleImageView) v.findViewById(R.id.setting_profile_image);
        // The default resource and the cached global bitmap are set before onResume supplies the
        // image URL.
        circularImageView.setDefaultImageResId(R.drawable.kayla_user_img);
        circularImageView.setDefaultBitmap(Global.getProfileImage());
        circularImageView.setBorderColor(getResources().getColor(R.color.white));
        circularImageView.setBorderWidth(10.0F);
        circularImageView.addShadow();

        TableView t1 = (TableView) v.findViewById(R.id.setting_table1);
        t1.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        t1.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        t1.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        // Row 0 opens the profile. Row 1 opens program management, or the end-of-trial screen when
        // the account has expired. Switch changes are ignored.
        t1.setOnTableClickListener(new TableView.OnTableItemClickListener() {
            @Override
            public void onTableItemClick(int position) {
                if (position == 0) {
                    startActivity(new Intent(getActivity(), ProfileActivity.class));
                } else if (position == 1) {
                    if (Global.isAccountExpired()) {
                        showSignupDialog();
                    } else {
                        startActivity(new Intent(getActivity(), ManageProgramActivity.class));
                    }
                }
            }

            @Override
            public void onSwitchChange(int position, boolean checked) {

            }
        });
        // Two rows, both of type 1. Position 0 is titled profile and every other position manage
        // program. Each row's dim content carries only the FontAwesome typeface and the icon size.
        t1.setAdapter(new TableViewAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public int getType(int position) {
                return 1;
            }

            @Override
            public String getTitle(int position) {
                return position == 0 ? getString(R.string.my_profile) : getString(R.string.manage_my_program);
            }

            @Override
            public Content getDimContent(int position) {
                Content dimContent = new Content();
                dimContent.typeface = FontUtils.getFontAwesome(getActivity());
                dimContent.size = getResources().getDimensionPixelSize(R.dimen.setting_open_icon_size);
                return dimContent;
            }
        });

        TableView t2 = (TableView) v.findViewById(R.id.setting_table2);
        t2.setItemHeight(getResources().getDimensionPixelSize(R.dimen.setting_item_height));
        t2.setTitleLeft(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        t2.setRightMargin(getResources().getDimensionPixelSize(R.dimen.setting_item_left));
        t2.setOnTableClickListener(new TableView.OnTableItemClickListener() {
            @Override
            public void onTableItemClick(int position) {
                // Rows 0 to 3 map to support, privacy policy, terms and logout. Any other position
                // does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), SupportActivity.class));
                        break;
                    case 1:
                        // The policy popups are added through the child fragment manager only
                        // while the fragment is resumed. A tap at any other time is dropped.
                        if (isResumed()) {
                            // The argument matches the row, so 1 here and 2 below select the
                            // policy or the terms.
                            PolicyFragment.popUp(getChildFragmentManager(), 1);
                        }
                        break;
                    case 2:
                        if (isResumed()) {
                            PolicyFragment.popUp(getChildFragmentManager(), 2);
                        }
                        break;
                    case 3:
                        // The logout confirmation has no resumed check, unlike the policy rows.
                        LogoutConfirmationFragment.popup(getChildFragmentManager());
                        break;
                }
            }

            @Override
            public void onSwitchChange(int position, boolean checked) {

            }
        });
        t2.setAdapter(new TableViewAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public int getType(int position) {
                return 1;
            }

            @Override
            public String getTitle(int position) {
                // Four fixed titles. Positions outside 0 to 3 fall through to an empty string.
                switch (position) {
                    case 0:
                        return getResources().getString(R.string.support);
                    case 1:
                        return getString(R.string.privacy_policy);
                    case 2:
                        return getString(R.string.terms_of_service);
                    case 3:
                        return getString(R.string.logout);
                }
                return "";
            }

            @Override
            public Content getDimContent(int position) {
                Content dimContent = new Content();
                dimContent.typeface = FontUtils.getFontAwesome(getActivity());
                dimContent.size = getResources().getDimensionPixelSize(R.dimen.setting_open_icon_size);
                return dimContent;
            }
        });

        return v;
    }

    /**
     * Both helpers start EndOfTrialActivity and differ only in the reason passed.
     * RESTRICTED_FEATURE is used when program management is blocked for an expired account, and
     * EXPIRED is used by the manage-subscriptions button.
     */
    private void showSignupDialog() {
        EndOfTrialActivity.start(getContext(), EndOfTrialActivity.Reason.RESTRICTED_FEATURE);
    }

    private void showUserExpiredPopup() {
        EndOfTrialActivity.start(getContext(), EndOfTrialActivity.Reason.EXPIRED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The early return also skips the field use below, since those fields are unset when
        // onCreateView returned early under this same condition.
        if (Global.getUser() == null || Global.getToday() == null) {
            getActivity().finish();
            return;
        }

        // The URL is set again on each resume, so a picture changed while another screen was in
        // front appears on return.
        circularImageView.setImageUrl(Global.getUser().getImage_url());
        // Repeats the step check from onCreateView so that a step changed elsewhere, for example
        // to "cancel", updates the button text and listener without rebuilding the view.
        if (!TextUtils.isEmpty(Global.getUser().getCurrent_step())) {
            if (Global.getUser().getCurrent_step().equalsIgnoreCase("cancel")) {
                cancel.setText(getString(R.string.manage_subscriptions));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUserExpiredPopup();
                    }
                });
            } else {
                cancel.setText(getString(R.string.cancel_account));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), CancelAccountActivity.class));
                    }
                });
            }
        }
        // Records a screen view named ViewedSettings on every resume, not only on first display.
        GoogleAnalytics.logScreen(getActivity(), "ViewedSettings");
    }
}
