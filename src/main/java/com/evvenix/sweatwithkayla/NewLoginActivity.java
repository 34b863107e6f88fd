package com.evvenix.sweatwithkayla;

import android.os.Bundle;

import com.evvenix.sweatwithkayla.fragment.LoginFragment;

/**
 * The legacy login screen. It hosts LoginFragment, which logs in by email or Facebook and routes
 * by the user's signup step; the fragment shows its error and success dialogs through this
 * SweatActivity. The signup detail screens come back here with "from" 2 and the payment screen
 * with a cleared task; the screen is the same whichever way it is entered.
 */
public class NewLoginActivity extends SweatActivity {

    private static final String FRAGMENT_TAG = "login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_fragment_container, new LoginFragment(), FRAGMENT_TAG)
                    .commit();
        }
    }
}
