/*
 * Gives typed access to each view with an id in the progress photos layout, looked up by id rather
 * than through data binding. inflate produces the layout's root view, optionally adds it to a
 * parent, and passes it to bind. bind finds each required view in a fixed order, stops at the
 * first one absent, and reports that view's resource name in a NullPointerException. Only when
 * every view is present does bind call the private constructor, which stores them in final fields
 * alongside the FrameLayout root returned by getRoot.
 */
package com.evvenix.sweatwithkayla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;
import com.evvenix.sweatwithkayla.ui.components.Button;
import com.evvenix.sweatwithkayla.ui.widget.SweatTextView;
import uk.co.senab.photoview.PhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvenix.sweatwithkayla.R;

/**
 * View binding of R.layout.fragment_progress_photos (a plain layout, not a data binding one). Each
 * field is a view of that layout that has an id, looked up once when the binding is built.
 */
public final class FragmentProgressPhotosBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is typed FrameLayout because bind casts the view it
   * was given to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the view found under the matching id in bind; none can be null,
   * since bind throws before building the object if any lookup fails.
   */
  @NonNull
  public final LinearLayout progressNoPhoto;

  @NonNull
  public final SweatTextView fragmentProgressTitle;

  @NonNull
  public final SweatTextView progressNoPhotoText;

  @NonNull
  public final Button progressTakeAPhoto;

  @NonNull
  public final Button progressImportPhoto;

  @NonNull
  public final SweatTextView progressNoPhotoTips;

  @NonNull
  public final LinearLayout onePhotoView;

  @NonNull
  public final ImageView onePhotoContainer;

  @NonNull
  public final SweatTextView onePhotoAwesome;

  @NonNull
  public final SweatTextView onePhotoAwesomeText;

  @NonNull
  public final SweatTextView onePhotoText;

  @NonNull
  public final Button progressTakeSecondPhoto;

  @NonNull
  public final SweatTextView onePhotoImport;

  @NonNull
  public final LinearLayout compareView;

  @NonNull
  public final FrameLayout compareImageLayout;

  @NonNull
  public final ImageView progressLeftSide;

  /**
   * PhotoView comes from the uk.co.senab.photoview library; if the view under this id is of
   * another class, assigning it in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoView progressLeftSideZoomPan;

  @NonNull
  public final SweatTextView progressLeftLabel;

  /**
   * Declared as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View progressCenterView;

  @NonNull
  public final ImageView progressRightSide;

  @NonNull
  public final PhotoView progressRightSideZoomPan;

  @NonNull
  public final SweatTextView progressRightLabel;

  @NonNull
  public final SweatTextView panZoomInstructions;

  @NonNull
  public final SweatTextView fragmentProgressMode;

  @NonNull
  public final SweatTextView progressShare;

  @NonNull
  public final SweatTextView progressAddPhoto;

  @NonNull
  public final SweatTextView progressDelete;

  @NonNull
  public final SweatTextView progressTips;

  /**
   * The binding only holds this RecyclerView, so its adapter and layout manager must be set by
   * whoever uses the binding.
   */
  @NonNull
  public final RecyclerView photoList;

  /**
   * The lookup only requires that the view under drop_loading_gauge be a DropLoadingGauge.
   */
  @NonNull
  public final DropLoadingGauge dropLoadingGauge;

  /**
   * Private, so instances come only from bind, which supplies every argument already checked for
   * null.
   */
  private FragmentProgressPhotosBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout progressNoPhoto,
      @NonNull SweatTextView fragmentProgressTitle,
      @NonNull SweatTextView progressNoPhotoText,
      @NonNull Button progressTakeAPhoto,
      @NonNull Button progressImportPhoto,
      @NonNull SweatTextView progressNoPhotoTips,
      @NonNull LinearLayout onePhotoView,
      @NonNull ImageView onePhotoContainer,
      @NonNull SweatTextView onePhotoAwesome,
      @NonNull SweatTextView onePhotoAwesomeText,
      @NonNull SweatTextView onePhotoText,
      @NonNull Button progressTakeSecondPhoto,
      @NonNull SweatTextView onePhotoImport,
      @NonNull LinearLayout compareView,
      @NonNull FrameLayout compareImageLayout,
      @NonNull ImageView progressLeftSide,
      @NonNull PhotoView progressLeftSideZoomPan,
      @NonNull SweatTextView progressLeftLabel,
      @NonNull View progressCenterView,
      @NonNull ImageView progressRightSide,
      @NonNull PhotoView progressRightSideZoomPan,
      @NonNull SweatTextView progressRightLabel,
      @NonNull SweatTextView panZoomInstructions,
      @NonNull SweatTextView fragmentProgressMode,
      @NonNull SweatTextView progressShare,
      @NonNull SweatTextView progressAddPhoto,
      @NonNull SweatTextView progressDelete,
      @NonNull SweatTextView progressTips,
      @NonNull RecyclerView photoList,
      @NonNull DropLoadingGauge dropLoadingGauge) {
    // These are plain assignments in argument order; the argument list must match bind's call one
    // for one, because several neighbours share a type and a swap would still compile.
    this.rootView = rootView;
    this.progressNoPhoto = progressNoPhoto;
    this.fragmentProgressTitle = fragmentProgressTitle;
    this.progressNoPhotoText = progressNoPhotoText;
    this.progressTakeAPhoto = progressTakeAPhoto;
    this.progressImportPhoto = progressImportPhoto;
    this.progressNoPhotoTips = progressNoPhotoTips;
    this.onePhotoView = onePhotoView;
    this.onePhotoContainer = onePhotoContainer;
    this.onePhotoAwesome = onePhotoAwesome;
    this.onePhotoAwesomeText = onePhotoAwesomeText;
    this.onePhotoText = onePhotoText;
    this.progressTakeSecondPhoto = progressTakeSecondPhoto;
    this.onePhotoImport = onePhotoImport;
    this.compareView = compareView;
    this.compareImageLayout = compareImageLayout;
    this.progressLeftSide = progressLeftSide;
    this.progressLeftSideZoomPan = progressLeftSideZoomPan;
    this.progressLeftLabel = progressLeftLabel;
    this.progressCenterView = progressCenterView;
    this.progressRightSide = progressRightSide;
    this.progressRightSideZoomPan = progressRightSideZoomPan;
    this.progressRightLabel = progressRightLabel;
    this.panZoomInstructions = panZoomInstructions;
    this.fragmentProgressMode = fragmentProgressMode;
    this.progressShare = progressShare;
    this.progressAddPhoto = progressAddPhoto;
    this.progressDelete = progressDelete;
    this.progressTips = progressTips;
    this.photoList = photoList;
    this.dropLoadingGauge = dropLoadingGauge;
  }

  /**
   * Returns the same FrameLayout instance given to bind, which is also what inflate attached to
   * parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params are not resolved against one and
    // it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the returned root is
    // the layout's own view rather than the parent; parent is still used to build its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_progress_photos, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with root already added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException, naming the id, when the view lacks one of the layout's views.
   */
  @NonNull
  public static FragmentProgressPhotosBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still names the id whose
    // lookup failed.
    int id;
    // Each lookup below sets id first and then breaks out of this block on null; reaching the end
    // means every view was found.
    missingId: {
      id = R.id.progress_no_photo;
      // findChildViewById searches beneath rootView for a view with this id and returns it as the
      // declared type.
      LinearLayout progressNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressNoPhoto == null) {
        break missingId;
      }

      id = R.id.fragment_progress_title;
      SweatTextView fragmentProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressTitle == null) {
        break missingId;
      }

      id = R.id.progress_no_photo_text;
      SweatTextView progressNoPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (progressNoPhotoText == null) {
        break missingId;
      }

      id = R.id.progress_take_a_photo;
      Button progressTakeAPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressTakeAPhoto == null) {
        break missingId;
      }

      id = R.id.progress_import_photo;
      Button progressImportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressImportPhoto == null) {
        break missingId;
      }

      id = R.id.progress_no_photo_tips;
      SweatTextView progressNoPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (progressNoPhotoTips == null) {
        break missingId;
      }

      id = R.id.one_photo_view;
      LinearLayout onePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (onePhotoView == null) {
        break missingId;
      }

      id = R.id.one_photo_container;
      ImageView onePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (onePhotoContainer == null) {
        break missingId;
      }

      id = R.id.one_photo_awesome;
      SweatTextView onePhotoAwesome = ViewBindings.findChildViewById(rootView, id);
      if (onePhotoAwesome == null) {
        break missingId;
      }

      id = R.id.one_photo_awesome_text;
      SweatTextView onePhotoAwesomeText = ViewBindings.findChildViewById(rootView, id);
      if (onePhotoAwesomeText == null) {
        break missingId;
      }

      id = R.id.one_photo_text;
      SweatTextView onePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (onePhotoText == null) {
        break missingId;
      }

      id = R.id.progress_take_second_photo;
      // Example: if this lookup returns null, id already holds R.id.progress_take_second_photo,
      // the break skips every later lookup, the exception names that id, and the views found so
      // far are discarded.
      Button progressTakeSecondPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressTakeSecondPhoto == null) {
        break missingId;
      }

      id = R.id.one_photo_import;
      SweatTextView onePhotoImport = ViewBindings.findChildViewById(rootView, id);
      if (onePhotoImport == null) {
        break missingId;
      }

      id = R.id.compare_view;
      LinearLayout compareView = ViewBindings.findChildViewById(rootView, id);
      if (compareView == null) {
        break missingId;
      }

      id = R.id.compare_image_layout;
      FrameLayout compareImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareImageLayout == null) {
        break missingId;
      }

      id = R.id.progress_left_side;
      ImageView progressLeftSide = ViewBindings.findChildViewById(rootView, id);
      if (progressLeftSide == null) {
        break missingId;
      }

      id = R.id.progress_left_side_zoom_pan;
      PhotoView progressLeftSideZoomPan = ViewBindings.findChildViewById(rootView, id);
      if (progressLeftSideZoomPan == null) {
        break missingId;
      }

      id = R.id.progress_left_label;
      SweatTextView progressLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLeftLabel == null) {
        break missingId;
      }

      id = R.id.progress_center_view;
      // Typed View, so only the presence of a view under this id is checked, never its class.
      View progressCenterView = ViewBindings.findChildViewById(rootView, id);
      if (progressCenterView == null) {
        break missingId;
      }

      id = R.id.progress_right_side;
      ImageView progressRightSide = ViewBindings.findChildViewById(rootView, id);
      if (progressRightSide == null) {
        break missingId;
      }

      id = R.id.progress_right_side_zoom_pan;
      PhotoView progressRightSideZoomPan = ViewBindings.findChildViewById(rootView, id);
      if (progressRightSideZoomPan == null) {
        break missingId;
      }

      id = R.id.progress_right_label;
      SweatTextView progressRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressRightLabel == null) {
        break missingId;
      }

      id = R.id.pan_zoom_instructions;
      SweatTextView panZoomInstructions = ViewBindings.findChildViewById(rootView, id);
      if (panZoomInstructions == null) {
        break missingId;
      }

      id = R.id.fragment_progress_mode;
      SweatTextView fragmentProgressMode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressMode == null) {
        break missingId;
      }

      id = R.id.progress_share;
      SweatTextView progressShare = ViewBindings.findChildViewById(rootView, id);
      if (progressShare == null) {
        break missingId;
      }

      id = R.id.progress_add_photo;
      SweatTextView progressAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (progressAddPhoto == null) {
        break missingId;
      }

      id = R.id.progress_delete;
      SweatTextView progressDelete = ViewBindings.findChildViewById(rootView, id);
      if (progressDelete == null) {
        break missingId;
      }

      id = R.id.progress_tips;
      SweatTextView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.drop_loading_gauge;
      // This is the last required view; if it is present, control falls through to build the
      // binding.
      DropLoadingGauge dropLoadingGauge = ViewBindings.findChildViewById(rootView, id);
      if (dropLoadingGauge == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so a root of another class throws ClassCastException even
      // when all thirty children were found; the arguments follow the constructor's order exactly.
      return new FragmentProgressPhotosBinding((FrameLayout) rootView, progressNoPhoto, fragmentProgressTitle, progressNoPhotoText, progressTakeAPhoto, progressImportPhoto, progressNoPhotoTips, onePhotoView, onePhotoContainer, onePhotoAwesome, onePhotoAwesomeText, onePhotoText, progressTakeSecondPhoto, onePhotoImport, compareView, compareImageLayout, progressLeftSide, progressLeftSideZoomPan, progressLeftLabel, progressCenterView, progressRightSide, progressRightSideZoomPan, progressRightLabel, panZoomInstructions, fragmentProgressMode, progressShare, progressAddPhoto, progressDelete, progressTips, photoList, dropLoadingGauge);
    }
    // Reached only through a break; getResourceName turns the id into its full name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that resource name, for example ending in
    // id/photo_list when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
