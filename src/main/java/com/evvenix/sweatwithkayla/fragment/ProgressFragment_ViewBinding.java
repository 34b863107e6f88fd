/*
 * Connects ProgressFragment's thirty view fields to views in its layout, and routes clicks on
 * three views to startCameraFlow, secondPhotoCameraFlow and importPhoto. The constructor looks
 * each view up in the source, assigns it to the fragment field, and for clickable views also keeps
 * the view privately and installs a debounced listener. unbind undoes this in three steps: it
 * clears the target, nulls every fragment field it set, then removes the three listeners and drops
 * the kept views. The fragment's fields point at live views only between the constructor and
 * unbind.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.ui.DropLoadingGauge;

import uk.co.senab.photoview.PhotoView;

public class ProgressFragment_ViewBinding implements Unbinder {
    /**
     * Also works as the bound/unbound flag: it is non-null exactly while the bindings are active.
     */
    private ProgressFragment target;

    /**
     * These three views are kept only so unbind can remove their listeners; the import view has no
     * fragment field, so this is its only reference.
     */
    private View view7f0a05ef;
    private View view7f0a05f0;
    private View view7f0a05e1;

    public ProgressFragment_ViewBinding(final ProgressFragment target, View source) {
        this.target = target;

        View view;
        // The AsType lookups also check the view's class, while the plain findRequiredView lookups
        // return a View for fields declared as View; the quoted text names the field in error
        // messages.
        target.onePhotoImage = Utils.findRequiredViewAsType(source, R.id.one_photo_container, "field 'onePhotoImage'", ImageView.class);
        target.onePhotoView = Utils.findRequiredView(source, R.id.one_photo_view, "field 'onePhotoView'");
        target.noPhotoView = Utils.findRequiredView(source, R.id.progress_no_photo, "field 'noPhotoView'");
        target.compareView = Utils.findRequiredView(source, R.id.compare_view, "field 'compareView'");
        target.photoWindow = Utils.findRequiredView(source, R.id.fragment_progress_photo_window, "field 'photoWindow'");
        target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", RecyclerView.class);
        target.bigPhoto = Utils.findRequiredViewAsType(source, R.id.big_photo, "field 'bigPhoto'", ImageView.class);
        target.compareImageLayout = Utils.findRequiredViewAsType(source, R.id.compare_image_layout, "field 'compareImageLayout'", RelativeLayout.class);
        target.noPhotoText = Utils.findRequiredViewAsType(source, R.id.progress_no_photo_text, "field 'noPhotoText'", TextView.class);
        // One lookup serves both the field and the click method, so the message names both.
        view = Utils.findRequiredView(source, R.id.progress_take_a_photo, "field 'takeAPhotoButton' and method 'startCameraFlow'");
        target.takeAPhotoButton = view;
        view7f0a05ef = view;
        // The debounced listener ignores repeat taps, so startCameraFlow is not called twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startCameraFlow();
            }
        });
        target.awesome = Utils.findRequiredViewAsType(source, R.id.one_photo_awesome, "field 'awesome'", TextView.class);
        target.awesomeText = Utils.findRequiredViewAsType(source, R.id.one_photo_awesome_text, "field 'awesomeText'", TextView.class);
        target.photoText = Utils.findRequiredViewAsType(source, R.id.one_photo_text, "field 'photoText'", TextView.class);
        target.indicator = Utils.findRequiredView(source, R.id.progress_center_view, "field 'indicator'");
        target.progressTitle = Utils.findRequiredViewAsType(source, R.id.fragment_progress_title, "field 'progressTitle'", TextView.class);
        target.progressPhoto = Utils.findRequiredView(source, R.id.fragment_progress_photo, "field 'progressPhoto'");
        view = Utils.findRequiredView(source, R.id.progress_take_second_photo, "field 'progressTakeSecondPhoto' and method 'secondPhotoCameraFlow'");
        // castView reuses the view already found and checks it is a TextView, rather than
        // searching the layout again.
        target.progressTakeSecondPhoto = Utils.castView(view, R.id.progress_take_second_photo, "field 'progressTakeSecondPhoto'", TextView.class);
        view7f0a05f0 = view;
        // Same debounced routing as the first photo button, here calling secondPhotoCameraFlow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.secondPhotoCameraFlow();
            }
        });
        // Each side binds an ImageView and a PhotoView to separate ids; PhotoView is the
        // pan-and-zoom image view from the uk.co.senab library.
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.progress_left_side, "field 'leftImage'", ImageView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.progress_right_side, "field 'rightImage'", ImageView.class);
        target.leftImagePanZoom = Utils.findRequiredViewAsType(source, R.id.progress_left_side_zoom_pan, "field 'leftImagePanZoom'", PhotoView.class);
        target.rightImagePanZoom = Utils.findRequiredViewAsType(source, R.id.progress_right_side_zoom_pan, "field 'rightImagePanZoom'", PhotoView.class);
        target.touchInterceptor = Utils.findRequiredView(source, R.id.touch_interceptor, "field 'touchInterceptor'");
        target.panZoomInstructions = Utils.findRequiredView(source, R.id.pan_zoom_instructions, "field 'panZoomInstructions'");
        target.modeView = Utils.findRequiredViewAsType(source, R.id.fragment_progress_mode, "field 'modeView'", ImageView.class);
        target.sizeButton = Utils.findRequiredViewAsType(source, R.id.fragment_progress_size, "field 'sizeButton'", ImageView.class);
        target.photoArrow = Utils.findRequiredViewAsType(source, R.id.fragment_progress_arrow, "field 'photoArrow'", TextView.class);
        target.photoSelect = Utils.findRequiredView(source, R.id.fragment_progress_photo_select, "field 'photoSelect'");
        target.dropLoading = Utils.findRequiredViewAsType(source, R.id.drop_loading_gauge, "field 'dropLoading'", DropLoadingGauge.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.progress_root, "field 'root'", RelativeLayout.class);
        target.blank = Utils.findRequiredView(source, R.id.blank, "field 'blank'");
        // This view is bound for its click only, with no fragment field.
        view = Utils.findRequiredView(source, R.id.progress_import_photo, "method 'importPhoto'");
        view7f0a05e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.importPhoto();
            }
        });
    }

    @Override
    public void unbind() {
        ProgressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before nulling the fields means a second unbind throws instead of
        // touching the fragment again.
        this.target = null;

        // Every field the constructor assigned is nulled here, all thirty, so the fragment keeps
        // no reference to views after unbind.
        target.onePhotoImage = null;
        target.onePhotoView = null;
        target.noPhotoView = null;
        target.compareView = null;
        target.photoWindow = null;
        target.photoList = null;
        target.bigPhoto = null;
        target.compareImageLayout = null;
        target.noPhotoText = null;
        target.takeAPhotoButton = null;
        target.awesome = null;
        target.awesomeText = null;
        target.photoText = null;
        target.indicator = null;
        target.progressTitle = null;
        target.progressPhoto = null;
        target.progressTakeSecondPhoto = null;
        target.leftImage = null;
        target.rightImage = null;
        target.leftImagePanZoom = null;
        target.rightImagePanZoom = null;
        target.touchInterceptor = null;
        target.panZoomInstructions = null;
        target.modeView = null;
        target.sizeButton = null;
        target.photoArrow = null;
        target.photoSelect = null;
        target.dropLoading = null;
        target.root = null;
        target.blank = null;

        // Listeners are removed so the views no longer hold the anonymous classes, which capture
        // the fragment.
        view7f0a05ef.setOnClickListener(null);
        view7f0a05ef = null;
        view7f0a05f0.setOnClickListener(null);
        view7f0a05f0 = null;
        view7f0a05e1.setOnClickListener(null);
        view7f0a05e1 = null;
    }
}
