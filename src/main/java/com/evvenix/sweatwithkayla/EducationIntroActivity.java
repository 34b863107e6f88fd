/*
 * Shows a one-screen intro with a toolbar whose up arrow closes it. The single button finishes the
 * screen with RESULT_OK for the caller, then sets the first-education flag to false on
 * Global.getFirst() and saves it.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class EducationIntroActivity extends SweatActivity {
    public static final int INTRO_REQUEST = 1005;

    /**
     * The up arrow finishes the screen; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }
        return value;
    }

    /**
     * Installs the toolbar as the action bar with a white title and an up arrow, colors the status
     * bar on Lollipop and later, and lays the content out behind the status bar with stable
     * insets.
     */
    private void initSystemUI(String title) {
        Toolbar tb = (Toolbar) findViewById(R.id.education_intro_app_bar);
        setSupportActionBar(tb);
        setTitle(title);
        tb.setTitleTextColor(Color.WHITE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // color status bars
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_dark));
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_intro);

        initSystemUI("");
        TextView t = (TextView) findViewById(R.id.education_intro_button);
        ImageUtils.changeDrawableColor(this, t.getBackground(), -1, true);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller receives RESULT_OK; the flag is
                // still saved afterwards because finish only schedules closing.
                setResult(Activity.RESULT_OK);
                finish();
                Global.getFirst().setFirstEducation(false);
                Global.getFirst().save(EducationIntroActivity.this);
            }
        });


    }
}
