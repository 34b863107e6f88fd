/*
 * Shows an invite-friends screen whose heading and body text are chosen by a source string from
 * the fragment arguments, and starts an invite flow when its button is tapped. onCreateView must
 * run before shareInvite, because it sets the binding and the source that shareInvite uses.
 * shareInvite builds one InviteHelper on first use and shows its inviting-friends state as loading
 * on the button.
 */
package com.evvenix.sweatwithkayla.trainwithfriends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.databinding.FragmentTrainWithFriendsBinding;
import com.evvenix.sweatwithkayla.fragment.BaseFragment;
import com.evvenix.sweatwithkayla.referrals.InviteHelper;

public class TrainWithFriendsFragment extends BaseFragment {
    public static final String ARG_SOURCE = "source";
    public static final String SOURCE_PLANNER = "planner";
    public static final String SOURCE_DASHBOARD = "workout_dashboard";
    public static final String SOURCE_PROFILE = "profile";
    public static final String SOURCE_SUMMARY = "sweat_summary";
    public static final String SOURCE_POST_WORKOUT = "post_workout";

    private FragmentTrainWithFriendsBinding binding;

    private String source;

    private InviteHelper inviteHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrainWithFriendsBinding.inflate(getLayoutInflater());
        // Reset on every new view so the next tap builds a helper whose observer is bound to this
        // view's lifecycle, not to an earlier destroyed view.
        inviteHelper = null;

        binding.inviteFriendsButton.setOnClickListener(v -> shareInvite());

        // Arguments must exist and hold a source, because a switch on a null String throws
        // NullPointerException.
        source = getArguments().getString(ARG_SOURCE);
        int subHeaderResId;
        int descripResId;

        switch (source) {
            case SOURCE_DASHBOARD:
                subHeaderResId = R.string.twf_dashboard_invite_heading;
                descripResId = R.string.twf_dashboard_invite_body;
                break;
            case SOURCE_PROFILE:
                subHeaderResId = R.string.twf_profile_invite_heading;
                descripResId = R.string.twf_profile_invite_body;
                break;
            case SOURCE_SUMMARY:
                subHeaderResId = R.string.twf_goal_invite_heading;
                descripResId = R.string.twf_goal_invite_body;
                break;
            // Any value not matched above falls through to the post-workout texts, so
            // SOURCE_PLANNER ("planner") shows the after-workout heading and body.
            default:
            case SOURCE_POST_WORKOUT:
                subHeaderResId = R.string.twf_after_workout_invite_heading;
                descripResId = R.string.twf_after_workout_invite_body;
                break;
        }

        binding.inviteFriendsHeading.setText(subHeaderResId);
        binding.inviteFriendsBody.setText(descripResId);

        return binding.getRoot();
    }

    public void shareInvite() {
        if (inviteHelper == null) {
            inviteHelper = new InviteHelper((SweatActivity) getActivity(), source);
            // Observed with the view as lifecycle owner. One helper and observer are kept per view.
            inviteHelper.getInvitingFriends().observe(getViewLifecycleOwner(), aBoolean -> {
                // Button updates are skipped once state is saved, so a late state change after the
                // host starts stopping does not touch the view.
                if (!isStateSaved()) {
                    binding.inviteFriendsButton.showLoading(aBoolean);
                }
            });
        }
        // Runs on every tap, including the first, after the helper and its observer exist.
        inviteHelper.inviteFriends();
    }
}
