/*
 * A FrameLayout that inflates its own equipment layout, binds its child views and shows equipment
 * in a horizontal list under a subtitle. Callers switch between loading, retry and list states
 * with showLoading and showRetry, and fill the list with populateEquipmentList. A tap on the retry
 * layout hides it and notifies the registered RetryListener.
 */
package com.evvenix.sweatwithkayla.program;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.NestedHorizontalListOptimiser;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.workout.newactiveworkout.OverviewEquipmentAdapter;

import java.util.ArrayList;

public class ProgramEquipmentView extends FrameLayout {
    @BindView(R.id.equipment_subtitle)
    SweatTextView equipmentSubtitle;
    @BindView(R.id.equipment_list)
    RecyclerView equipmentList;
    @BindView(R.id.loading_gauge)
    DropLoadingGauge loadingGauge;
    @BindView(R.id.retry_layout)
    View retryLayout;

    /**
     * Optional; if none is set, retry still hides the retry layout.
     */
    private RetryListener retryListener;

    public ProgramEquipmentView(Context context) {
        super(context);

        init(context);
    }

    public ProgramEquipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ProgramEquipmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public ProgramEquipmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    /**
     * All four constructors end here. Inflating into this view must come before binding, because
     * bind looks the ids up under this view and throws if any is absent.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_program_equipment_view, this);
        ButterKnife.bind(this, this);
    }

    public void populateEquipmentList(ArrayList<Equipment> items) {
        // Null and empty are treated alike: the subtitle switches to the no-equipment text and the
        // list is removed from the layout with GONE.
        if (items == null || items.isEmpty()) {
            equipmentSubtitle.setText(R.string.workout_overview_no_equipment);
            equipmentList.setVisibility(View.GONE);
            return;
        }

        equipmentSubtitle.setText(R.string.equipment_description_program);
        // The first non-empty call sets up the layout manager, margin decoration and adapter;
        // later calls only pass new items to the existing adapter, so the decoration is added once
        // and margins do not stack.
        if (equipmentList.getAdapter() != null) {
            ((OverviewEquipmentAdapter) equipmentList.getAdapter()).updateEquipments(items);
        } else {
            Resources res = getResources();
            equipmentList.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            equipmentList.addItemDecoration(new RecyclerViewMarginDecoration(
                    res.getDimensionPixelSize(R.dimen.dimen_8dp), 0, 0));
            equipmentList.setAdapter(new OverviewEquipmentAdapter(items));
            NestedHorizontalListOptimiser.smoothScrolling(equipmentList);
        }
    }

    @OnClick(R.id.retry_layout)
    public void retry() {
        showRetry(false);

        if (retryListener != null) {
            retryListener.retry();
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void showLoading(boolean showLoading) {
        // INVISIBLE keeps the space of the gauge and the list in the layout, so toggling does not
        // shift nearby views.
        loadingGauge.setVisibility(showLoading ? View.VISIBLE : INVISIBLE);
        equipmentList.setVisibility(showLoading ? INVISIBLE : View.VISIBLE);
    }

    public void showRetry(boolean showRetry) {
        // Both this and showLoading set the list's visibility, so when they are combined the later
        // call decides it; for example, showLoading(false) after showRetry(true) makes the list
        // visible again.
        retryLayout.setVisibility(showRetry ? View.VISIBLE : INVISIBLE);
        equipmentList.setVisibility(showRetry ? INVISIBLE : View.VISIBLE);
    }

    public interface RetryListener {
        void retry();
    }
}
