/*
 * Binds ProgramEquipmentView's subtitle, list, gauge and retry layout, and makes taps on the retry
 * layout call retry through a debounced listener; ProgramEquipmentView.init reaches this class
 * through ButterKnife.bind(this, this).
 */
package com.evvenix.sweatwithkayla.program;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;

public class ProgramEquipmentView_ViewBinding implements Unbinder {
    private ProgramEquipmentView target;

    private View view7f0a0647;

    /**
     * The view is its own lookup root, so the children inflated into it are found.
     */
    public ProgramEquipmentView_ViewBinding(ProgramEquipmentView target) {
        this(target, target);
    }

    public ProgramEquipmentView_ViewBinding(ProgramEquipmentView target, View source) {
        this.target = target;

        target.equipmentSubtitle = Utils.findRequiredViewAsType(source, R.id.equipment_subtitle, "field 'equipmentSubtitle'", SweatTextView.class);
        target.equipmentList = Utils.findRequiredViewAsType(source, R.id.equipment_list, "field 'equipmentList'", RecyclerView.class);
        target.loadingGauge = Utils.findRequiredViewAsType(source, R.id.loading_gauge, "field 'loadingGauge'", DropLoadingGauge.class);
        // retryLayout is both a field and the click target, unlike the activities' retry_button,
        // which only gets a listener.
        View view = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout' and method 'retry'");
        target.retryLayout = view;
        view7f0a0647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        ProgramEquipmentView target = this.target;
        // Calling unbind twice throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.equipmentSubtitle = null;
        target.equipmentList = null;
        target.loadingGauge = null;
        target.retryLayout = null;

        // view7f0a0647 is the only view given a listener here, so it is the only one detached.
        view7f0a0647.setOnClickListener(null);
        view7f0a0647 = null;
    }
}
