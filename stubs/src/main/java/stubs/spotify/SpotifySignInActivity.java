// Stand-in for Spotify's sign-in page, as the device's browser shows it to a user who is signed in to Spotify: it
// opens for the authorisation address the app asks to view (client_id, redirect_uri, scope) and asks the user to
// agree. Agree reads the address, where the music account's stand-in (stubs.server.MusicApi) issues a code, and goes
// back to the app's redirect_uri with it, to the screen that asked (clear top, single top); back leaves without one.
// A host registers it for that address (it is no component of the app's manifest).
package stubs.spotify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SpotifySignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri request = getIntent().getData();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView ask = new TextView(this);
        ask.setText("Spotify\n" + request.getQueryParameter("client_id") + " asks to: " + request.getQueryParameter("scope"));
        Button agree = new Button(this);
        agree.setText("Agree");
        agree.setOnClickListener(v -> {
            agree.setEnabled(false);
            new Thread(() -> {
                Uri.Builder back = Uri.parse(request.getQueryParameter("redirect_uri")).buildUpon();
                try {
                    back.appendQueryParameter("code", new JSONObject(read(request.toString())).getString("code"));
                } catch (Exception e) {
                    back.appendQueryParameter("error", "server_error");
                }
                runOnUiThread(() -> {
                    startActivity(new Intent(Intent.ACTION_VIEW, back.build())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                });
            }, "spotify-sign-in").start();
        });
        page.addView(ask);
        page.addView(agree);
        setContentView(page);
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
