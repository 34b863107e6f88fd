/*
 * Holds a Uri and a string and, on invoke, passes both to one of two static calls. Kind 0 targets
 * the trigger-manager b_2, and any other kind targets the in-app message web view listener.
 */
package app.lazy2;

import android.net.Uri;

import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;

import kotlin.jvm.functions.Function0;

public final class UriStringSupplier implements Function0 {
    public final int kind;
    public final String text;
    public final Uri uri;

    public UriStringSupplier(Uri uri, String text, int kind) {
        this.kind = kind;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Neither value is checked here, so a null Uri or text reaches the target as given.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.b_2.a(this.uri, this.text);
            default:
                return DefaultInAppMessageWebViewClientListener.g(this.uri, this.text);
        }
    }
}
