package com.evvenix.sweatwithkayla.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.entities.community.BlogCategory;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The strip of blog categories: "All" first, then each category. One is selected at a time; a tap
 * emits the chosen category ids, [0] for all.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * The fragment changes this same list and notifies the adapter.
     */
    private final List<BlogCategory> categories;
    /**
     * The selected row: 0 is "All", row n the category n - 1.
     */
    private int selection = 0;
    private final PublishSubject<List<Integer>> onClickSubject = PublishSubject.create();

    public CategoryAdapter(Activity activity, List<BlogCategory> categories) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.community_blog_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.name.setText(position == 0 ? activity.getString(R.string.community_all) : categories.get(position - 1).getName());
        holder.name.setSelected(position == selection);
        holder.name.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            setSelection(clicked);
            onClickSubject.onNext(idsAt(clicked));
        });
    }

    @Override
    public int getItemCount() {
        return categories.isEmpty() ? 0 : categories.size() + 1;
    }

    /**
     * Each call adds another subscriber, and every subscriber receives every click.
     */
    public void getClicks(Observer<List<Integer>> observer) {
        onClickSubject.subscribe(observer);
    }

    /**
     * Selects a row without emitting a click: 0 is "All".
     */
    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    /**
     * Selects the category with the id without emitting a click; an unknown id selects "All".
     */
    public void setSelectedCategory(int categoryId) {
        int position = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() == categoryId) {
                position = i + 1;
                break;
            }
        }
        setSelection(position);
    }

    private List<Integer> idsAt(int position) {
        if (position == 0) {
            return Collections.singletonList(0);
        }
        List<Integer> ids = new ArrayList<>();
        ids.add((int) categories.get(position - 1).getId());
        return ids;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.blog_category_name);
        }
    }
}
