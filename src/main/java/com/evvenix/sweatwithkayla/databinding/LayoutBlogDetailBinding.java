/*
 * Holds typed references to a blog detail screen's views: a RecyclerView for the content, a
 * loading ProgressBar and a post-composing bar. The constructor hands the root and field count to
 * the data binding base and stores the three views in final fields.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.community.PostComposingBar;

public abstract class LayoutBlogDetailBinding extends ViewDataBinding {
	@NonNull
	public final RecyclerView contentList;
	@NonNull
	public final ProgressBar loadingIcon;
	@NonNull
	public final PostComposingBar postBar;

	public LayoutBlogDetailBinding(Object bindingComponent, View root, int localFieldCount,
			RecyclerView contentList, ProgressBar loadingIcon, PostComposingBar postBar) {
		super(bindingComponent, root, localFieldCount);
		this.contentList = contentList;
		this.loadingIcon = loadingIcon;
		this.postBar = postBar;
	}
}
