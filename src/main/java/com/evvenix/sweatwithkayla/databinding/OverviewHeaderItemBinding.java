/*
 * Declares typed references for an overview header: completion texts, a SeeMoreTextView
 * description, a focus image with its frame, a headline, seven TableCell rows and an included dark
 * banner. They are assigned once by a constructor that subclasses call with views they have
 * already located.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Headline;
import com.evvenix.sweatwithkayla.ui.components.SeeMoreTextView;
import com.evvenix.sweatwithkayla.ui.components.TableCell;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public abstract class OverviewHeaderItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final SweatTextView alreadyCompletedText;
    @NonNull
    public final SeeMoreTextView description;
    /**
     * focusImage and imageFrame are separate references, so the image and the frame around it can
     * be handled independently.
     */
    @NonNull
    public final AppCompatImageView focusImage;
    @NonNull
    public final Headline header;
    @NonNull
    public final FrameLayout imageFrame;
    @NonNull
    public final TableCell lissActivityType;
    @NonNull
    public final TableCell myEquipment;
    @NonNull
    public final TableCell restInterval;
    @NonNull
    public final TableCell scheduleWorkout;
    @NonNull
    public final TableCell shareWorkout;
    /**
     * trialMessage is the included banner's own binding, not a View, so the banner's views are
     * reached through its fields.
     */
    @NonNull
    public final LayoutDarkBannerBinding trialMessage;
    @NonNull
    public final TableCell workInterval;
    @NonNull
    public final SweatTextView workoutCompletion;
    @NonNull
    public final TableCell workoutSetting;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters follow the field order. Seven share the TableCell type and two share the
     * SweatTextView type, so a swapped argument still compiles but wires the wrong row or text.
     */
    public OverviewHeaderItemBinding(Object bindingComponent, View root, int localFieldCount
        , SweatTextView alreadyCompletedText
        , SeeMoreTextView description
        , AppCompatImageView focusImage
        , Headline header
        , FrameLayout imageFrame
        , TableCell lissActivityType
        , TableCell myEquipment
        , TableCell restInterval
        , TableCell scheduleWorkout
        , TableCell shareWorkout
        , LayoutDarkBannerBinding trialMessage
        , TableCell workInterval
        , SweatTextView workoutCompletion
        , TableCell workoutSetting
    ) {
        // The superclass gets the root and field count first; each reference below is then stored
        // once and, being final, never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.alreadyCompletedText = alreadyCompletedText;
        this.description = description;
        this.focusImage = focusImage;
        this.header = header;
        this.imageFrame = imageFrame;
        this.lissActivityType = lissActivityType;
        this.myEquipment = myEquipment;
        this.restInterval = restInterval;
        this.scheduleWorkout = scheduleWorkout;
        this.shareWorkout = shareWorkout;
        this.trialMessage = trialMessage;
        this.workInterval = workInterval;
        this.workoutCompletion = workoutCompletion;
        this.workoutSetting = workoutSetting;
    }
}
