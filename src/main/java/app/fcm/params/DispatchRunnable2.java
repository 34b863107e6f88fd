package app.fcm.params;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.a2_2;
import androidx.core.widget.a_2;
import androidx.core.widget.c_2;
import androidx.databinding.r_2;
import androidx.room.a0_2;
import androidx.room.p0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.play_billing.t0_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.optimizely.ab.Optimizely;
import com.optimizely.ab.config.ProjectConfig;

import java.io.IOException;
import java.util.WeakHashMap;

import org.slf4j.Logger;

import abtest.ExperimentClient;
import abtest.ExperimentManager;

import anim.AnimatorHolder;

import app.session.CallChannel;
import app.session.CallTask;
import app.session.IdleTask;
import app.session.PendingTransport;
import app.session.Presenter;
import app.session.RequestTask;
import app.session.ScrollableState;
import app.session.SessionChannel;
import app.session.ShutdownCheck;
import app.session.ShutdownTask;
import app.session.TransportTask;

import billing.BillingConnection;
import billing.ConnectionRequest;
import billing.ResponseResult;
import billing.Results;

import cache.CacheEntry;

import app.messaging.MessageClickHandler;
import chat.MessagePublisher;

import checks.Assertions;

import coreutil.ViewRegistry;

import experiments.CallbackPair;
import experiments.DatafileUpdate;

import flow.Phase;
import flow.StateMachine;

import holders.ValueHolder;

import hostui.HostView;

import listeners.StartListener;

import menus.PanelMenu;

import pending.CompletionListener;
import pending.ListenerHolder;
import pending.PendingRpc;

import popups.PopupController;

import power.TimedWakeLock;

import sheets.SideSheetHolder;

import status.SuspendAction;

import toolbar.ToolbarMenuHost;

import tracing.Tracer;

import transport.FailureHandler;

import v4.AnimationRunner;

import work.TaskRunner;

import zendesk.commonui.AlmostRealProgressBar;

/**
 * Runs one of many unrelated actions chosen by kind. The runtime type of target must match the
 * cast in the chosen case, or run() throws ClassCastException.
 */
public final class DispatchRunnable2 implements Runnable {

    public final Object target;
    public final int kind;

