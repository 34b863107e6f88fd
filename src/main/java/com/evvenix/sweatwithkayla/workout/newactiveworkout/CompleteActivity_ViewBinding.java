/*
 * Connects CompleteActivity's view fields to the views in its content. The constructor finds each
 * of the eleven ids in a source view, using the window's decor view when none is given, checks its
 * type and assigns it to the matching package-private field, failing if a view is absent. unbind
 * sets every field back to null and detaches this binder from the activity, so a second call
 * throws instead of silently doing nothing. The ids and field names here must stay in step with
 * the BindView annotations and the activity_complete layout.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class CompleteActivity_ViewBinding implements Unbinder
{
    private CompleteActivity target;

    /**
     * Binds against the whole window, so it has to run after setContentView has put the layout in
     * place.
     */
    public CompleteActivity_ViewBinding(CompleteActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public CompleteActivity_ViewBinding(CompleteActivity target, View source)
    {
        this.target = target;

        // The plain View fields are found without a type check; the image and text fields are also
        // checked against AppCompatImageView or TextView.
        target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
        target.confettiBackground = Utils.findRequiredView(source, R.id.confetti_background, "field 'confettiBackground'");
        target.confettiDarker = Utils.findRequiredViewAsType(source, R.id.confetti_darker, "field 'confettiDarker'", AppCompatImageView.class);
        target.confettiLighter = Utils.findRequiredViewAsType(source, R.id.confetti_lighter, "field 'confettiLighter'", AppCompatImageView.class);
        target.medalForeground = Utils.findRequiredView(source, R.id.medal_foreground, "field 'medalForeground'");
        target.medalBottomDarker = Utils.findRequiredViewAsType(source, R.id.medal_bottom_darker, "field 'medalBottomDarker'", AppCompatImageView.class);
        target.medalTop = Utils.findRequiredViewAsType(source, R.id.medal_top, "field 'medalTop'", AppCompatImageView.class);
        target.medalMiddleLighter = Utils.findRequiredViewAsType(source, R.id.medal_middle_lighter, "field 'medalMiddleLighter'", AppCompatImageView.class);
        target.textContainer = Utils.findRequiredView(source, R.id.text_container, "field 'textContainer'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind()
    {
        CompleteActivity target = this.target;
        // The stored target doubles as the bound/unbound flag, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.background = null;
        target.confettiBackground = null;
        target.confettiDarker = null;
        target.confettiLighter = null;
        target.medalForeground = null;
        target.medalBottomDarker = null;
        target.medalTop = null;
        target.medalMiddleLighter = null;
        target.textContainer = null;
        target.title = null;
        target.subtitle = null;
    }
}
