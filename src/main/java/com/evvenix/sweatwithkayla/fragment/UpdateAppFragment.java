/*
 * Shows a full-screen dialog announcing an app update, built from an UpdateEntity that popUp
 * passes in as a parcelable argument and that is saved again with instance state so a recreated
 * dialog still has it. The title, HTML body and footnote come from that entity. The update button
 * opens the store listing, and the "not now" button dismisses the dialog. Both buttons store the
 * entity's version through Global.setLastMissingUpdate. onResume dismisses the dialog once the
 * version read back from Global is at least the entity's. Analytics events are logged when the
 * dialog pops up and on each button.
 */
package com.evvenix.sweatwithkayla.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evvenix.sweatwithkayla.entities.UpdateEntity;
import com.evvenix.sweatwithkayla.Global;
import com.evvenix.sweatwithkayla.R;

public class UpdateAppFragment extends SweatDialog {

    /**
     * The same key is used for the arguments bundle and the saved-state bundle, so both reads in
     * onCreateDialog find the entity.
     */
    private static final String PARAM_TITLE = "update_entity";

    private UpdateEntity mUpdate;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PARAM_TITLE, mUpdate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.ActivityTheme_NoActionBar);

        dialog.setContentView(R.layout.layout_update_app);

        // Saved state is checked before the arguments. Everything below dereferences mUpdate, so
        // it must be non-null by now; popUp ensures this by never showing a dialog for a null
        // entity.
        if (savedInstanceState != null){
            mUpdate = savedInstanceState.getParcelable(PARAM_TITLE);
        }else if (getArguments() != null){
            mUpdate = getArguments().getParcelable(PARAM_TITLE);
        }

        // Window.setStatusBarColor only exists from Lollipop onward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Lets the layout draw behind the status bar, which was made transparent above.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        final Drawable drawable = getResources().getDrawable(R.drawable.kayla_drop);
        // SRC_ATOP paints white only where the drawable already has pixels, keeping its shape and
        // alpha.
        drawable.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP));

        ImageView icon = dialog.findViewById(R.id.update_sweat_icon);
        icon.setImageDrawable(drawable);

        TextView title = dialog.findViewById(R.id.update_title);
        title.setText(mUpdate.getName());

        TextView body = dialog.findViewById(R.id.update_body);
        // A null or empty body clears the text. On N and later, FROM_HTML_MODE_LEGACY is passed
        // explicitly; older versions use the single-argument form.
        if (!TextUtils.isEmpty(mUpdate.getHtml_body())){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                body.setText(Html.fromHtml(mUpdate.getHtml_body(), Html.FROM_HTML_MODE_LEGACY));
            }else{
                body.setText(Html.fromHtml(mUpdate.getHtml_body()));
            }
        }else{
            body.setText("");
        }

        TextView button = dialog.findViewById(R.id.update_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Answers.getInstance().logCustom(new CustomEvent("Whats New Update"));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.evvenix.sweatwithkayla"));
                // The version is stored before the store opens, so onResume can dismiss the dialog
                // when the user comes back.
                Global.setLastMissingUpdate(getActivity(), mUpdate.getVersion());
                startActivity(intent);
            }
        });

        TextView notNow = dialog.findViewById(R.id.update_not_now_button);
        // An alpha of 204 out of 255 makes the text about 80% opaque white.
        notNow.setTextColor(Color.argb(204, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE)));
        notNow.setText(mUpdate.getFoot_note());
        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Answers.getInstance().logCustom(new CustomEvent("Whats New Ignore"));
                Global.setLastMissingUpdate(getActivity(), mUpdate.getVersion());
                dismissAllowingStateLoss();
            }
        });

        return dialog;
    }

    public static UpdateAppFragment popUp(UpdateEntity entity, FragmentManager manager) {

        // A null entity shows nothing and returns null, so callers must check the result.
        if (entity == null){
            return null;
        }

        Answers.getInstance().logCustom(new CustomEvent("Whats New Popup"));
        UpdateAppFragment alert = new UpdateAppFragment();

        final Bundle args = new Bundle();
        args.putParcelable(PARAM_TITLE, entity);
        alert.setArguments(args);

        alert.show(manager, "sweat_alert");
        return alert;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any stored version at least equal to this update's means the user already acted on it.
        // For example, a stored 120 against an update at 120 dismisses the dialog.
        if (Global.getLastMissingUpdate(getActivity()) >= mUpdate.getVersion()){
            dismissAllowingStateLoss();
        }
    }
}
