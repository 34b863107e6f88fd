/*
 * Holds the typed view references for the program-complete layout: a ConstraintLayout, a Headline,
 * a medal image, a Button and the binding of an included share medal layout. The constructor only
 * stores what a subclass passes in, after giving the binding component, root view and count of
 * observed local fields to ViewDataBinding.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.components.Headline;

public abstract class ActivityProgramCompleteBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Headline headline;

    @NonNull
    public final AppCompatImageView medalImage;

    /**
     * A nested binding rather than a view, and the included layout's own views are reached through
     * it.
     */
    @NonNull
    public final ShareMedalBinding shareMedal;

    @NonNull
    public final Button shareTrophy;

    public ActivityProgramCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, Headline headline, AppCompatImageView medalImage, ShareMedalBinding shareMedal, Button shareTrophy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.headline = headline;
        this.medalImage = medalImage;
        this.shareMedal = shareMedal;
        this.shareTrophy = shareTrophy;
    }

}
