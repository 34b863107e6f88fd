/*
 * Shows a list of DisplayEquipment entries as header rows or equipment rows, choosing per position
 * from each entry's type. onCreateViewHolder inflates the layout for that type and
 * onBindViewHolder fills it in. An equipment row with a safety description shows a warning icon
 * tinted with the setColor value, and tapping that row pushes its Equipment into a subject that
 * getClicks observers listen to. The adapter keeps the list reference it was given.
 */
package com.evvenix.sweatwithkayla.workout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.Equipment;
import com.evvenix.sweatwithkayla.utils.Images;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class EquipmentAdapter extends RecyclerView.Adapter {

	private final LayoutInflater inflater;
	/**
	 * Each entry's type is read directly as the row's view type.
	 */
	private ArrayList<DisplayEquipment> equipments;
	/**
	 * Observers only receive taps that happen after they subscribe.
	 */
	private final PublishSubject<Equipment> onClickSubject = PublishSubject.create();
	private int mColor;

	static final int NORMAL_TYPE = 0;
	/**
	 * Any type other than HEADER_TYPE gets the equipment layout, but only NORMAL_TYPE is filled in
	 * during binding.
	 */
	static final int HEADER_TYPE = 1001;

	/**
	 * Header entries use title; equipment entries use equipment, which binding dereferences
	 * without a null check.
	 */
	public static class DisplayEquipment {
		public int type;
		public Equipment equipment;
		public String title;
	}

	static class HeadViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.head_content)
		TextView content;

		HeadViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	static class EquipmentItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.equipment_icon)
		ImageView image;
		@BindView(R.id.equipment_title)
		TextView name;
		@BindView(R.id.equipment_weight)
		TextView weight;
		@BindView(R.id.warning_icon)
		ImageView warning;

		EquipmentItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public EquipmentAdapter(Activity context, ArrayList<DisplayEquipment> equipments) {
		this.inflater = context.getLayoutInflater();
		this.equipments = equipments;
	}

	/**
	 * Only stores the colour, so rows already on screen keep their old tint until they are bound
	 * again.
	 */
	public void setColor(int color) {
		this.mColor = color;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == HEADER_TYPE) {
			return new HeadViewHolder(inflater.inflate(R.layout.layout_equipment_head_item, parent, false));
		} else {
			return new EquipmentItemViewHolder(inflater.inflate(R.layout.layout_equipment_item, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DisplayEquipment equipment = equipments.get(position);
		switch (getItemViewType(position)) {
			case HEADER_TYPE:
				HeadViewHolder head = (HeadViewHolder) holder;
				head.content.setText(equipment.title);
				break;
			case NORMAL_TYPE:
				EquipmentItemViewHolder item = (EquipmentItemViewHolder) holder;
				String imageUrl = equipment.equipment.getPhotoImageSm();
				// A null or blank URL cancels any pending load and clears the image, so a recycled
				// row does not keep the previous item's picture.
				if (imageUrl != null && !imageUrl.trim().isEmpty()) {
					Images.loadImageWithTransparentDefault(imageUrl, item.image, true);
				} else {
					Images.cancelLoad(item.image);
					item.image.setImageResource(0);
				}

				item.name.setText(equipment.equipment.getName());
				// The weight text is hidden when it is null or empty, and shown again when a
				// recycled row gets a weight.
				if (TextUtils.isEmpty(equipment.equipment.getWeight())) {
					item.weight.setVisibility(View.GONE);
				} else {
					item.weight.setVisibility(View.VISIBLE);
					item.weight.setText(equipment.equipment.getWeight());
				}
				item.warning.setVisibility(TextUtils.isEmpty(equipment.equipment.getSafetyDescription()) ? View.GONE : View.VISIBLE);
				item.warning.setColorFilter(mColor);

				// The listener is replaced on every bind and re-checks the safety description on
				// each tap, so rows without one emit nothing.
				item.itemView.setOnClickListener(view -> {
					if(!TextUtils.isEmpty(equipment.equipment.getSafetyDescription()))
						onClickSubject.onNext(equipment.equipment);
				});
				break;
		}
	}

	/**
	 * Each call adds another subscriber, and nothing here removes it.
	 */
	public void getClicks(Observer<Equipment> clicks) {
		onClickSubject.subscribe(clicks);
	}

	@Override
	public int getItemViewType(int position) {
		return equipments.get(position).type;
	}

	@Override
	public int getItemCount() {
		return equipments.size();
	}
}
