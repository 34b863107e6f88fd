/*
 * Wires an EventEditPopup to its layout: the constructor looks up each required view under source,
 * stores it in the popup's fields and attaches debounced click listeners that forward to
 * deleteEvent, onConfirmationButtonClicked and onRetry. unbind reverses this by clearing the
 * fields and detaching those three listeners, and it can succeed only once per binding.
 */
package com.evvenix.sweatwithkayla.planner;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.ui.widget.picker.SweatTimePicker;

public class EventEditPopup_ViewBinding implements Unbinder {
    /**
     * The popup being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private EventEditPopup target;

    /**
     * Views that received click listeners here, kept so unbind can still reach them after the
     * popup's own fields have been nulled.
     */
    private View view7f0a0213;
    private View view7f0a00f4;
    private View view7f0a0643;

    public EventEditPopup_ViewBinding(EventEditPopup target, View source) {
        this.target = target;

        // Each findRequiredView call throws if the id is missing under source, and the quoted text
        // names the field or method in that error, so a layout that drops a view fails here rather
        // than later with a null field.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", SweatTextView.class);
        target.dateList = Utils.findRequiredViewAsType(source, R.id.date_list, "field 'dateList'", RecyclerView.class);
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", SweatTimePicker.class);
        // The delete row is both stored in a field and made clickable, so one lookup serves both
        // and the error text names both.
        View view = Utils.findRequiredView(source, R.id.delete_event_layout, "field 'deleteEventLayout' and method 'deleteEvent'");
        target.deleteEventLayout = view;
        view7f0a0213 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable has
        // run on the main thread, so a quick double tap calls deleteEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteEvent();
            }
        });
        target.deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'deleteIcon'", AppCompatImageView.class);
        target.deleteEvent = Utils.findRequiredViewAsType(source, R.id.delete_event, "field 'deleteEvent'", SweatTextView.class);
        view = Utils.findRequiredView(source, R.id.button_layout, "field 'bottomButton' and method 'onConfirmationButtonClicked'");
        target.bottomButton = view;
        view7f0a00f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmationButtonClicked();
            }
        });
        target.buttonTextView = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonTextView'", SweatTextView.class);
        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
        target.fullDialogLoading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'fullDialogLoading'", DropLoadingGauge.class);
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
        // The retry button has no field in the popup, and only its click is bound, so view7f0a0643
        // is the only reference to it.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetry'");
        view7f0a0643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the null check and the clearing below use the same reference
        // after this.target is nulled.
        EventEditPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.titleView = null;
        target.dateList = null;
        target.timePicker = null;
        target.deleteEventLayout = null;
        target.deleteIcon = null;
        target.deleteEvent = null;
        target.bottomButton = null;
        target.buttonTextView = null;
        target.loadingGauge = null;
        target.fullDialogLoading = null;
        target.content = null;
        target.retryLayout = null;

        // Listeners are removed through the stored views, not through the target's fields, which
        // were just nulled; view7f0a0643 has no target field at all.
        view7f0a0213.setOnClickListener(null);
        view7f0a0213 = null;
        view7f0a00f4.setOnClickListener(null);
        view7f0a00f4 = null;
        view7f0a0643.setOnClickListener(null);
        view7f0a0643 = null;
    }
}
