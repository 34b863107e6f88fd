/*
 * Builds a vertical dashboard card in code: a bold title, an optional grey description, a
 * horizontal RecyclerView of program cards and a right-aligned link. bind fills the programs list
 * that the inner adapter reads by position, and it records the source that openLibrary passes to
 * the library screen. Both the link and each program card go through openLibrary. The text helper
 * comes from OtherWorkouts.
 */
package com.evvenix.sweatwithkayla.dashboard.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.dashboard.NestedHorizontalListOptimiser;
import com.evvenix.sweatwithkayla.dashboard.adapters.RecyclerViewMarginDecoration;
import com.evvenix.sweatwithkayla.entities.dashboard.DashboardItem;
import com.evvenix.sweatwithkayla.entities.dashboard.SWTProgramItem;
import com.evvenix.sweatwithkayla.program.ViewAllProgramsActivity;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import com.evvenix.sweatwithkayla.utils.Images;

import java.util.ArrayList;
import java.util.List;

/**
 * A dashboard card of programs: its title, a horizontal list of program cards and a link to the
 * whole program library, which also opens when a program is tapped.
 */
public class OtherPrograms extends LinearLayout {
    /**
     * ProgramsAdapter reads this list by position and takes its item count from it. bind clears
     * and refills it before building the new list view.
     */
    private final List<SWTProgramItem> programs = new ArrayList<>();
    /**
     * Stays "dashboard" until bind replaces it. openLibrary reads it when a tap happens, not when
     * the card is built.
     */
    private String source = "dashboard";

    public OtherPrograms(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public OtherPrograms(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public OtherPrograms(Context context, DashboardItem dashboardItem) {
        this(context);
        bind(dashboardItem.getName(), dashboardItem.getDescription(), dashboardItem.getProgramSummaries(), "dashboard");
    }

    /**
     * source is reported to the program library when it is opened from here.
     */
    public void bind(String title, String description, List<SWTProgramItem> programItems, String source) {
        this.source = source;
        // bind can run again on the same view. Clearing first stops a second call from stacking
        // another title, list and link under the first set.
        removeAllViews();
        programs.clear();
        // A null list leaves the horizontal list empty while the title and link still show.
        if (programItems != null) {
            programs.addAll(programItems);
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        setPadding(0, padding, 0, padding);
        addView(OtherWorkouts.title(getContext(), title, 22, true));
        // TextUtils.isEmpty treats null and "" alike, so either leaves the description line out.
        if (!TextUtils.isEmpty(description)) {
            addView(OtherWorkouts.title(getContext(), description, 14, false));
        }
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A fresh adapter is attached on every bind. It reads the programs list that was just
        // refilled.
        list.setAdapter(new ProgramsAdapter());
        list.addItemDecoration(new RecyclerViewMarginDecoration(getContext(), R.dimen.dimen_8dp, R.dimen.dimen_16dp, R.dimen.dimen_16dp));
        NestedHorizontalListOptimiser.smoothScrolling(list);
        addView(list);
        SweatTextView seeAll = OtherWorkouts.title(getContext(), getContext().getString(R.string.see_all), 14, true);
        seeAll.setGravity(Gravity.END);
        seeAll.setOnClickListener(v -> openLibrary());
        addView(seeAll);
    }

    private void openLibrary() {
        ViewAllProgramsActivity.Companion.start(getContext(), source);
    }

    private class ProgramsAdapter extends RecyclerView.Adapter<ProgramsAdapter.ProgramHolder> {

        @NonNull
        @Override
        public ProgramHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The card's child order is fixed here: the image at index 0, then the eyebrow, title
            // and subtitle views at 1 to 3. onBindViewHolder finds the children by these indexes,
            // so both places must change together.
            LinearLayout card = new LinearLayout(parent.getContext());
            card.setOrientation(VERTICAL);
            int width = parent.getResources().getDimensionPixelSize(R.dimen.dimen_160dp);
            card.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is square, with its width and height both set to the card width.
            card.addView(image, new LayoutParams(width, width));
            card.addView(new SweatTextView(parent.getContext()));
            card.addView(new SweatTextView(parent.getContext()));
            card.addView(new SweatTextView(parent.getContext()));
            return new ProgramHolder(card);
        }

        @Override
        public void onBindViewHolder(@NonNull ProgramHolder holder, int position) {
            SWTProgramItem program = programs.get(position);
            LinearLayout card = (LinearLayout) holder.itemView;
            Images.loadImage(program.getImage(), (ImageView) card.getChildAt(0), Images.TRANSPARENT_DEFAULT);
            // A new program has the new-tag string and a middle dot put before its eyebrow, so
            // eyebrow text X shows as that tag, " · " and X.
            String eyebrow = program.isNew() ? getContext().getString(R.string.new_tag) + " · " + program.getEyebrowText() : program.getEyebrowText();
            ((SweatTextView) card.getChildAt(1)).setText(eyebrow);
            ((SweatTextView) card.getChildAt(2)).setText(program.getTitle());
            ((SweatTextView) card.getChildAt(3)).setText(program.getSubtitle());
            // A tap opens the whole library, not the tapped program. The listener is set again on
            // each bind because holders are reused.
            card.setOnClickListener(v -> openLibrary());
        }

        @Override
        public int getItemCount() {
            return programs.size();
        }

        class ProgramHolder extends RecyclerView.ViewHolder {
            ProgramHolder(@NonNull LinearLayout itemView) {
                super(itemView);
            }
        }
    }
}
