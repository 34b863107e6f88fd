/*
 * Looks up the three row views of a sub-chapter item by id, assigns them to the holder's fields
 * and clears them again on unbind.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class SubChapterAdapter$SubChapterViewHolder_ViewBinding implements Unbinder {
  private SubChapterAdapter.SubChapterViewHolder target;

  public SubChapterAdapter$SubChapterViewHolder_ViewBinding(SubChapterAdapter.SubChapterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.image = Utils.findRequiredViewAsType(source, R.id.chapter_icon, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.chapter_title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.chapter_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    SubChapterAdapter.SubChapterViewHolder target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.status = null;
  }
}
