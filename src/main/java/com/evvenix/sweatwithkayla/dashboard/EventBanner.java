/*
 * Builds a collapsible dashboard card for a community event. The constructor inflates a layout,
 * binds its child views, reads the saved expanded/collapsed flag from GlobalDashboard and fills
 * the views from the CommunityEvent. The button text depends on whether the member is
 * participating, whether the event is in progress, or how many days remain before it starts.
 * Tapping the expand/contract icon flips and saves the flag, then updateExpandContract runs
 * ValueAnimators that resize the container, grow or shrink the member row and fade the text. Taps
 * on the card or its button go to an optional listener.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.communityevent.ProfileCollectionView;
import com.evvenix.sweatwithkayla.entities.CommunityEvent;
import com.evvenix.sweatwithkayla.globals.GlobalDashboard;
import com.evvenix.sweatwithkayla.utils.ConstraintSetWrapper;
import com.evvenix.sweatwithkayla.utils.DateTimeUtils;

public class EventBanner extends FrameLayout {

    /**
     * Event shown by the banner; set once in the constructor and read only by updateUI.
     */
    private CommunityEvent communityEvent;

    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.banner)
    CardView banner;
    @BindView(R.id.logo)
    AppCompatImageView logo;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.expand_contract_button)
    AppCompatImageView expandContractButton;
    @BindView(R.id.banner_button)
    TextView button;
    @BindView(R.id.date_details)
    TextView dateDetails;
    @BindView(R.id.community_members)
    LinearLayout communityMembers;
    @BindView(R.id.community_members_images)
    ProfileCollectionView communityMemberImages;
    @BindView(R.id.community_members_text)
    TextView communityMembersText;
    @BindView(R.id.divider)
    View divider;

    /**
     * Current fade animator, kept so that a new toggle can cancel a fade that is still running
     * before it starts the opposite one.
     */
    private ValueAnimator alphaAnimator;

    /**
     * Overwritten in init from GlobalDashboard, so the initial true only holds before that read.
     */
    private boolean bannerExpanded = true;
    private OnShowEventDescriptionListener showEventDescriptionListener;

    public EventBanner(Context context, CommunityEvent communityEvent) {
        super(context);
        this.communityEvent = communityEvent;
        init();
    }

    private void init() {
        // Inflation must come before ButterKnife.bind, because binding looks up the child views by
        // id; updateUI then relies on every bound field being set.
        inflate(getContext(), R.layout.layout_event_banner, this);
        ButterKnife.bind(this, this);

        bannerExpanded = GlobalDashboard.getEventBannerExpanded();

        updateUI();
    }

    /**
     * Fills text and visibility from communityEvent, adjusts the layout when the member row is
     * hidden, and collapses without animation if the saved state is collapsed.
     */
    private void updateUI() {
        description.setText(communityEvent.getMessage());

        if (!communityEvent.isMemberParticipating()) {
            button.setText(R.string.sweat_challenge_join_the_challenge);
            button.setVisibility(VISIBLE);

            // The member row needs at least four profile images: with 3 it is hidden, with 4 or
            // more it shows the text and images.
            if (communityEvent.getParticipatingMembers().getImageUrls().size() < 4) {
                // Show only the button if there aren't enough members to show details
                // about
                communityMembers.setVisibility(GONE);
            } else {
                communityMembers.setVisibility(VISIBLE);

                communityMembersText.setText(communityEvent.getParticipatingMembers().getParticipatingMembersText(getContext(), communityEvent.isMemberParticipating()));
                communityMemberImages.setProfiles(communityEvent.getParticipatingMembers().getImageUrls(), communityEvent.getParticipatingMembers().getMemberCountInText(getContext()));
            }
        } else {

            communityMembers.setVisibility(GONE);

            if (communityEvent.inProgress()) {
                button.setText(R.string.sweat_challenge_inprogress_button);
            } else {
                // One is added to the helper's result, so a result of 0 gives daysToStart 1 and
                // the "starts tomorrow" text, and a result of 4 gives "starts in 5 days"; any
                // value of 1 or less, negatives included, takes the tomorrow branch.
                int daysToStart = DateTimeUtils.daysBetweenTwoDates(System.currentTimeMillis(), communityEvent.getStartDateMs()) + 1;

                if (daysToStart <= 1) {
                    button.setText(R.string.sweat_challenge_starts_tomorrow);
                } else {
                    button.setText(getResources().getString(R.string.sweat_challenge_starts_in_days, String.valueOf(daysToStart)));
                }
            }
        }

        dateDetails.setText(communityEvent.getEventDateRange());
        // With the member row gone, the divider is hidden and the banner's bottom is constrained
        // to the parent's bottom with a 12dp bottom margin.
        if (communityMembers.getVisibility() == GONE) {
            divider.setVisibility(GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(parent);
            constraintSet.connect(R.id.banner, ConstraintSet.BOTTOM, R.id.parent, ConstraintSet.BOTTOM);
            constraintSet.applyTo(parent);

            MarginLayoutParams lp = (MarginLayoutParams) banner.getLayoutParams();
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
            banner.setLayoutParams(lp);
        }

        expandContractButton.setActivated(bannerExpanded);

        // Only the collapsed state needs work here; with allowAnimate false the container height
        // is set directly and the other animators run with zero duration.
        if (!bannerExpanded) {
            updateExpandContract(false);
        }
    }

    /**
     * A tap on the card does the same as a tap on its button.
     */
    @OnClick(R.id.banner)
    public void banner() {
        showDescription();
    }


    /**
     * Update listener for an int ValueAnimator; each frame sets the container height in pixels to
     * the animated value, so it cannot be used with a float animator.
     */
    public void updateContainerHeight(ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = newHeight;
        container.setLayoutParams(params);
    }

    /**
     * Update listener for a float animator; applies the same alpha to description, button, date
     * and, when it is not null, the extra view.
     */
    public void fadeContent(View view, ValueAnimator animation) {
        float newAlpha = (float) animation.getAnimatedValue();

        description.setAlpha(newAlpha);
        button.setAlpha(newAlpha);
        dateDetails.setAlpha(newAlpha);

        if (view != null) {
            view.setAlpha(newAlpha);
        }
    }

    /**
     * Scales a view's top margin and height by the animated fraction; with startTopMargin 20,
     * startHeight 60 and a value of 0.5 they become 10 and 30 pixels. Requires a float animator
     * and MarginLayoutParams; a null view is skipped.
     */
    static void animateTopMarginAndHeight(View view, int startTopMargin, int startHeight, ValueAnimator valueAnimator) {
        if (view != null) {
            float animationValue = (float) valueAnimator.getAnimatedValue();
            MarginLayoutParams lp = (MarginLayoutParams) view
                    .getLayoutParams();
            lp.topMargin = (int) (startTopMargin * animationValue);
            lp.height = (int) (startHeight * animationValue);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Same computation as animateTopMarginAndHeight; it is driven by an animator running from 1 to
     * 0, so the margin and height shrink to zero.
     */
    static void animateTopMarginAndHeightInverse(View view, int startTopMargin, int startHeight, ValueAnimator valueAnimator) {
        if (view != null) {
            float animationValue = (float) valueAnimator.getAnimatedValue();
            MarginLayoutParams lp = (MarginLayoutParams) view
                    .getLayoutParams();
            lp.topMargin = (int) (startTopMargin * animationValue);
            lp.height = (int) (startHeight * animationValue);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Same as updateContainerHeight; it is attached to the animated collapse.
     */
    public void updateContainerHeightAnimated(ValueAnimator animation) {
        int newHeight = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = newHeight;
        container.setLayoutParams(params);
    }

    /**
     * Same as fadeContent; it is attached to the fade-in when expanding.
     */
    public void fadeContentAnimated(View view, ValueAnimator animation) {
        float newAlpha = (float) animation.getAnimatedValue();
        description.setAlpha(newAlpha);
        button.setAlpha(newAlpha);
        dateDetails.setAlpha(newAlpha);

        if (view != null) {
            view.setAlpha(newAlpha);
        }
    }

    /**
     * Sizes the container for the current bannerExpanded value. When expanding, it computes a
     * target height from measured children and margins and grows the member row; when collapsing,
     * it uses a fixed height and shrinks the row. With allowAnimate false, the animators get zero
     * duration.
     */
    private void updateExpandContract(boolean allowAnimate) {
        expandContractButton.setActivated(bannerExpanded);

        if (bannerExpanded) {
            int topMargin = ((MarginLayoutParams) logo.getLayoutParams()).topMargin;
            int descMargin = ((MarginLayoutParams) description.getLayoutParams()).topMargin;
            int descMarginLeft = ((MarginLayoutParams) description.getLayoutParams()).leftMargin;
            int descMarginRight = ((MarginLayoutParams) description.getLayoutParams()).rightMargin;

            // The description is measured at the container width minus its side margins, with
            // unspecified height, so its measured height covers all wrapped lines. This branch is
            // reached only from toggle, after layout, so the container already has a measured
            // width.
            int widthSpec = MeasureSpec.makeMeasureSpec(container.getMeasuredWidth() - descMarginLeft - descMarginRight, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            description.measure(widthSpec, heightSpec);

            int buttonMargin = ((MarginLayoutParams) button.getLayoutParams()).topMargin;
            int date = ((MarginLayoutParams) dateDetails.getLayoutParams()).topMargin;
            int dateBottomMargin = ((MarginLayoutParams) dateDetails.getLayoutParams()).bottomMargin;
            // The target height is a fixed 24dp plus the measured heights of description, button
            // and date and their margins, plus the logo's top margin; button and date reuse their
            // last measured heights.
            int height = getResources().getDimensionPixelSize(R.dimen.dimen_24dp) + description.getMeasuredHeight() + button.getMeasuredHeight() + dateDetails.getMeasuredHeight() + topMargin + descMargin + buttonMargin + date + dateBottomMargin;

            ValueAnimator animator = ValueAnimator.ofInt(container.getMeasuredHeight(), height);
            animator.addUpdateListener(this::updateContainerHeight);
            animator.setDuration(allowAnimate ? 300 : 0);
            animator.start();

            // The text is measured at exactly its current measured width, and the row height
            // becomes the taller of the images and the text.
            int imageHeightSpec = MeasureSpec.makeMeasureSpec(communityMembersText.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int textHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            communityMembersText.measure(imageHeightSpec, textHeightSpec);
            int imageAndTextHeight = Math.max(communityMemberImages.getMeasuredHeight(), communityMembersText.getMeasuredHeight());

            int defaultMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);

            // Grows the member row's top margin from 0 to 20dp and its height from 0 to
            // imageAndTextHeight.
            ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1f);
            animator2.addUpdateListener(animation -> animateTopMarginAndHeight(communityMembers, defaultMargin, imageAndTextHeight, animation));
            animator2.setDuration(allowAnimate ? 300 : 0);
            animator2.start();

            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }

            alphaAnimator = ValueAnimator.ofFloat(0, 1f);
            alphaAnimator.addUpdateListener(animation -> fadeContentAnimated(communityMembers, animation));
            alphaAnimator.setDuration(allowAnimate ? 400 : 0);
            alphaAnimator.start();
        } else {
            // The collapsed height is 24dp plus 2 × 20dp, which is 64dp.
            int height = getResources().getDimensionPixelSize(R.dimen.dimen_24dp) + (getResources().getDimensionPixelSize(R.dimen.dimen_20dp) * 2);
            // Without animation the height is applied at once; this is the path updateUI takes
            // during construction, when the measured height may still be zero.
            if (allowAnimate) {
                ValueAnimator animator = ValueAnimator.ofInt(container.getMeasuredHeight(), height);
                animator.addUpdateListener(this::updateContainerHeightAnimated);
                animator.setDuration(allowAnimate ? 300 : 0);
                animator.start();
            } else {
                ViewGroup.LayoutParams params = container.getLayoutParams();
                params.height = height;
                container.setLayoutParams(params);
            }

            // The row shrinks from its current measured height toward zero.
            int startHeight = communityMembers.getMeasuredHeight();
            int defaultMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);

            ValueAnimator animator2 = ValueAnimator.ofFloat(1f, 0);
            animator2.addUpdateListener(animation -> animateTopMarginAndHeightInverse(communityMembers, defaultMargin, startHeight, animation));
            animator2.setDuration(allowAnimate ? 300 : 0);
            animator2.start();

            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            // The fade starts from the description's current alpha, so a fade-in that is cut short
            // continues down from where it stopped instead of jumping to 1.
            alphaAnimator = ValueAnimator.ofFloat(description.getAlpha(), 0);
            alphaAnimator.addUpdateListener(animation -> fadeContent(communityMembers, animation));
            alphaAnimator.setDuration(allowAnimate ? 200 : 0);
            alphaAnimator.start();
        }
    }

    public void setOnShowEventDescriptionListener(OnShowEventDescriptionListener showEventDescriptionListener) {
        this.showEventDescriptionListener = showEventDescriptionListener;
    }

    @OnClick(R.id.expand_contract_button)
    public void toggle() {
        // The flag is saved before animating, so a banner built later starts in this state.
        bannerExpanded = !bannerExpanded;
        GlobalDashboard.setEventBannerExpanded(bannerExpanded);
        updateExpandContract(true);
    }

    public void setVerticalMargin(int top, int bottom) {
        ConstraintSetWrapper.setVerticalMargin(parent, banner.getId(), top, bottom);
    }

    @OnClick(R.id.banner_button)
    public void showDescription() {
        // Nothing happens when no listener has been set.
        if (showEventDescriptionListener != null) {
            showEventDescriptionListener.showEventDescription();
        }
    }

    public interface OnShowEventDescriptionListener {
        void showEventDescription();
    }
}
