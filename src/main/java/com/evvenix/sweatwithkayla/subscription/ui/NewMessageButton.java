/*
 * Shows a program card inside a message: the trainer name, the program acronym as its title, a
 * card image, and a shimmer effect. setButtonInfo fills the views and starts the shimmer each time
 * it runs. It also sets a click handler on bodyContainer that forwards taps to an
 * OnNewMessageClickedListener. InAppMessageItem sets that listener to pass body clicks up as its
 * own message-body event.
 */
package com.evvenix.sweatwithkayla.subscription.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.dashboard.ProgramSummary;
import com.evvenix.sweatwithkayla.ui.shimmer.ShimmerLayout;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class NewMessageButton extends FrameLayout {
    /**
     * One set of options is shared by every instance. Images are cached in memory and on disk and
     * rotated per EXIF data. A blank white drawable shows while loading, and the default profile
     * image is used for an empty URI or a failed load.
     */
    private static final DisplayImageOptions NEW_MESSAGE_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageForEmptyUri(R.drawable.default_profile_image)
            .showImageOnLoading(R.drawable.blank_white)
            .showImageOnFail(R.drawable.default_profile_image)
            .build();
    @BindView(R.id.body_container)
    CardView bodyContainer;
    @BindView(R.id.shimmer_container)
    CardView shimmerContainer;
    @BindView(R.id.program_image)
    AppCompatImageView programImage;
    @BindView(R.id.trainer_name)
    SweatTextView trainerName;
    @BindView(R.id.program_title)
    SweatTextView programTitle;
    @BindView(R.id.new_shimmer)
    ShimmerLayout newShimmer;

    private OnNewMessageClickedListener onNewMessageClickedListener;

    public NewMessageButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NewMessageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewMessageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NewMessageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_new_message_button, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Does nothing when the shimmer view is unbound, rather than throwing.
     */
    private void startShimmerAnim() {
        if (newShimmer != null) {
            newShimmer.startShimmerAnimation();
        }
    }

    public void setButtonInfo(ProgramSummary programSummary, boolean isProgram) {
        trainerName.setText(programSummary.getTrainerName());
        programTitle.setText(programSummary.getAcronym());
        String image = programSummary.getCardImage();
        // A null or whitespace-only URL, such as "  ", which trims to empty, never reaches the
        // loader and shows the default image directly.
        if (image != null && !image.trim().isEmpty())
            Images.loadImage(image, programImage, NEW_MESSAGE_IMAGE_OPTIONS);
        else programImage.setImageResource(R.drawable.default_profile_image);
        // The listener field is read when the card is tapped, so it may be set after this call.
        bodyContainer.setOnClickListener((view) -> {
            if (onNewMessageClickedListener != null) {
                onNewMessageClickedListener.onMessageBodyClicked();
            }
        });
        startShimmerAnim();
    }

    public void setOnNewMessageClickedListener(OnNewMessageClickedListener onNewMessageClickedListener) {
        this.onNewMessageClickedListener = onNewMessageClickedListener;
    }

    public interface OnNewMessageClickedListener {
        void onMessageBodyClicked();
    }
}
