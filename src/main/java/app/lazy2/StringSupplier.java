/*
 * Defers a call on one stored string, with the kind number naming which of thirty static or
 * companion methods receives it. The targets span trigger managers and utilities, an enum
 * companion, web view and JavaScript interface helpers, URI actions, action parsing and the image
 * loader. invoke passes the text as it is, so a null or empty string reaches the target unchanged.
 */
package app.lazy2;

import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.JavascriptInterfaceBase;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final int kind;
    public final String text;

    public StringSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by target class. Kinds 3 to 5 use the utils package's c_2, which is
        // separate from the trigger-manager classes used by kinds 0 to 2.
        switch (this.kind) {
            case 0:
                return com.braze.triggers.managers.h_2.c(this.text);
            case 1:
                return com.braze.triggers.managers.h_2.a(this.text);
            case 2:
                return com.braze.triggers.managers.h_2.b(this.text);
            case 3:
                return com.braze.triggers.utils.c_2.a(this.text);
            case 4:
                return com.braze.triggers.utils.c_2.c(this.text);
            case 5:
                return com.braze.triggers.utils.c_2.b(this.text);
            case 6:
                // static companion method, called through a typed null receiver
                return ((DelayedInitializationAnalyticsBehavior.Companion) null).a(this.text);
            case 7:
                return com.braze.enums.b_2.b(this.text);
            case 8:
                // Kinds 8 to 22 route the text to web view and JavaScript interface classes, whose
                // method names are single letters.
                return BrazeWebViewActivity$createWebViewClient$1.a(this.text);
            case 9:
                return BrazeWebViewClient.d(this.text);
            case 10:
                return JavascriptInterfaceBase.b(this.text);
            case 11:
                return JavascriptInterfaceBase.c(this.text);
            case 12:
                return JavascriptInterfaceBase.a(this.text);
            case 13:
                return UserJavascriptInterfaceBase.o(this.text);
            case 14:
                return UserJavascriptInterfaceBase.t(this.text);
            case 15:
                return UserJavascriptInterfaceBase.e(this.text);
            case 16:
                return UserJavascriptInterfaceBase.g(this.text);
            case 17:
                return UserJavascriptInterfaceBase.E(this.text);
            case 18:
                return UserJavascriptInterfaceBase.y(this.text);
            case 19:
                // Kind 19 calls lowercase a and kind 21 calls uppercase A; these are different
                // methods, as are e and E.
                return UserJavascriptInterfaceBase.a(this.text);
            case 20:
                return UserJavascriptInterfaceBase.H(this.text);
            case 21:
                return UserJavascriptInterfaceBase.A(this.text);
            case 22:
                return UserJavascriptInterfaceBase.p(this.text);
            case 23:
                return UriAction.f(this.text);
            case 24:
                return UriAction.a(this.text);
            case 25:
                return UriAction.j(this.text);
            case 26:
                return BrazeActionParser.h(this.text);
            case 27:
                return BrazeActionParser.d(this.text);
            case 28:
                return DefaultBrazeImageLoader.p(this.text);
            default:
                // Kind 29 and every unlisted value, such as 30 or -1, call
                // DefaultBrazeImageLoader.m, so a mistyped kind still returns a result instead of
                // failing.
                return DefaultBrazeImageLoader.m(this.text);
        }
    }
}
