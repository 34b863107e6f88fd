/*
 * Shows a title and a stack of progress rows. setTitle lazily builds one styled title at the top,
 * and setProgress rebuilds every row beneath it from the given list. Each row is inflated from a
 * layout and shows a name, a "completed of total" line and a tinted bar whose width is
 * proportional to completed over total. Rows are not chained to each other. Each row is positioned
 * below the title by an ever-growing top margin, so call setTitle before setProgress to give the
 * rows their anchor.
 */
package com.evvenix.sweatwithkayla.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.entities.ProgressToday;
import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.utils.FontUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ProgressBoard extends RelativeLayout
{
    private LayoutInflater       mInflater;
    /**
     * Rows currently attached to this layout, in display order; setProgress detaches and forgets
     * them all before building new ones.
     */
    private ArrayList<ViewGroup> mProgreses = new ArrayList<ViewGroup>();
    private TextView             mTitleView;
    private int                  mTitleHeight;
    /**
     * Full display width in pixels, read once at construction; bar widths are scaled from this
     * rather than from the view's measured width.
     */
    private int                  mScreenWidth;
    private ArrayList<ProgressToday> progress;

    public ProgressBoard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ProgressBoard(Context context)
    {
        super(context);
        init();
    }

    private void init()
    {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTitleHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_title_height);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void setTitle(String title)
    {
        // The title view is created and styled only on the first call; later calls just replace
        // its text.
        if (mTitleView == null)
        {
            mTitleView = new TextView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_title_top);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_left);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_left);
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(CENTER_HORIZONTAL);
            addView(mTitleView, params);
            // The id is what each row's BELOW rule points at, so rows are laid out under the
            // title.
            mTitleView.setId(R.id.progress_title);
            mTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
            mTitleView.setTypeface(FontUtils.getBebasNeueBold(getContext()));
            // The dimension is already converted to pixels, so it is applied with COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.progress_title_size));
            mTitleView.setTextColor(getResources().getColor(R.color.light_blue));
        }
        mTitleView.setText(title);
    }

    public void setProgress(ArrayList<ProgressToday> progress)
    {
        this.progress = progress;
        // Old rows must leave the layout before the list is cleared, or they would stay on screen
        // with nothing tracking them.
        for(int i = 0 ; i < mProgreses.size() ; i++){
            removeView(mProgreses.get(i));
        }
        mProgreses.clear();
        // Sorts the caller's list in place, highest id first; ids 1, 2, 3 come out as 3, 2, 1.
        Collections.sort(progress, new Comparator<ProgressToday>() {
            @Override
            public int compare(ProgressToday lhs, ProgressToday rhs) {
                return Long.compare(rhs.getId(), lhs.getId());
            }
        });
        // top carries the running offset below the title. Each row's margin is its gap plus the
        // previous row's margin plus the row height. With first gap 20, item gap 10 and height
        // 100, the margins are 20, then 130, then 240.
        int top = 0;
        int height = 0;
        for (int i = 0; i < progress.size(); i++)
        {
            ViewGroup v = null;
            // Inflates a row when there is none at this index; otherwise it reuses the existing
            // one.
            if(mProgreses.size() <= i)
            {
                // Inflated without a parent, so the layout params built here are the only ones the
                // row gets.
                v = (ViewGroup) mInflater.inflate(R.layout.dashboard_progress_item_layout, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                {
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_first_top) + top;
                }
                else
                {
                    params.topMargin = getResources().getDimensionPixelSize(
                            R.dimen.dashboard_progress_item_top) + top;
                }
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin);
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin);
                params.addRule(BELOW, R.id.progress_title);
                // Remember this row's margin; adding the height next gives the base offset for the
                // following row.
                top = params.topMargin;
                addView(v, params);
                mProgreses.add(v);
                height = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_height);
                top += height;
            }
            else
            {
                v = mProgreses.get(i);
            }
            if (v != null)
            {
                TextView number = (TextView) v.findViewById(R.id.progress_name);
                number.setText(progress.get(i).getName());
                number.setAllCaps(true);
                number.setTypeface(FontUtils.getOpenSansBold(getContext()));

                TextView numberCompleted = (TextView) v.findViewById(R.id.progress_number);
                numberCompleted.setText(progress.get(i).getCompleted() + " " + getResources().getString(R.string.of) + " " + progress.get(i).getTotal());
                numberCompleted.setTypeface(FontUtils.getOpenSansSemiBold(getContext()));

                // Removes any view with the progress_indicator id from the row, so it does not sit
                // alongside the bar built below.
                View oldBar = v.findViewById(R.id.progress_indicator);
                if(oldBar != null){
                    v.removeView(oldBar);
                }
                // Ids 1, 2 and 3 pick the recovery, cardio and resistance colours. Any other id
                // keeps 0, a fully transparent colour int, so that row's text and bar are
                // invisible.
                int color = 0;
                if(progress.get(i).getId() == 1){
                    color = getResources().getColor(R.color.recovery_base_color);
                }else if(progress.get(i).getId() == 2){
                    color = getResources().getColor(R.color.cardio_base_color);
                }else if(progress.get(i).getId() == 3){
                    color = getResources().getColor(R.color.resistance_base_color);
                }
                number.setTextColor(color);
                numberCompleted.setTextColor(color);
                // No bar is added for zero completed, so an empty row shows only its text.
                if(progress.get(i).getCompleted() > 0){
                    View bar = new View(getContext());
                    // Multiplies before dividing so integer maths keeps precision. With a 1080 px
                    // screen and 40 px margins the track is 1000 px, and 3 of 4 gives 750 px.
                    int width = (mScreenWidth - 2*getResources().getDimensionPixelSize(R.dimen.dashboard_progress_item_margin))*progress.get(i).getCompleted()/progress.get(i).getTotal();
                    LayoutParams params = new LayoutParams(
                            width,
                            getResources().getDimensionPixelSize(R.dimen.dashboard_progress_bar_height));
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.dashboard_progress_bar_top);
                    // The bar sits under the name text inside the row, not under the row itself.
                    params.addRule(BELOW, R.id.progress_name);
                    v.addView(bar, params);
                    bar.setBackgroundResource(R.drawable.two_rounded_rectangle);
                    // MULTIPLY tints the rounded-rectangle drawable with the row's colour.
                    bar.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                }

                v.requestLayout();
            }
        }

    }
}
