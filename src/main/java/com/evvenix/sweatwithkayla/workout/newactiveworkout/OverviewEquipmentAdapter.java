/*
 * Shows a list of equipment items, each as an image loaded from its URL with its name beneath.
 * Rows are created from one layout, and each bind reads the Equipment at that position from the
 * current list. updateEquipments swaps the list the adapter reads from.
 */
package com.evvenix.sweatwithkayla.workout.newactiveworkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.activeworkout.equipment.Equipment;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.ArrayList;

public class OverviewEquipmentAdapter extends RecyclerView.Adapter<OverviewEquipmentAdapter.EquipmentHolder> {


    /**
     * The list is held by reference. Its size is the row count, and the current one is replaced by
     * updateEquipments.
     */
    private ArrayList<Equipment> equipmentList;

    public OverviewEquipmentAdapter(ArrayList<Equipment> equipmentList) {
        this.equipmentList = equipmentList;
    }

    @Override
    public EquipmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EquipmentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.equipment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EquipmentHolder holder, int position) {
        Equipment equipment = equipmentList.get(position);
        // The image loads with the fade-in, transparent-default options, so a recycled row can
        // briefly show the default before the new image arrives.
        Images.loadImage(equipment.getImageUrl(), holder.image, Images.IMAGE_LOADER_OPTIONS_WITH_FADE_IN_TRANSPARENT_DEFAULT);
        holder.name.setText(equipment.getName());
    }

    @Override
    public int getItemCount() {
        return equipmentList.size();
    }


    /**
     * Fields are package-private, set by ButterKnife.bind in the constructor and read directly by
     * onBindViewHolder.
     */
    static class EquipmentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        SweatTextView name;
        @BindView(R.id.image)
        AppCompatImageView image;


        EquipmentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Only the reference changes and no notify call is made, so visible rows update only when the
     * adapter is next told to refresh.
     */
    public void updateEquipments(ArrayList<Equipment> equipmentList) {
        this.equipmentList = equipmentList;
    }
}
