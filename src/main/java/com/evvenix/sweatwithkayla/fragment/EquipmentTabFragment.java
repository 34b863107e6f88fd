/*
 * Shows a workout's equipment in two vertical lists: items whose isRecommend() is false go to the
 * main list, the rest to an extras list whose header appears only when it has entries.
 * onCreateView inflates the layout, then calls initUI with the hosting WorkoutOverviewActivity's
 * primary colour, which tints both headers. The equipment comes from the shared Global.getWork()
 * state; when that is null, neither list gets an adapter. EquipmentListAdapter binds each item's
 * name and Glide-loaded image into EquipmentViewHolder rows.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvenix.sweatwithkayla.entities.Equipment;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.WorkoutOverviewActivity;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentTabFragment extends Fragment {

    private View mView;
    private TextView mEquipmentHeader;
    private TextView mEquipmentExtrasHeader;
    private RecyclerView mEquipmentList;
    private RecyclerView mEquipmentExtrasList;
    private int mColor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_equipment, container, false);
        // The cast assumes the host is a WorkoutOverviewActivity, and mView must be assigned first
        // because initUI finds every view through it.
        initUI(((WorkoutOverviewActivity) getActivity()).getPrimaryColor());
        return mView;
    }

    /**
     * Does nothing while the fragment has no activity, so the header fields stay null in that
     * case.
     */
    public void initUI(int colour) {
        if (getActivity() != null) {
            mColor = colour;

            mEquipmentHeader = (TextView) mView.findViewById(R.id.overview_equipment_header);
            mEquipmentHeader.setTypeface(FontUtils.getOpenSansRegular(getActivity()));

            mEquipmentExtrasHeader = (TextView) mView.findViewById(R.id.overview_equipment_extras_header);
            mEquipmentExtrasHeader.setTypeface(FontUtils.getOpenSansRegular(getActivity()));
            // Hidden by default and made visible further down only when at least one extra item
            // exists.
            mEquipmentExtrasHeader.setVisibility(View.GONE);

            mEquipmentList = (RecyclerView) mView.findViewById(R.id.overview_equipment_list);
            mEquipmentExtrasList = (RecyclerView) mView.findViewById(R.id.overview_equipment_extras);

            // Each RecyclerView gets its own LinearLayoutManager because one layout manager
            // instance cannot be attached to two RecyclerViews.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mEquipmentList.setLayoutManager(layoutManager);

            LinearLayoutManager layoutManagerExtras = new LinearLayoutManager(getActivity());
            mEquipmentExtrasList.setLayoutManager(layoutManagerExtras);

            if (Global.getWork() != null) {
                List<Equipment> eqpmntList = Global.getWork().getEquipment();
                List<Equipment> eqpmntListPrimary = new ArrayList<Equipment>();
                List<Equipment> eqpmntListExtra = new ArrayList<Equipment>();
                // Splits while keeping the source order: for items flagged false, true, false, the
                // primary list gets the first and third and the extras list gets the second.
                for (Equipment e: eqpmntList){
                    if (e.isRecommend()) {
                        eqpmntListExtra.add(e);
                    } else {
                        eqpmntListPrimary.add(e);
                    }
                }

                EquipmentListAdapter mAdapter = new EquipmentListAdapter(eqpmntListPrimary);
                mEquipmentList.setAdapter(mAdapter);

                // With no extras, the extras list keeps no adapter and its header stays GONE.
                if (eqpmntListExtra.size() > 0) {
                    mEquipmentExtrasHeader.setVisibility(View.VISIBLE);
                    EquipmentListAdapter mAdapterExtras = new EquipmentListAdapter(eqpmntListExtra);
                    mEquipmentExtrasList.setAdapter(mAdapterExtras);
                }

            }
            // Runs whether or not Global.getWork() returned data, so the headers are coloured even
            // when both lists are empty.
            updateTextColour(mColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void updateTextColour(int color) {
        // Both headers are assigned only inside initUI, so this guards calls made before the views
        // exist.
        if(this.mEquipmentExtrasHeader != null && this.mEquipmentHeader != null) {
            this.mEquipmentExtrasHeader.setTextColor(color);
            this.mEquipmentHeader.setTextColor(color);
        }

    }

    /**
     * Keeps a reference to the list it is given rather than a copy, and getItemCount reads its
     * current size.
     */
    public class EquipmentListAdapter extends RecyclerView.Adapter<EquipmentTabFragment.EquipmentViewHolder> {
        private List<Equipment> list;

        public EquipmentListAdapter(List<Equipment> myDataset) {
            this.list = myDataset;
        }

        @Override
        public EquipmentTabFragment.EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_equipment_item, parent, false);
            EquipmentTabFragment.EquipmentViewHolder vh = new EquipmentTabFragment.EquipmentViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(EquipmentTabFragment.EquipmentViewHolder holder, final int position) {
            String name = list.get(position).getName();
            // The bold typeface and the text are both applied only for a non-null name.
            if (name != null) {
                holder.equipmentName.setTypeface(FontUtils.getOpenSansBold(getActivity()));
                holder.equipmentName.setText(name);
            }
            // Glide is tied to the fragment's activity, and the tint that follows uses SRC_ATOP so
            // only the image's visible pixels turn workout_gray.
            Glide.with(EquipmentTabFragment.this.getActivity()).load(list.get(position).getImage()).into(holder.equipmentImage);
            holder.equipmentImage.setColorFilter(EquipmentTabFragment.this.getResources().getColor(R.color.workout_gray), PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Row setup that does not depend on the item, such as the dim_grey tint on the container
     * background, happens once per holder here instead of on every bind.
     */
    public class EquipmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView equipmentImage;
        public TextView equipmentName;

        public EquipmentViewHolder(View v) {
            super(v);
            equipmentImage = (ImageView) v.findViewById(R.id.equipment_image);
            equipmentName = (TextView) v.findViewById(R.id.equipment_name);

            int backgroundColor = ContextCompat.getColor(v.getContext(), R.color.dim_grey);
            v.findViewById(R.id.equipment_container).getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
