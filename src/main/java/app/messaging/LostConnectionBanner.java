/*
 * Untyped shared fields hold one of three unrelated shapes, and kind tells them apart. Kind 0
 * drives the messaging view's lost-connection banner: a transition goes in animationManager, and
 * an AnimatorSet in showHideAnimator moves the recycler padding and the banner margin by the
 * banner height. Kind 1 keeps builder-supplied settings that toString prints by name. Kind 2
 * stores the values it is given. show() and hide() choose their action from connectionState, and
 * their casts assume the kind-0 field types.
 */
package app.messaging;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.sweatwithkayla.R;

import java.util.concurrent.atomic.AtomicReference;

import app.messaging.s_2;
import app.messaging.t_2;
import app.messaging.u0_2;
import app.messaging.u_2;

import rq.h1_2;
import rq.j1_2;
import rq.s1_2;

import app.session.o2_2;
import app.session.r4;

import zendesk.classic.messaging.ui.InputBox;
import zendesk.classic.messaging.ui.MessagingView;

public final class LostConnectionBanner {
    // Tells which constructor built this instance; the fields below are shared by all of them.
    public final int kind;
    /**
     * Kind 0 starts at 4 and kind 1 holds defaultPort here; show() and hide() read it through
     * o0.a_2.c.
     */
    public int connectionState;
    public final Object animationManager;
    public final Object showHideAnimator;
    public final Object messagingView;
    public final Object view;
    public final Object label;
    public final Object button;
    /**
     * Kind 0 keeps an AtomicReference that starts at DISCONNECTED; kind 1 keeps the
     * metricRecorder.
     */
    public final Object connectionStateRef;
    /**
     * Only kinds 1 and 2 assign this, so it stays null for kind 0.
     */
    public Object extra;

    /**
     * Kind 2 stores each argument as given, with no checks.
     */
    public LostConnectionBanner(String animationManager, String showHideAnimator, String messagingView, String view, ml.v_2 label, String button, String connectionStateRef, String extra, int connectionState) {
        this.kind = 2;
        this.animationManager = animationManager;
        this.showHideAnimator = showHideAnimator;
        this.messagingView = messagingView;
        this.view = view;
        this.label = label;
        this.button = button;
        this.connectionStateRef = connectionStateRef;
        this.extra = extra;
        this.connectionState = connectionState;
    }

