/*
 * Shows one InfoView screen whose image, title, subtitle and content come from a Bundle stored
 * under PARAM. onCreate binds the views, styles the window and toolbar, then reads that Bundle
 * from saved state if the activity is being recreated, otherwise from the launching Intent.
 * onSaveInstanceState writes it back so recreation sees the same values, and onDestroy releases
 * the bindings.
 */
package com.evvenix.sweatwithkayla.dashboard;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvenix.sweatwithkayla.R;
import com.evvenix.sweatwithkayla.SweatActivity;
import com.evvenix.sweatwithkayla.dashboard.widget.InfoView;
import com.evvenix.sweatwithkayla.utils.WindowHelper;

public class InfoViewActivity extends SweatActivity {

    public static final String PARAM = "info_view_param";
    public static final String PARAM_IMAGE = "info_view_image";
    public static final String PARAM_MAIN = "info_view_main";
    public static final String PARAM_SUB = "info_view_sub";
    public static final String PARAM_CONTENT = "info_view_content";

    @BindView(R.id.workout_info_bar)
    protected Toolbar mToolbar;

    @BindView(R.id.workout_info)
    protected InfoView mInfoView;

    private Bundle mParam;

    private Unbinder unBinder;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button just finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_infoview_activity);

        // Must run after setContentView so the bound views exist, and before the toolbar setup
        // that uses mToolbar.
        unBinder = ButterKnife.bind(this);

        WindowHelper.setUpImmersiveFullScreenAndLightStatusBar(this, 0);
        WindowHelper.setupToolbar(this, mToolbar, "", false);

        if (savedInstanceState != null) {
            mParam = savedInstanceState.getBundle(PARAM);
        } else {
            mParam = getIntent().getBundleExtra(PARAM);
        }

        // A Bundle must be present under PARAM by this point; keys missing from it reach the
        // setters as null strings.
        mInfoView.setImage(mParam.getString(PARAM_IMAGE));
        mInfoView.setMainTitle(mParam.getString(PARAM_MAIN));
        mInfoView.setSubTitle(mParam.getString(PARAM_SUB));
        mInfoView.setContent(mParam.getString(PARAM_CONTENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBinder.unbind();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBundle(PARAM, mParam);
    }

    @Override
    protected boolean isDeeplinkHandler() {
        return true;
    }

}
