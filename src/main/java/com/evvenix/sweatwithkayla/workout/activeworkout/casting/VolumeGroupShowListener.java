/*
 * Hooks into the media route controller dialog when it is shown. It finds the dialog's volume
 * group list and gives it a hierarchy-change listener built from the stored context, which is told
 * when child views are added to or removed from that list.
 */
package com.evvenix.sweatwithkayla.workout.activeworkout.casting;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.mediarouter.app.MediaRouteControllerDialog;

import com.evvenix.sweatwithkayla.R;

public final class VolumeGroupShowListener implements DialogInterface.OnShowListener {
    public final MediaRouteControllerDialog dialog;

    public final Context context;

    public VolumeGroupShowListener(MediaRouteControllerDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // This looks up a view by id, and a layout without that id yields null, in which case no
        // listener is attached.
        ViewGroup volumeGroupList = (ViewGroup) this.dialog.findViewById(R.id.mr_volume_group_list);
        if (volumeGroupList != null) {
            volumeGroupList.setOnHierarchyChangeListener(new ThemeableMediaRouteControllerDialogFragment$onCreateControllerDialog$1$1$1(this.context));
        }
    }
}
