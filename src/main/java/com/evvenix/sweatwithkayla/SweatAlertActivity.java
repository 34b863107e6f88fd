/*
 * Shows a full-screen alert that reads an integer "type" and a "message" from its launching
 * intent, picks icon, title and button text for the type, and closes when its button is tapped.
 */
package com.evvenix.sweatwithkayla;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvenix.sweatwithkayla.utils.FontUtils;
import com.evvenix.sweatwithkayla.utils.ImageUtils;

public class SweatAlertActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweat_alert_error);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // With the status bar transparent, these flags let the layout draw behind it while keeping
        // insets stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        final View alertIcon = findViewById(R.id.alert_icon);
        final TextView alertTitle = (TextView) findViewById(R.id.alert_title);
        alertTitle.setTypeface(FontUtils.getBebasNeueBold(SweatAlertActivity.this));
        final TextView alertMessage = (TextView) findViewById(R.id.alert_message);
        alertMessage.setTypeface(FontUtils.getOpenSansLight(SweatAlertActivity.this));
        final TextView alertButton = (TextView) findViewById(R.id.alert_button);
        alertButton.setTypeface(FontUtils.getBebasNeueBold(SweatAlertActivity.this));
        alertButton.setAllCaps(true);
        // Tints the button background black; its label is forced to upper case.
        ImageUtils.changeDrawableColor(this, alertButton.getBackground(), Color.BLACK, false);
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 1 = success, 2 = error, 3 = warning
        int type = getIntent().getIntExtra("type", 0);
        // A missing "type" reads as 0 and a missing message as null; type 0 or any value outside 1
        // to 3 leaves icon, title and button text as the layout sets them.
        String message = getIntent().getStringExtra("message");
        if(type == 1){
            alertIcon.setBackgroundResource(R.drawable.success_circle);
            alertTitle.setText(getResources().getString(R.string.success));
            alertButton.setText(getString(R.string.ok));
        } else if (type == 2) {
            alertIcon.setBackgroundResource(R.drawable.error_circle);
            alertTitle.setText(getResources().getString(R.string.error));
            alertButton.setText(getString(R.string.ok));
        } else if (type == 3) {
            alertIcon.setBackgroundResource(R.drawable.warning_circle);
            alertTitle.setText(getResources().getString(R.string.warning));
        }
        alertMessage.setText(message);
    }
}