    /**
     * Offsets are taken from view.getHeight() at construction, so the banner must already be laid
     * out; a height of 0 gives animators that move nothing.
     */
    public LostConnectionBanner(MessagingView messagingView2, RecyclerView recyclerView, InputBox inputBox, View view) {
        this.kind = 0;
        this.connectionState = 4;
        this.messagingView = messagingView2;
        this.view = view;
        this.connectionStateRef = new AtomicReference<>(zendesk.classic.messaging.e_2.DISCONNECTED);
        eb.d0_2 transition = new eb.d0_2();
        transition.V(0);
        eb.q_2 fade = new eb.q_2();
        fade.H = eb.q_2.W;
        fade.H = eb.q_2.V;
        eb.m gravity = new eb.m();
        gravity.a = 48;
        fade.v = gravity;
        transition.Q(fade);
        transition.U(new DecelerateInterpolator());
        transition.T(MessagingView.B);
        transition.O(new s_2(this, recyclerView, view, inputBox));
        this.animationManager = transition;
        int[] intValues = new int[2];
        MarginLayoutParams messagingViewMarginParams = (MarginLayoutParams) view.getLayoutParams();
        // The padding runs from its current top down by the banner height, for example 100 to 60
        // for a 40-pixel banner.
        ValueAnimator recyclerViewPaddingAnimator = ValueAnimator.ofInt(recyclerView.getPaddingTop(), recyclerView.getPaddingTop() - view.getHeight());
        recyclerViewPaddingAnimator.addUpdateListener(new u0_2(recyclerView, recyclerViewPaddingAnimator));
        // The transition and both animators share MessagingView.B as their duration.
        recyclerViewPaddingAnimator.setDuration(MessagingView.B);
        // The margin runs from topMargin to topMargin minus the height, for example 0 to -40.
        intValues[0] = messagingViewMarginParams.topMargin;
        intValues[1] = messagingViewMarginParams.topMargin - view.getHeight();
        MarginLayoutParams inputBoxMarginAnimator = (MarginLayoutParams) view.getLayoutParams();
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator inputBoxMarginAnimator2 = ValueAnimator.ofInt(intValues);
        inputBoxMarginAnimator2.addUpdateListener(new cb.b_2(view, inputBoxMarginAnimator));
        inputBoxMarginAnimator2.setDuration(MessagingView.B);

        // The padding and margin animators start together under one accelerate interpolator, and
        // t_2 receives the end of the set.
        animatorSet.playTogether(recyclerViewPaddingAnimator, inputBoxMarginAnimator2);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new t_2(this, messagingViewMarginParams, recyclerView, view, inputBox));
        this.showHideAnimator = animatorSet;
        this.label = (TextView) view.findViewById(R.id.zui_lost_connection_label);
        this.button = (Button) view.findViewById(R.id.zui_lost_connection_button);
        // The button click goes to bf.c_2, which is built with this banner.
        view.findViewById(R.id.zui_lost_connection_button).setOnClickListener(new bf.c_2(this, 4));
    }

    /**
     * The first four builder values go through ei.a_2.l with a "not set" message; the other five
     * are cast and stored without that check.
     */
    public LostConnectionBanner(hm.u_2 builder) {
        this.kind = 1;
        Integer defaultPort = (Integer) builder.a;
        ei.a_2.l(defaultPort, "defaultPort not set");
        // Unboxing throws NullPointerException if defaultPort is null and ei.a_2.l did not throw
        // first.
        this.connectionState = defaultPort;
        j1_2 proxyDetector = (j1_2) builder.b;
        ei.a_2.l(proxyDetector, "proxyDetector not set");
        this.animationManager = proxyDetector;
        s1_2 syncContext = (s1_2) builder.c;
        ei.a_2.l(syncContext, "syncContext not set");
        this.showHideAnimator = syncContext;
        r4 serviceConfigParser = (r4) builder.d;
        ei.a_2.l(serviceConfigParser, "serviceConfigParser not set");
        this.messagingView = serviceConfigParser;
        this.view = (o2_2) builder.e;
        this.label = (tq.k_2) builder.f;
        this.button = (l8.a_2) builder.g;
        this.connectionStateRef = (fh.b_2) builder.h;
        this.extra = (h1_2) builder.i_3;
    }

    /**
     * A mapped state of 0 attaches a u_2 to the transition. States 2 and 3 do nothing. Any other
     * value starts the AnimatorSet.
     */
    public void show() {
        if (o0.a_2.c(connectionState) != 0) {
            if (o0.a_2.c(connectionState) != 2 && o0.a_2.c(connectionState) != 3) {
                ((AnimatorSet) this.showHideAnimator).start();
            }
        } else {
            ((eb.d0_2) this.animationManager).O(new u_2(this, 0));
        }
    }

    /**
     * Acts only when the mapped state is neither 0 nor 1, passing the messaging view and
     * transition to eb.b0_2.a before changing the banner's visibility.
     */
    public void hide() {
        if (o0.a_2.c(connectionState) != 0 && o0.a_2.c(connectionState) != 1) {
            eb.b0_2.a((MessagingView) messagingView, (eb.d0_2) this.animationManager);
            ((View) view).setVisibility(0);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                {
                    bc.b_2 helper = dq.e0_2.x(this);
                    helper.f("defaultPort", String.valueOf(connectionState));
                    helper.d((j1_2) animationManager, "proxyDetector");
                    helper.d((s1_2) showHideAnimator, "syncContext");
                    helper.d((r4) messagingView, "serviceConfigParser");
                    helper.d(null, "customArgs");
                    helper.d((o2_2) view, "scheduledExecutorService");
                    helper.d((tq.k_2) label, "channelLogger");
                    helper.d((l8.a_2) button, "executor");
                    helper.d(null, "overrideAuthority");
                    helper.d((fh.b_2) connectionStateRef, "metricRecorder");
                    helper.d((h1_2) extra, "nameResolverRegistry");
                    return helper.toString();
                }
            default:
                return super.toString();
        }
    }
}
