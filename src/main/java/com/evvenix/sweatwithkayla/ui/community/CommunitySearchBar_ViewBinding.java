/*
 * Binds the community search bar's views to its fields and sends taps on the filter, cancel and
 * create icons to their methods. The bar is itself a view and binds against itself, so lookups
 * search its own children. The three clickable views are kept in fields of this class so unbind
 * can clear their listeners after the bar's fields are nulled. unbind may run only once.
 */
package com.evvenix.sweatwithkayla.ui.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class CommunitySearchBar_ViewBinding implements Unbinder {
  private CommunitySearchBar target;

  /**
   * Held apart from the bar's fields because unbind nulls those before it removes the listeners.
   */
  private View filterView;
  private View searchCancelView;
  private View createView;

  public CommunitySearchBar_ViewBinding(CommunitySearchBar target) {
    // The bar is both target and source, so ids are searched among the bar's own descendants; call
    // this only after its layout has been inflated.
    this(target, target);
  }

  public CommunitySearchBar_ViewBinding(final CommunitySearchBar target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so the exception for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'filter'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", ImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
    target.leftIcons = Utils.findRequiredViewAsType(source, R.id.bar_left_icons, "field 'leftIcons'", ViewGroup.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    // The cancel icon is bound the same way as filter: one lookup, a cast to ImageView and a
    // debounced listener that calls cancelSearch.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'cancelSearch'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // dummyFocus is bound as a plain View, so a view of any type with this id is accepted.
    target.dummyFocus = Utils.findRequiredView(source, R.id.dummy_focus, "field 'dummyFocus'");
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'create'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", ImageView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
  }

  @Override
  public void unbind() {
    CommunitySearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.leftIcons = null;
    target.searchContainer = null;
    target.searchCancel = null;
    target.search = null;
    target.dummyFocus = null;
    target.searchImage = null;
    target.create = null;

    // Listeners are removed using this class's own references after the bar's fields are cleared;
    // each of the three clickable views is handled the same way.
    filterView.setOnClickListener(null);
    filterView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
