/*
 * Shows the equipment needed for the current workout as one list with three headed sections:
 * warm-up items, then workout items, then items flagged as recommended. onCreateView inflates and
 * binds the layout, picks a tint colour and calls initUI. initUI reads equipment from
 * GlobalWorkout and ActiveWorkoutSession and builds the adapter rows. The tint is kept across
 * recreation through onSaveInstanceState. When the tab becomes visible inside
 * CardioOverviewActivity, the tint is replaced with that activity's primary colour.
 */
package com.evvenix.sweatwithkayla.workout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Equipment;
import com.evvenix.sweatwithkayla.globals.GlobalWorkout;
import com.evvenix.sweatwithkayla.ui.widget.SimpleDividerItemDecoration;
import com.evvenix.sweatwithkayla.workout.activeworkout.ActiveWorkoutSession;
import com.evvenix.sweatwithkayla.workout.cardio.CardioOverviewActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A row with type 1001 is a section header carrying a title, and a row with type 0 carries one
 * Equipment.
 */
public class EquipmentTabFragment extends Fragment {

    /**
     * Bundle key under which mColor survives recreation.
     */
    private static final String PARAM_COLOR = "color";

    @BindView(R.id.equipment_list)
    RecyclerView list;
    private EquipmentAdapter adapter;

    private View mView;

    /**
     * Tint passed to the adapter, taken from the workout at creation, the saved state, or the
     * cardio activity's primary colour.
     */
    private int mColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_equipment, container, false);
        ButterKnife.bind(this, mView);

        // A restored colour wins over the workout's colour, so a primary colour set by
        // updateTextColour is not reset on rotation.
        if (savedInstanceState != null)
            mColor = savedInstanceState.getInt(PARAM_COLOR);
        else
            mColor = ActiveWorkoutSession.getInstance().getCurrentWorkout().getColorResId();
        initUI();

        return mView;
    }

    /**
     * Returns without an adapter when there is no activity, view or current work, so later colour
     * updates are skipped because adapter stays null.
     */
    private void initUI() {
        if (getActivity() == null || mView == null || GlobalWorkout.getWork() == null)
            return;

        // Copies the work's list so that sorting it does not reorder the list held by the work.
        ArrayList<Equipment> totalEquipment = new ArrayList<>(GlobalWorkout.getWork().getEquipment());
        ArrayList<Equipment> warmUpEquipment = ActiveWorkoutSession.getInstance().getWarmUpEquipment();

        Collections.sort(totalEquipment, new Equipment.AlphabeticalSorter());
        Collections.sort(warmUpEquipment, new Equipment.AlphabeticalSorter());

        ArrayList<EquipmentAdapter.DisplayEquipment> displayEquipment = new ArrayList<>();

        // Add warm up hint and equipment
        if (!warmUpEquipment.isEmpty()) {
            EquipmentAdapter.DisplayEquipment hint = new EquipmentAdapter.DisplayEquipment();
            hint.type = 1001;
            hint.title = getString(R.string.equipment_for_warm_up);
            displayEquipment.add(hint);

            for (Equipment eq : warmUpEquipment) {
                EquipmentAdapter.DisplayEquipment equipmentItem = new EquipmentAdapter.DisplayEquipment();
                equipmentItem.type = 0;
                equipmentItem.equipment = eq;
                displayEquipment.add(equipmentItem);
            }
        }

        ArrayList<EquipmentAdapter.DisplayEquipment> workEquipment = new ArrayList<>();
        ArrayList<EquipmentAdapter.DisplayEquipment> recommendedEquipment = new ArrayList<>();

        for (Equipment eq : totalEquipment) {
            EquipmentAdapter.DisplayEquipment equipmentItem = new EquipmentAdapter.DisplayEquipment();
            equipmentItem.type = 0;
            equipmentItem.equipment = eq;

            // Each piece of equipment goes to exactly one of the two sections, and both keep the
            // alphabetical order from the sort.
            if (eq.isRecommend()) {
                recommendedEquipment.add(equipmentItem);
            } else {
                workEquipment.add(equipmentItem);
            }
        }

        if (!workEquipment.isEmpty()) {
            EquipmentAdapter.DisplayEquipment hint = new EquipmentAdapter.DisplayEquipment();
            hint.type = 1001;
            hint.title = getString(R.string.equipment_for_workout);
            displayEquipment.add(hint);
            displayEquipment.addAll(workEquipment);
        }

        if (!recommendedEquipment.isEmpty()) {
            EquipmentAdapter.DisplayEquipment hint = new EquipmentAdapter.DisplayEquipment();
            hint.type = 1001;
            hint.title = getString(R.string.also_recommended);
            displayEquipment.add(hint);
            displayEquipment.addAll(recommendedEquipment);
        }

        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        adapter = new EquipmentAdapter(getActivity(), displayEquipment);
        adapter.setColor(mColor);
        list.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PARAM_COLOR, mColor);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before onCreateView, so the colour update has to tolerate a
        // missing adapter.
        if (isVisibleToUser) {
            updateTextColour();
        }
    }

    /**
     * Always refreshes mColor from the cardio activity when it hosts this fragment, even if the
     * adapter is not built yet, so the next saved state carries it.
     */
    private void updateTextColour() {
        if (getActivity() instanceof CardioOverviewActivity) {
            mColor = ((CardioOverviewActivity) getActivity()).getPrimaryColor();
        }
        if (adapter == null)
            return;
        adapter.setColor(mColor);
        adapter.notifyDataSetChanged();
    }

}
