/*
 * Connects HiitWorkoutFragment's annotated view fields to the views of its inflated layout. It
 * also forwards clicks on the event create icon and the edit label to onAddEvent and onEventEdit.
 * ButterKnife.bind in the fragment's onCreateView runs the constructor. unbind, called from
 * onDestroyView, nulls every field and detaches both listeners, and the fragment's null checks on
 * its pickers rely on that.
 */
package com.evvenix.sweatwithkayla.workout.cardio;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.widget.DynamicCircle;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class HiitWorkoutFragment_ViewBinding implements Unbinder
{
    private HiitWorkoutFragment target;

    /**
     * Kept so unbind can detach the click listeners set in the constructor.
     */
    private View eventCreateIconView;
    private View eventEditTextClickView;

    @UiThread
    public HiitWorkoutFragment_ViewBinding(final HiitWorkoutFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        // The quoted text names the field in the error message.
        target.progressCircle = Utils.findRequiredViewAsType(source, R.id.cardio_progress_circle, "field 'progressCircle'", DynamicCircle.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.cardio_time, "field 'mTime'", TextView.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.cardio_down_arrow, "field 'down'", TextView.class);
        target.up = Utils.findRequiredViewAsType(source, R.id.cardio_up_arrow, "field 'up'", TextView.class);
        target.restPicker = Utils.findRequiredViewAsType(source, R.id.hiit_rest_length_picker, "field 'restPicker'", NumberPicker.class);
        target.workPicker = Utils.findRequiredViewAsType(source, R.id.hiit_work_length_picker, "field 'workPicker'", NumberPicker.class);
        target.already = Utils.findRequiredViewAsType(source, R.id.overview_already_finish, "field 'already'", TextView.class);
        View view;
        // The view is looked up once, then cast for the field and given the listener, so the field
        // and the click target are the same view.
        view = Utils.findRequiredView(source, R.id.event_create_icon, "field 'eventCreateButton' and method 'onAddEvent'");
        target.eventCreateButton = Utils.castView(view, R.id.event_create_icon, "field 'eventCreateButton'", AppCompatImageView.class);
        eventCreateIconView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its reset is posted
        // on the main thread, so a quick double tap calls onAddEvent once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAddEvent();
            }
        });

        target.eventEditView = Utils.findRequiredView(source, R.id.edit_view, "field 'eventEditView'");
        target.eventEditIcon = Utils.findRequiredViewAsType(source, R.id.event_edit_icon, "field 'eventEditIcon'", AppCompatImageView.class);
        target.eventDetailView = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDetailView'", SweatTextView.class);
        view = Utils.findRequiredView(source, R.id.event_edit, "field 'eventEditText' and method 'onEventEdit'");
        target.eventEditText = Utils.castView(view, R.id.event_edit, "field 'eventEditText'", SweatTextView.class);
        eventEditTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEventEdit();
            }
        });
    }

    /**
     * Works once per binding: target is cleared first, so a second call throws.
     */
    @Override
    public void unbind()
    {
        HiitWorkoutFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressCircle = null;
        target.mTime = null;
        target.down = null;
        target.up = null;
        target.restPicker = null;
        target.workPicker = null;
        target.already = null;
        target.eventCreateButton = null;
        target.eventEditView = null;
        target.eventEditIcon = null;
        target.eventDetailView = null;
        target.eventEditText = null;

        // Removing the listeners drops their captured reference to the fragment.
        eventCreateIconView.setOnClickListener(null);
        eventCreateIconView = null;

        eventEditTextClickView.setOnClickListener(null);
        eventEditTextClickView = null;
    }
}
