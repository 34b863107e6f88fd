package com.evvenix.sweatwithkayla.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.entities.CommunityImage;
import com.evvenix.sweatwithkayla.ui.widget.RemoteImageView;

import java.util.ArrayList;

/**
 * Full-screen viewer for the images of a community post: swipe between them, tap to close. It
 * opens on the image at "index" and grows out of the tapped thumbnail (the shared element named
 * R.string.transition); on closing it shrinks back into the thumbnail of the image then shown,
 * or, with "keep_original_transition_index", of the image it opened on.
 */
public class ImageViewerActivity extends SweatActivity {

    public static final String EXTRA_IMAGES = "communityImages";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_KEEP_ORIGINAL_TRANSITION_INDEX = "keep_original_transition_index";

    private final ArrayList<RemoteImageView> pages = new ArrayList<>();
    private int startIndex;
    private boolean keepOriginalTransitionIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CommunityImage> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        startIndex = Math.max(0, Math.min(images.size() - 1, getIntent().getIntExtra(EXTRA_INDEX, 0)));
        keepOriginalTransitionIndex = getIntent().getBooleanExtra(EXTRA_KEEP_ORIGINAL_TRANSITION_INDEX, false);

        for (CommunityImage image : images) {
            RemoteImageView page = new RemoteImageView(this);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.setImageUrl(image.getUrl());
            page.setOnClickListener(v -> supportFinishAfterTransition());
            pages.add(page);
        }

        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(startIndex, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTransitionName(position);
            }
        });
        updateTransitionName(startIndex);
        setContentView(pager);
    }

    /**
     * Only one page at a time carries the shared-element name, so the exit animation knows which
     * image to shrink.
     */
    private void updateTransitionName(int position) {
        int named = keepOriginalTransitionIndex ? startIndex : position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setTransitionName(i == named ? getString(R.string.transition) : null);
        }
    }
}
