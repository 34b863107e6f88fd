/*
 * Dialog fragment that invites friends to a community event. popUp stores the event in the
 * fragment arguments and shows the dialog. onCreateDialog builds a full-width dialog with an
 * up/down window animation, and onCreateView unwraps the event to fill member avatars, the
 * joined-members text, the image and the logo. Tapping invite launches the invite flow and sets
 * shared. The next onResume, which happens when the user returns, then dismisses the popup.
 */
package com.evvenix.sweatwithkayla.communityevent;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.fragment.SweatDialog;
import com.evvenix.sweatwithkayla.utils.Images;

import org.parceler.Parcels;

public class EventInviteFriendPopup extends SweatDialog {
    private static final String TAG = EventInviteFriendPopup.class.getSimpleName();

    private static final String ARG_EVENT = "event";

    @BindView(R.id.profiles)
    ProfileCollectionView profileCollectionView;
    @BindView(R.id.image)
    AppCompatImageView imageView;
    @BindView(R.id.logo)
    AppCompatImageView logoView;
    @BindView(R.id.member_joined)
    TextView memberJoinedTextView;

    private CommunityEvent communityEvent;

    private boolean shared;

    public static void popUp(FragmentManager fragmentManager, CommunityEvent communityEvent)
    {
        final EventInviteFriendPopup eventInviteFriendPopup = new EventInviteFriendPopup();

        Bundle args = new Bundle();
        // Kept in arguments so the fragment still has its event when the framework recreates it.
        args.putParcelable(ARG_EVENT, Parcels.wrap(communityEvent));

        eventInviteFriendPopup.setArguments(args);
        eventInviteFriendPopup.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.event_invite_friend_popup, container, false);

        ButterKnife.bind(this, view);

        // Arguments are only present when shown through popUp; otherwise this dereference fails.
        communityEvent = Parcels.unwrap(getArguments().getParcelable(ARG_EVENT));
        profileCollectionView.setProfiles(communityEvent.getParticipatingMembers().getImageUrls(),
                communityEvent.getParticipatingMembers().getMemberCountInText(getContext()));
        memberJoinedTextView.setText(
                communityEvent.getParticipatingMembers().getParticipatingMembersText(getContext(), true));
        Images.loadImage(communityEvent.getImage(), imageView);
        Images.loadImage(communityEvent.getLogo(), logoView);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.FullScreenDialogTheme);
        // Sets the enter and exit animation for this dialog's window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogUpDownAnimation;
        dialog.setContentView(R.layout.general_popup);
        // Full screen width, height sized to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses on return from the invite flow; a plain resume without inviting keeps the
        // popup open.
        if(shared){
            // dismissAllowingStateLoss does not throw if the state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.close_button)
    public void onCloseButtonClicked(){
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.invite_button)
    public void onInviteButtonClicked(){
        CommunityEvent.inviteFriend(getActivity());
        // Set after launching the invite, so the dismissal happens on the following resume rather
        // than immediately.
        shared = true;
    }
}
