package com.evvenix.sweatwithkayla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.ApiServer;

/**
 * The start command: plays the host for the app. It starts the launcher (or the activity given
 * as -Dstart=<class>, with -Dextras=key=value,...), with the replacement API server on loopback and
 * the app's API setting pointed at it, then follows -Dsteps, separated by ';':
 * tap:#id | tap:text (or a button's content description) | type:#id=text | key:done|search|go|next|send|enter | swipe:left|right|up|down | back |
 * wait:ms | home:ms (home screen, then back) | launch (the app's icon tapped again) | start:class,key=value (as am start) | allow | deny (the
 * runtime permission dialog) | pick:file (answers a file picker) | broadcast:action-or-receiver,key=value |
 * service:class-or-action,key=value.
 * After each step it prints the foreground activity, the fragments and dialogs on top, the
 * visible texts and view ids, a pending permission request, the notifications posted, and writes a PNG of
 * the screen to -Dout (default target/start).
 * It does the host's part (activity stack, services, alarms, permissions, touch, keys, screen) and nothing
 * more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-mdpi", shadows = {DeviceCamera.class, DeviceBinding.class},
        instrumentedPackages = "com.evvenix.sweatwithkayla")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The device time a tap, a typed text or any other step lets pass while the app answers it. */
    private static final long MOMENT = 2000;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Per activity, the request its result answers: the intent that started it, or the one a forwarding activity had. */
    private final List<Intent> requests = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Set<Object> answered = new HashSet<>();
    private final Set<String> notified = new HashSet<>();
    private Bitmap frame;
    /** An activity's request for a result that no activity here handles (a file picker), and its code. */
    private Activity picker;
    private Intent pickerIntent;
    private File out;
    private int shot;
    /** The user is on the home screen (home:ms), away from the app's activities. */
    private boolean home;

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("out", "target/start"));
        out.mkdirs();
        // The device's wall clock: alarms the app sets from the time it reads go off when the clock gets there.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The server's clock is the device's too, so what it stamps now (a post, a comment) is now to the app.
        ApiServer server = ApiServer.start(0, DeviceClock.systemUTC());
        try {
            System.setProperty(Global.API_URL_PROPERTY, server.baseUrl());
            // As the device's log: an exception no thread catches is printed, and the app goes on.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.out.println("HOST: uncaught in " + thread.getName() + ": " + e);
                e.printStackTrace(System.out);
            });
            // Alarms go off when the clock reaches them, as the device's alarm manager does.
            ShadowAlarmManager.setAutoSchedule(true);
            // A view animation runs as the device's does: stepped by each frame drawn, ended by the view's own onAnimationEnd.
            ShadowView.setUseRealViewAnimations(true);
            // The display's frames come as the device's time passes, at its frame rate; a frame the app asks for does not
            // move the clock on (Robolectric's default, under which a running animation made minutes pass in a step).
            ShadowChoreographer.setPaused(true);
            DeviceWorkManager.processName();
            // Before the providers, which may bind one (Firebase's session service is bound as Firebase starts).
            serveBoundServices();
            installProviders();
            DeviceWorkManager.clock();
            DeviceWorkManager.network();
            HealthConnectHost.install();
            DeviceCamera.install();
            DeviceMusic.install();
            installPlayStore();
            Intent intent = launchIntent();
            open(intent, -1);
            settle(10000);
            report("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) {
                    continue;
                }
                perform(step.trim());
                settle(10000);
                report(step.trim());
            }
        } finally {
            server.stop();
        }
    }

    /** As the platform does when the app's process starts: every content provider the manifest declares. */
    @SuppressWarnings("unchecked")
    private void installProviders() throws Exception {
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
    }

    /**
     * Binding, which the host can't do on demand: each service the manifest declares that answers a bind (its own
     * onBind, the app's or a library's, or a job service, which the job dispatcher binds to as Play services would) is
     * created when the app starts and hands its binder to whoever binds it (DeviceBinding).
     */
    @SuppressWarnings("unchecked")
    private void serveBoundServices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES);
        for (android.content.pm.ServiceInfo service : info.services == null ? new android.content.pm.ServiceInfo[0] : info.services) {
            Class<?> type = Class.forName(service.name);
            Intent intent;
            if (com.firebase.jobdispatcher.JobService.class.isAssignableFrom(type)) {
                intent = new Intent(com.firebase.jobdispatcher.JobService.ACTION_EXECUTE).setClassName(app, service.name);
            } else if (declaresOnBind(type)) {
                intent = new Intent().setClassName(app, service.name);
            } else {
                continue;
            }
            ServiceController<? extends Service> controller = Robolectric.buildService((Class<? extends Service>) type, intent).create();
            services.put(service.name, controller);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service.name), controller.get().onBind(intent));
        }
    }

    private static boolean declaresOnBind(Class<?> type) {
        try {
            type.getDeclaredMethod("onBind", Intent.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** The device's Play Store: its billing service, which the billing stand-in answers, unpaid. */
    private void installPlayStore() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ComponentName playStore = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(playStore);
        shadowOf(app.getPackageManager()).addIntentFilterForService(playStore, new android.content.IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, playStore, new android.os.Binder());
    }

    private Intent launchIntent() throws ClassNotFoundException {
        String start = System.getProperty("start", "");
        Intent intent;
        if (start.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest declares no launcher");
            }
            intent.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        } else {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(start));
        }
        return putExtras(intent, System.getProperty("extras", "").split(","));
    }

    /** Extras as key=value, key=int:3 or key=true|false. */
    private static Intent putExtras(Intent intent, String[] extras) {
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String value = extra.substring(eq + 1);
                if (value.startsWith("int:")) {
                    intent.putExtra(extra.substring(0, eq), Integer.parseInt(value.substring(4)));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(extra.substring(0, eq), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(extra.substring(0, eq), value);
                }
            }
        }
        return intent;
    }

    /** "target,key=value,..." as an intent: the target a class of the app's (explicit) or an action. */
    private static Intent intentFor(String spec) {
        String[] parts = spec.split(",");
        Intent intent;
        try {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(parts[0].trim()));
        } catch (ClassNotFoundException e) {
            intent = new Intent(parts[0].trim());
        }
        return putExtras(intent, java.util.Arrays.copyOfRange(parts, 1, parts.length));
    }

    // region the activity stack

    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        open(intent, requestCode, intent);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode, Intent request) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return; // the permission dialog, which allow and deny answer
        }
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("HOST: nothing handles " + intent + (requestCode >= 0 && !stack.isEmpty() ? " (pick:<file> answers it)" : ""));
                if (requestCode >= 0 && !stack.isEmpty()) {
                    picker = top().get();
                    pickerIntent = intent;
                }
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                pop(false);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        pop(false);
                    }
                    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        stack.get(i).newIntent(intent).resume();
                        return;
                    }
                    pop(false);
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            top().pause().stop();
        }
        System.out.println("HOST: starts " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        requests.add(request);
        // As on a device, an activity that finishes in onCreate is destroyed without starting.
        controller.create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Destroys the top activity; with deliver, its result goes to the one below, which resumes. */
    private void pop(boolean deliver) {
        ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        Intent request = requests.remove(requests.size() - 1);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (deliver && !stack.isEmpty()) {
            Activity below = top().get();
            if (requestCode >= 0) {
                shadowOf(below).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            top().start().resume();
        }
    }

    /**
     * Plays the host until the app is quiet (a second and a half with nothing to run): the main thread, started and
     * finished activities. The device's clock keeps pace with the host's meanwhile, a moment at most (a step's own time
     * passes in passTime); answers from other threads run as they come.
     */
    private void settle(long maxMillis) throws Exception {
        long end = System.currentTimeMillis() + maxMillis;
        long deviceEnd = SystemClock.uptimeMillis() + MOMENT;
        long quietSince = System.currentTimeMillis();
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            long passed = Math.min(System.currentTimeMillis() - last, deviceEnd - SystemClock.uptimeMillis());
            last = System.currentTimeMillis();
            if (passed > 0) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(passed));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            drawFrame();
            busy |= runActivities();
            busy |= runServices();
            // Work the app has set for later in the moment keeps the host here, as the user would see it happen.
            long due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            if (busy || (due != 0 && due <= deviceEnd)) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** As the platform does with activities: each one started since opens, in the order started; each finished one goes. */
    private boolean runActivities() throws ClassNotFoundException {
        boolean busy = false;
        // Every activity started since, from an activity or another context, in the order started.
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        Intent started;
        while (!stack.isEmpty() && (next = shadowOf(top().get()).getNextStartedActivityForResult()) != null) {
            starts.add(0, next);
        }
        while (stack.isEmpty() && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            starts.add(0, new ShadowActivity.IntentForResult(started, -1, null));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult start : starts) {
            busy = true;
            // A forwarded result goes where the starting activity's own result would have gone.
            boolean forward = (start.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && !requestCodes.isEmpty();
            if (forward) {
                open(start.intent, requestCodes.get(requestCodes.size() - 1), requests.get(requests.size() - 1));
            } else {
                open(start.intent, start.requestCode);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                busy = true;
                if (i == stack.size() - 1) {
                    pop(true);
                } else {
                    ActivityController<? extends Activity> controller = stack.remove(i);
                    requestCodes.remove(i);
                    requests.remove(i);
                    if (!controller.get().isDestroyed()) {
                        controller.destroy();
                    }
                }
            }
        }
        return busy;
    }

    /** As the platform does with started and stopped services: creates each once, delivers each start. */
    @SuppressWarnings("unchecked")
    private boolean runServices() throws ClassNotFoundException {
        boolean busy = false;
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            busy = true;
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                if (info == null) {
                    System.out.println("HOST: no service handles " + intent);
                    continue;
                }
                component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            if (!component.getPackageName().equals(app.getPackageName())) {
                continue; // another program's service (the Play Store's) runs in its own process
            }
            ServiceController<? extends Service> controller = services.get(component.getClassName());
            if (controller == null) {
                System.out.println("HOST: starts service " + component.getClassName());
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
                services.put(component.getClassName(), controller);
            }
            controller.withIntent(intent).startCommand(0, services.size());
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            if (intent.getComponent() != null) {
                stopService(intent.getComponent().getClassName());
            }
        }
        for (String name : new ArrayList<>(services.keySet())) {
            ShadowService service = shadowOf(services.get(name).get());
            if (service.isStoppedBySelf()) {
                stopService(name);
            }
        }
        return busy;
    }

    private void stopService(String name) {
        ServiceController<? extends Service> controller = services.remove(name);
        if (controller != null) {
            System.out.println("HOST: stops service " + name);
            controller.destroy();
        }
    }

    // endregion

    // region steps

    private void perform(String step) throws Exception {
        System.out.println("==> " + step);
        if (step.equals("launch")) {
            // The user taps the app's icon again: the launcher starts over the task.
            open(launchIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK), -1);
        } else if (stack.isEmpty()) {
            System.out.println("HOST: no activity is running");
        } else if (step.startsWith("start:")) {
            // As am start: the component on top of the task, the app's state as it is.
            open(intentFor(step.substring(6)), -1);
        } else if (step.startsWith("broadcast:")) {
            Intent intent = intentFor(step.substring(10));
            System.out.println("HOST: broadcasts " + intent);
            RuntimeEnvironment.getApplication().sendBroadcast(intent);
        } else if (step.startsWith("service:")) {
            // An action goes to the service whose intent filter takes it, as the sender resolves it.
            Intent intent = intentFor(step.substring(8));
            ResolveInfo info = intent.getComponent() == null ? RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) : null;
            if (info != null) {
                intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            RuntimeEnvironment.getApplication().startService(intent);
        } else if (step.startsWith("pick:")) {
            // As the user picks a file in the picker that the app opened.
            if (picker == null) {
                System.out.println("HOST: no picker is open");
            } else {
                Intent result = new Intent().setData(android.net.Uri.fromFile(new File(step.substring(5)).getAbsoluteFile()));
                shadowOf(picker).receiveResult(pickerIntent, Activity.RESULT_OK, result);
                picker = null;
            }
        } else if (step.equals("allow") || step.equals("deny")) {
            answerPermissions(step.equals("allow"));
        } else if (step.equals("back")) {
            Dialog dialog = dialogOnTop();
            if (dialog != null) {
                // As the platform does: back goes to the dialog, which is cancelled if it may be.
                dialog.onBackPressed();
            } else {
                View target = windowOnTop();
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("key:")) {
            pressKey(step.substring(4));
        } else if (step.startsWith("wait:")) {
            passTime(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("home:")) {
            // The user goes to the home screen for that long, then back to the app from the recent apps.
            top().pause().stop();
            home = true;
            passTime(Long.parseLong(step.substring(5)));
            home = false;
            top().restart().resume();
        } else if (step.startsWith("tap:")) {
            View view = find(step.substring(4));
            if (view == null) {
                System.out.println("HOST: nothing to tap for " + step.substring(4));
            } else {
                tap(view);
            }
        } else if (step.startsWith("type:")) {
            String rest = step.substring(5);
            int eq = rest.indexOf('=');
            View view = find(rest.substring(0, eq));
            if (view instanceof ViewGroup) {
                view = findFirst(view, found -> found instanceof EditText);
            }
            if (view instanceof EditText) {
                view.requestFocus();
                ((EditText) view).setText(rest.substring(eq + 1));
            } else {
                System.out.println("HOST: no text field " + rest.substring(0, eq));
            }
        } else if (step.startsWith("swipe:")) {
            swipe(windowOnTop(), step.substring(6));
        } else {
            System.out.println("HOST: unknown step " + step);
        }
    }

    /** Time passes on the device's clock: due alarms go off, delayed work, started activities (the app in front) and services run. */
    private void passTime(long millis) throws Exception {
        long slices = Math.max(1, Math.min(millis / 50, 200));
        for (long i = 0; i < slices; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / slices));
            drawFrame();
            if (!home) {
                runActivities();
            }
            runServices();
            Thread.sleep(50);
        }
    }

    /** The keyboard's action key (done, search, go, next, send) or enter, on the focused field. */
    private void pressKey(String key) {
        View focused = null;
        for (View window : windows()) {
            focused = focused != null ? focused : window.findFocus();
        }
        if (!(focused instanceof TextView)) {
            System.out.println("HOST: no focused field for key " + key);
            return;
        }
        int action;
        switch (key) {
            case "done": action = EditorInfo.IME_ACTION_DONE; break;
            case "search": action = EditorInfo.IME_ACTION_SEARCH; break;
            case "go": action = EditorInfo.IME_ACTION_GO; break;
            case "next": action = EditorInfo.IME_ACTION_NEXT; break;
            case "send": action = EditorInfo.IME_ACTION_SEND; break;
            default:
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                return;
        }
        ((TextView) focused).onEditorAction(action);
    }

    /** The top activity's permission request not yet answered, if any. */
    private ShadowActivity.PermissionsRequest pendingPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(top().get()).getLastRequestedPermission();
        return request == null || answered.contains(request) ? null : request;
    }

    /** As the user taps Allow or Deny in the permission dialog. */
    private void answerPermissions(boolean allow) throws Exception {
        ShadowActivity.PermissionsRequest request = pendingPermissions();
        if (request == null) {
            System.out.println("HOST: no permission dialog");
            return;
        }
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        HealthConnectHost.answer(request.requestedPermissions, allow);
        if (!allow) {
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        // As the platform's answer does: the request is no longer pending, so a new one opens a new dialog.
        ReflectionHelpers.setField(top().get(), "mHasCurrentPermissionsRequest", false);
        top().get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** A finger on the middle of the part of the view that shows. */
    private void tap(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipe(View root, String step) {
        // direction[,length as a part of the screen], a finger's quarter-second stroke
        String direction = step.split(",")[0];
        float length = step.contains(",") ? Float.parseFloat(step.split(",")[1]) : 0;
        float w = root.getWidth();
        float h = root.getHeight();
        float fromX = w / 2;
        float fromY = h / 2;
        float dx = (direction.equals("left") ? -w : direction.equals("right") ? w : 0) * (length > 0 ? length : 0.6f);
        float dy = (direction.equals("up") ? -h : direction.equals("down") ? h : 0) * (length > 0 ? length : 0.5f);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, fromX + dx * i / 10, fromY + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, fromX + dx, fromY + dy, 0));
    }

    /** A view by #id or by its text, in the dialog on top if one shows, else in the activity. */
    private View find(String what) {
        layOut();
        for (View root : windows()) {
            View found = what.startsWith("#")
                    ? findFirst(root, view -> onScreen(view) && view.getId() != View.NO_ID && what.substring(1).equals(idName(view)))
                    : findFirst(root, view -> view.isClickable() && showsText(view, what));
            if (found == null && !what.startsWith("#")) {
                // The touch lands on the text; whatever takes it there (its row, its card) handles it.
                found = findFirst(root, view -> showsText(view, what));
            }
            if (found == null && !what.startsWith("#")) {
                // A view that shows no text, by the name a screen reader reads for it (its content description): a toolbar's drawer button.
                found = findFirst(root, view -> onScreen(view) && view.getContentDescription() != null
                        && what.equalsIgnoreCase(view.getContentDescription().toString().trim()) && !covered(view));
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether a view drawn above it with a background of its own (a swipe row's face over its buttons) hides its middle. */
    private static boolean covered(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                Rect hides = new Rect();
                if (above.getVisibility() == View.VISIBLE && above.getBackground() != null && above.getZ() >= child.getZ()
                        && above.getGlobalVisibleRect(hides) && hides.contains(rect.centerX(), rect.centerY())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A view's text as the report prints it: line breaks as spaces. */
    private static String shownText(TextView view) {
        return view.getText().toString().trim().replace('\n', ' ');
    }

    /** A shown text view that reads that text and that no view drawn over it hides. */
    private boolean showsText(View view, String text) {
        return onScreen(view) && view instanceof TextView && text.equalsIgnoreCase(shownText((TextView) view)) && !covered(view);
    }

    /** The first view, depth first, that is wanted. */
    private static View findFirst(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // endregion

    // region the screen

    /** Window decor views, top first: shown dialogs, then the foreground activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && isOfTop(dialog) && !windows.contains(dialog.getWindow().getDecorView())) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        windows.add(top().get().getWindow().getDecorView());
        return windows;
    }

    private boolean isOfTop(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper) {
            if (context == top().get()) {
                return true;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    private View windowOnTop() {
        return windows().get(0);
    }

    private Dialog dialogOnTop() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null && isOfTop(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    private void report(String step) throws Exception {
        reportNotifications();
        if (stack.isEmpty()) {
            System.out.println("SCREEN: no activity (the app has finished)");
            return;
        }
        Activity activity = top().get();
        System.out.println("ACTIVITY: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        ShadowActivity.PermissionsRequest permissions = pendingPermissions();
        if (permissions != null) {
            System.out.println("PERMISSION DIALOG: " + String.join(", ", permissions.requestedPermissions) + " (allow / deny)");
        }
        layOut();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            System.out.println(i == windows.size() - 1 ? "WINDOW: activity" : "WINDOW: dialog");
            printViews(windows.get(i), "  ");
        }
        writePng(windows, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
    }

    /** Notifications posted since the last report, as the status bar shows them. */
    private void reportNotifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification == null) {
                continue;
            }
            String line = describe(notification);
            if (notified.add(line + "@" + notification.when)) {
                System.out.println("NOTIFICATION " + line);
            }
        }
        for (ServiceController<? extends Service> service : services.values()) {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            if (notification != null && notified.add(service.get().getClass().getName() + notification.when)) {
                System.out.println("NOTIFICATION (foreground service) " + describe(notification));
            }
        }
    }

    private static String describe(Notification notification) {
        Bundle extras = notification.extras != null ? notification.extras : new Bundle();
        return extras.getCharSequence(Notification.EXTRA_TITLE) + " - " + extras.getCharSequence(Notification.EXTRA_TEXT, notification.tickerText);
    }

    private void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded()) {
                boolean dialog = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing();
                System.out.println(indent + (dialog ? "DIALOG: " : "FRAGMENT: ") + fragment.getClass().getName() + (fragment.isVisible() || dialog ? "" : " (hidden)"));
                printFragments(fragment.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    private void printViews(View view, String indent) {
        if (!onScreen(view)) {
            return;
        }
        String id = view.getId() != View.NO_ID ? idName(view) : null;
        String text = view instanceof TextView ? shownText((TextView) view) : "";
        String name = text.isEmpty() && view.getContentDescription() != null ? view.getContentDescription().toString().trim() : "";
        if (id != null || !text.isEmpty() || !name.isEmpty()) {
            System.out.println(indent + (id != null ? "#" + id + " " : "") + view.getClass().getSimpleName() + (text.isEmpty() ? "" : " \"" + text + "\"")
                    + (name.isEmpty() ? "" : " named \"" + name + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent);
            }
        }
    }

    /** Shown and at least partly inside its window (not a pager's off-screen page). */
    private boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private String idName(View view) {
        if (view.getId() >>> 24 == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The layout that each window asked for, which the display's next frame runs, whatever the time. */
    private void layOut() {
        for (View window : windows()) {
            if (window.getParent() != null && Boolean.TRUE.equals(ReflectionHelpers.getField(window.getParent(), "mTraversalScheduled"))) {
                ReflectionHelpers.callInstanceMethod(window.getParent(), "doTraversal");
            }
        }
    }

    /** As the display does each frame: the windows are laid out and drawn, which runs their views' animations. */
    private void drawFrame() {
        if (stack.isEmpty()) {
            return;
        }
        layOut();
        for (View window : windows()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                if (frame == null || frame.getWidth() != window.getWidth() || frame.getHeight() != window.getHeight()) {
                    frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                }
                // The frame's time, which the window's root sets before each draw on the device.
                Object info = ReflectionHelpers.getField(window, "mAttachInfo");
                if (info != null) {
                    ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
                }
                window.draw(new Canvas(frame));
            }
        }
    }

    private void writePng(List<View> windows, String name) throws Exception {
        View screen = windows.get(windows.size() - 1);
        if (screen.getWidth() == 0 || screen.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        for (int i = windows.size() - 2; i >= 0; i--) {
            View dialog = windows.get(i);
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, Math.max(0, (screen.getHeight() - dialog.getHeight()) / 2f));
            dialog.draw(canvas);
            canvas.restore();
        }
        File file = new File(out, name);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("PNG: " + file.getPath());
    }

    // endregion
}
