/*
 * Stand-in for Zendesk's classic messaging screen (com.zendesk:messaging), which no registry here
 * serves. There is no Zendesk service to talk to, so the screen only says that support chat is not
 * available.
 */
package zendesk.classic.messaging;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MessagingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Support chat is not available.");
        setContentView(message);
    }
}
