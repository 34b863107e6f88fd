/*
 * Binds the three views of a search result row to the holder's fields by id, failing with an error
 * naming the field if a view is missing or has the wrong type; unbind clears those fields.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class EducationSearchResultAdapter$SearchResultViewHolder_ViewBinding implements Unbinder {
  private EducationSearchResultAdapter.SearchResultViewHolder target;

  public EducationSearchResultAdapter$SearchResultViewHolder_ViewBinding(
      EducationSearchResultAdapter.SearchResultViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.chapter_icon, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.chapter_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    EducationSearchResultAdapter.SearchResultViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.status = null;
  }
}