    /**
     * The third argument is not stored.
     */
    public DispatchRunnable2(int kind, Object target, Object ignored) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always selects case 4. Only the future is kept; the first argument is not stored.
     */
    public DispatchRunnable2(a0_2 taggedDelegate, t0_2 fut) {
        this.kind = 4;
        this.target = fut;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 28 falls to the default branch, which requires a ShutdownTask.
        switch (kind) {
            case 0: {
                PendingRequest request = (PendingRequest) target;
                request.perform();
                break;
            }
            case 1: {
                c_2 scroller = (c_2) target;
                a2_2 view = scroller.c;
                a_2 state = scroller.a;
                if (scroller.o) {
                    // On the first frame after m is set, stamp both timestamps with the animation
                    // clock. Setting g to -1 means the expiry test below is skipped until g
                    // becomes positive.
                    if (scroller.m) {
                        scroller.m = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        state.e = now;
                        state.g = -1L;
                        state.f = state.e;
                        state.h = 0.5f;
                    }

                    // Stop without reposting once g is positive and the clock is past g + i, or
                    // when e() returns false.
                    if (state.g > 0L && AnimationUtils.currentAnimationTimeMillis() > state.g + state.i || !scroller.e()) {
                        scroller.o = false;
                        break;
                    }

                    // Send one synthetic ACTION_CANCEL to the view. MotionEvent.obtain draws from
                    // a pool, so the event is recycled right after use.
                    if (scroller.n) {
                        scroller.n = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }

                    if (state.f == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }

                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float t = state.a(now);
                    // 4t - 4t² is 0 at t = 0 and t = 1 and peaks at 1 when t = 0.5. For example, t
                    // = 0.25 gives 0.75.
                    float interpolatedValue = t * 4.0f + -4.0f * t * t;
                    long elapsedSinceStart = now - state.f;
                    state.f = now;
                    // Distance scales with the time since the last frame. For example, 16 ms ×
                    // 0.75 × d of 2 gives 24. The int cast truncates toward zero, so a move below
                    // one pixel is dropped.
                    float dy = elapsedSinceStart * interpolatedValue * state.d;
                    int displacement = (int) dy;
                    scroller.q.scrollListBy(displacement);
                    WeakHashMap weakHashMap = ViewRegistry.views;
                    // Reposting itself repeats the scroll once per animation frame until a stop
                    // condition above is met.
                    view.postOnAnimation(this);
                }
                break;
            }
            case 2: {
                r_2 invalidator = (r_2) target;
                synchronized (this) {
                    r_2.f(invalidator);
                }
                r_2.g();
                if (r_2.h(invalidator).isAttachedToWindow()) {
                    invalidator.l();
                } else {
                    // The listener is removed before it is added, so repeated runs never register
                    // it twice.
                    r_2.h(invalidator).removeOnAttachStateChangeListener(r_2.i());
                    r_2.h(invalidator).addOnAttachStateChangeListener(r_2.i());
                }
                break;
            }
            case 3: {
                ViewPager viewPager = (ViewPager) target;
                viewPager.setScrollState(0);
                viewPager.s();
                break;
            }
            case 4: {
                t0_2 fut = (t0_2) target;
                fut.run();
                break;
            }
            case 5: {
                TimedWakeLock wakeLock = (TimedWakeLock) target;
                // The held check and the forced release happen under the wake lock's own lock.
                synchronized (wakeLock.lock) {
                    if (!wakeLock.isHeld()) {
                        break;
                    }
                    Log.e("WakeLock", wakeLock.tag + " ** IS FORCE-RELEASED ON TIMEOUT **");
                    wakeLock.releaseWakeLock();
                    // If the lock is still held, count is forced to 1 before one more release()
                    // call.
                    if (wakeLock.isHeld()) {
                        wakeLock.count = 1;
                        wakeLock.release();
                    }
                }
                break;
            }
            case 6: {
                ListenerHolder closeable = (ListenerHolder) target;
                // The listener is read and called under the holder's lock. A null listener means
                // nothing runs.
                synchronized (closeable.lock) {
                    CompletionListener localCloseableStorage = (CompletionListener) closeable.listener;
                    if (localCloseableStorage != null) {
                        localCloseableStorage.onComplete();
                    }
                }
                break;
            }
            case 7: {
                MessageClickHandler handler = (MessageClickHandler) target;
                ((MessagePublisher) handler.third).observer.onMessage((zendesk.classic.messaging.d1_2) handler.second);
                break;
            }
            case 8: {
                Animatable animation = (Animatable) (Drawable) target;
                animation.start();
                break;
            }
            case 9: {
                AlmostRealProgressBar almostRealProgressBar = (AlmostRealProgressBar) target;
                almostRealProgressBar.e = null;
                AnimatorHolder animatorCompatHelper = almostRealProgressBar.a;
                // e is cleared in every case. With no current holder in a, nothing else happens.
                if (animatorCompatHelper == null) {
                    break;
                }

                animatorCompatHelper.animator.cancel();
                almostRealProgressBar.a = null;
                ObjectAnimator progressToLoadingAnimator = almostRealProgressBar.a(
                        almostRealProgressBar.getProgress(), 300L, 100);

                ObjectAnimator progressFadeOut = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 1.0f, 0.0f);
                progressFadeOut.setDuration(100L);


                ObjectAnimator backToProgressAnimator = almostRealProgressBar.a(100, 0L, 0);

                ObjectAnimator loadingFadeInAnimator = ObjectAnimator.ofFloat(almostRealProgressBar, "alpha", 0.0f, 1.0f);
                loadingFadeInAnimator.setDuration(0L);

                AnimatorSet progressAnimatorSet = new AnimatorSet();
                progressAnimatorSet.play(progressToLoadingAnimator).before(progressFadeOut);

                AnimatorSet backToProgressAnimatorSet = new AnimatorSet();
                backToProgressAnimatorSet.play(backToProgressAnimator).before(loadingFadeInAnimator);

                // The order is: a(progress, 300, 100), then fade out, then a(100, 0, 0), then fade
                // in. AnimatorSet.setDuration applies 300 ms to every child, which replaces the
                // 100 ms and 0 ms set above.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300L);
                animatorSet.play(progressAnimatorSet).before(backToProgressAnimatorSet);

                // The new holder goes into b, while a stays null.
                almostRealProgressBar.b = new AnimatorHolder(animatorSet);

                almostRealProgressBar.b.animator.start();
                break;
            }
            case 10: {
                CallbackPair tuple = (CallbackPair) target;
                a0_2 optimizelyWrapper = (a0_2) tuple.owner;
                DatafileUpdate configManager = (DatafileUpdate) tuple.update;
                ExperimentManager manager = (ExperimentManager) optimizelyWrapper.b;

                // Project config is read only when an update is present and the client is valid.
                // The follow-up work runs on a new thread.
                if (configManager != null) {
                    ExperimentClient client = manager.client;
                    Optimizely optimizely = client.optimizely;
                    ProjectConfig projectConfig;
                    if (optimizely != null && optimizely.isValid()) {
                        projectConfig = optimizely.getProjectConfig();
                    } else {
                        client.logger.warn("Optimizely is not initialized, could not get project config");
                        projectConfig = null;
                    }
                    if (projectConfig != null) {
                        new Thread(new p0_2(3, manager, projectConfig, configManager, false)).start();
                    }
                }

                Logger logger = manager.logger;
                // The listener receives the client once and is then cleared, so a later run only
                // logs "No listener".
                if (manager.startListener != null) {
                    logger.info("Sending Optimizely instance to listener");
                    StartListener listener = manager.startListener;
                    if (listener != null) {
                        listener.onStart(manager.client);
                        manager.startListener = null;
                    }
                } else {
                    logger.info("No listener to send Optimizely to");
                }
                break;
            }
            case 11: {
                HostView recyclerView = (HostView) target;
                // Drops any queued copies of this runnable, so at most one resend is pending.
                recyclerView.removeCallbacks(this);
                MotionEvent motionEvent = recyclerView.lastMotionEvent;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE.
                    boolean isMouseHoverEvent = (motionEvent.getToolType(0) == 3);

                    int action = motionEvent.getActionMasked();

                    // Re-send the last event as a move unless it already ended the gesture or hover
                    boolean shouldResend = isMouseHoverEvent
                            ? action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP
                            : action != MotionEvent.ACTION_UP;
                    if (shouldResend) {
                        // Hover enter and hover move are replayed as hover move. Every other
                        // action is replayed as a plain move.
                        int resendAction = action != MotionEvent.ACTION_HOVER_MOVE
                                && action != MotionEvent.ACTION_HOVER_ENTER
                                ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_HOVER_MOVE;
                        recyclerView.resendMotionEvent(motionEvent, resendAction, recyclerView.lastEventTime, false);
                    }
                }
                break;
            }
            case 12: {
                StringBuilder stringBuilder = (StringBuilder) target;
                // This kind exists only to raise the given error on whichever thread runs it.
                throw new NullPointerException(stringBuilder.toString());
            }
            case 13: {
                Exception exception = (Exception) target;
                throw new RuntimeException(exception);
            }
            case 14: {
                TaskRunner taskManager = (TaskRunner) target;
                taskManager.runPending();
                break;
            }
            case 15: {
                SideSheetHolder holder = (SideSheetHolder) target;
                holder.settling = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) holder.behavior;
                AnimationRunner animationRunner = behavior.O;
                // While the runner reports more animation, settling continues toward the same
                // target state. Otherwise K is applied only when N is 2.
                if (animationRunner != null && animationRunner.continueAnimation()) {
                    holder.continueSettling(holder.targetState);
                } else if (behavior.N == 2) {
                    behavior.K(holder.targetState);
                }
                break;
            }
            case 16: {
                ToolbarMenuHost callback = (ToolbarMenuHost) target;
                Window.Callback wrapped = callback.windowCallback;

                // Item updates stay suspended while the menu is cleared and rebuilt, and they
                // resume in finally even if a callback throws. If create or prepare returns false,
                // the menu is left empty.
                Menu menu = callback.getMenu();
                PanelMenu targetMenu = menu instanceof PanelMenu ? (PanelMenu) menu : null;
                if (targetMenu != null) {
                    targetMenu.suspendItemUpdates();
                }
                try {
                    menu.clear();
                    if (!wrapped.onCreatePanelMenu(0, menu) || !wrapped.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (targetMenu != null) {
                        targetMenu.resumeItemUpdates();
                    }
                }

                break;
            }
            case 17: {
                PopupController popup = (PopupController) target;
                popup.setShowing(false);
                break;
            }
            case 18: {
                BillingConnection pendingPurchasesParams = (BillingConnection) target;
                // Always reports Results.FAILURE. No connection state changes here.
                ResponseResult result = Results.FAILURE;
                pendingPurchasesParams.logFailure(24, 13, result);
                com.google.gson.internal.a_2.c(result);

                break;
            }
            case 19: {
                ConnectionRequest purchaseStateProcessor = (ConnectionRequest) target;

                BillingConnection acknowledgePurchaseResponseListener = purchaseStateProcessor.connection;
                // State is set to 0 before the failure is logged and delivered.
                acknowledgePurchaseResponseListener.setState(0);

                ResponseResult invalidResult = Results.FAILURE;
                acknowledgePurchaseResponseListener.logResult(24, invalidResult);

                purchaseStateProcessor.deliverResult(invalidResult);

                break;
            }
            case 20: {
                StateMachine continuation = (StateMachine) target;
                // Only an active machine is moved back to Initial.
                if (continuation.isActive()) {
                    continuation.moveTo(Phase.Initial, SuspendAction.NONE);
                }
                break;
            }
            case 21: {
                CacheEntry cache = (CacheEntry) target;
                // The expiry check and the expire call share the class-wide lock.
                synchronized (CacheEntry.LOCK) {
                    if (cache.isExpired()) {
                        cache.expire(15);
                    }
                }
                break;
            }
            case 22: {
                PendingRpc request = (PendingRpc) target;

                IOException exception = new IOException("TIMEOUT");
                if (request.fail(exception)) {
                    Log.w("Rpc", "No response");
                }
                break;
            }
            case 23: {
                CallTask activeCallHolder = (CallTask) target;
                try {
                    Tracer.begin();
                    try {
                        // getClass() here only dereferences Tracer.impl. A null impl throws
                        // NullPointerException, which goes to the failure handler.
                        Tracer.impl.getClass();

                        CallChannel callsChannel = activeCallHolder.channel;
                        // requestCount grows and the channel flushes only while the channel is
                        // open.
                        if (!callsChannel.isClosed()) {
                            callsChannel.requestCount += 1;
                            callsChannel.flush();
                        }

                        Tracer.impl.getClass();
                    } catch (Throwable unused) {
                        try {
                            Tracer.impl.getClass();
                        } catch (Throwable safeTry) {
                            // A failure in the closing trace call is attached to the first
                            // throwable rather than replacing it.
                            unused.addSuppressed(safeTry);
                        }
                        throw unused;
                    }
                } catch (Throwable ex) {
                    ((FailureHandler) activeCallHolder).onFailure(ex);
                }
            }
            break;
            case 24: {
                TransportTask transport = (TransportTask) target;
                transport.handler.handle();
                break;
            }
            case 25: {
                ShutdownCheck transportAbseilErrorReporter = (ShutdownCheck) target;
                SessionChannel channel = (SessionChannel) transportAbseilErrorReporter.holder.channel;
                Assertions.checkState("Channel must have been shut down", channel.terminated.get());
                break;
            }
            case 26: {
                RequestTask transportAbseilErrorReporter = (RequestTask) target;
                transportAbseilErrorReporter.stream.request();
                break;
            }
            case 27: {
                ValueHolder stateChangeHolder = (ValueHolder) target;
                ScrollableState abstractSubchannel = (ScrollableState) stateChangeHolder.value;
                PendingTransport pendingTransport = abstractSubchannel.pendingTransport;
                // Both fields are cleared before shutdown, so the subchannel no longer refers to
                // the transport while it closes. pendingTransport must be non-null here.
                abstractSubchannel.transport = null;
                abstractSubchannel.pendingTransport = null;
                pendingTransport.shutdown(SuspendAction.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                break;
            }
            case 28: {
                IdleTask channel = (IdleTask) target;
                SessionChannel internalSubchannel = channel.channel;
                // The idle timer is always cancelled. A connection is requested only while the
                // channel is active.
                internalSubchannel.idleTimer.cancel();
                if (internalSubchannel.active) {
                    internalSubchannel.balancer.requestConnection();
                }
                break;
            }
            default: {
                ShutdownTask loadBalancer = (ShutdownTask) target;
                ScrollableState subchannel = loadBalancer.subchannel;
                Presenter runnable = new Presenter(subchannel, SessionChannel.SHUTDOWN_STATUS, 0);
                // Shutdown is handed to the subchannel's executor rather than run on this thread.
                subchannel.executor.execute(runnable);
                break;
            }
        }
    }
}
