/*
 * Runs one of fifteen unrelated measurement jobs, picked by an integer kind, with the same
 * instance able to re-post itself or be wrapped for later execution. Each constructor fixes the
 * kind and stores two untyped objects, and run() casts target and payload to the types that kind
 * expects, so a kind paired with the wrong objects fails with a ClassCastException only when run.
 * The largest branch, kind 2, performs the one-time startup of the measurement context on its
 * worker thread: it creates and initializes components, then resolves app identity and consent
 * defaults, registers receivers, checks upload readiness and schedules a trigger fetch. Other
 * branches forward consent, session, screen, property, interceptor and service-connection work to
 * the objects they carry.
 */
package app.analytics;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzr;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.checks.Preconditions;
import app.analytics.compat.ReceiverRegistry;
import app.analytics.events.ConsentStateMachine;
import app.analytics.events.EventConsumer;
import app.analytics.health.HealthMonitorSettings;
import app.analytics.intercept.EventInterceptor;
import app.analytics.logging.DebugLogger;
import app.analytics.platform.AppPackageChecker;
import app.analytics.platform.ServiceStatusChecker;
import app.analytics.prefs.RemoteConfigFeature;
import app.analytics.receivers.InstallReferrerCallback;
import app.analytics.receivers.TriggerReceiver;
import app.analytics.refs.AppMeasurementServiceRef;
import app.analytics.storage.FirstOpenTimestamp;
import app.analytics.threads.MainThreadChecker;
import app.fonts.TypefaceCallback;
import app.session.DelayedRunnable;
import app.session.MeasurementResult;
import app.session.TypefaceCallbackHolder;

/** Runnable that performs one of several measurement tasks, selected by {@code kind}. */
public final class MeasurementTask implements Runnable {
    /**
     * Selects the branch in run(); values 0 through 14 each have their own case, and any other
     * value falls to the default, which treats target as an EventConsumer and hands it the
     * payload.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example a MeasurementClient for 0, a MeasurementResult for 2
     * and a ScreenInfo (possibly null) for 9; run() casts it without checking.
     */
    public final Object target;
    /**
     * Second kind-dependent argument, usually the owner the work runs against, such as the
     * measurement context for 2 or the ScreenTracker for 9.
     */
    public final Object payload;

    /**
     * Takes payload before target, the reverse of the four-argument constructor below, so callers
     * must match the order to the constructor they pick.
     */
    public MeasurementTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target before payload; the kind still decides how run() casts each one.
     */
    public MeasurementTask(int kind, Object target, Object payload, boolean ordered) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 1, where the referrer service is the binder queried in run() and the callback
     * supplies the owning context and the package name sent in the request.
     */
    public MeasurementTask(InstallReferrerCallback callback, com.google.android.gms.internal.measurement.b0_2 referrerService, InstallReferrerCallback unusedCallback) {
        this.kind = 1;
        this.target = referrerService;
        this.payload = callback;
    }

    /**
     * Fixes kind 4; the manager is null-checked here so a missing owner fails at construction
     * instead of later on the worker thread, while the session callback is stored unchecked.
     */
    public MeasurementTask(MeasurementManager manager, com.google.android.gms.internal.measurement.l0_2 sessionCallback) {
        this.kind = 4;
        this.target = sessionCallback;
        Objects.requireNonNull(manager);
        this.payload = manager;
    }

    /**
     * Fixes kind 9; the tracker must be non-null, but screenInfo may be null, in which case run()
     * sends an empty screen with id 0.
     */
    public MeasurementTask(ScreenTracker tracker, ScreenInfo screenInfo) {
        this.kind = 9;
        this.target = screenInfo;
        Objects.requireNonNull(tracker);
        this.payload = tracker;
    }

    /**
     * Fixes kind 12, storing the service as target and the runnable as payload so run() can append
     * it to the service's pending queue.
     */
    public MeasurementTask(AppMeasurementServiceRef serviceRef, MeasurementService service, Runnable runnable) {
        this.kind = 12;
        this.target = service;
        this.payload = runnable;
    }

    /**
     * Dispatches on kind; apart from case 0 re-posting itself, each branch uses only the two
     * stored objects and whatever state they reach.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 must not do its work on the main thread: after the client confirms it is
            // available, a call from the main thread re-posts this same task to the client's
            // worker and returns.
            case 0:
                MeasurementClient client = (MeasurementClient) this.target;
                client.verifyAvailable();
                if (MainThreadChecker.isMainThread()) {
                    client.getWorker().post(this);
                    return;
                }
                // Reading and zeroing scheduledAt before executing makes the execution one-shot:
                // with scheduledAt 1500 the host runs once and the field becomes 0, so a second
                // run of this task sees 0 and does nothing.
                ChartHost host = (ChartHost) this.payload;
                boolean wasScheduled = host.scheduledAt != 0L;
                host.scheduledAt = 0L;
                if (wasScheduled) {
                    host.execute();
                }
                return;
            // Kind 1 queries an install referrer service over a binder, requiring the owning
            // context to be active and the call to be on its worker thread first.
            case 1:
                InstallReferrerCallback referrerCallback = (InstallReferrerCallback) this.payload;
                MeasurementAppContext referrerScion = (MeasurementAppContext) ((AppMeasurementServiceRef) referrerCallback.owner).value;
                ServiceComponent referrerWorker = referrerScion.worker;
                MeasurementAppContext.requireActive(referrerWorker);
                referrerWorker.checkOnWorkerThread();
                // The request bundle carries only this app's package name under the key
                // package_name.
                Bundle bundle = new Bundle();
                bundle.putString("package_name", (String) referrerCallback.packageName);
                com.google.android.gms.internal.measurement.b0_2 referrerService = (com.google.android.gms.internal.measurement.b0_2) this.target;
                try {
                    // The request parcel comes from j1 and the reply from i1; the reply is read
                    // into a Bundle through the Bundle CREATOR and recycled right after, since
                    // nothing else reads it.
                    Parcel request = ((com.google.android.gms.internal.measurement.z_2) referrerService).j1();
                    com.google.android.gms.internal.measurement.y_2.b(request, bundle);
                    Parcel reply = ((com.google.android.gms.internal.measurement.z_2) referrerService).i1(request, 1);
                    Bundle referrerBundle = (Bundle) com.google.android.gms.internal.measurement.y_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    // A null reply bundle is only logged as an error; no value is kept from a
                    // non-null reply either.
                    if (referrerBundle == null) {
                        DiagnosticLogger responseLogger = referrerScion.logger;
                        MeasurementAppContext.requireActive(responseLogger);
                        responseLogger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    DiagnosticLogger failureLogger = referrerScion.logger;
                    MeasurementAppContext.requireActive(failureLogger);
                    failureLogger.error.logWithValue(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                }
                ServiceComponent clientWorker = referrerScion.worker;
                MeasurementAppContext.requireActive(clientWorker);
                clientWorker.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            // Kind 2 is the one-time startup of the measurement context; payload is the context
            // and target carries the start time and optional launch parameters. It must run on the
            // context's worker thread, and each component's initialization throws "Can't
            // initialize twice" if repeated, so running this case a second time on the same
            // context fails.
            case 2:
                ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
                MeasurementAppContext scion = (MeasurementAppContext) this.payload;
                MeasurementResult result = (MeasurementResult) this.target;
                ServiceComponent worker = scion.worker;
                DiagnosticLogger logger = scion.logger;
                PreferencesStore prefs = scion.prefs;
                PackageHelper utils = scion.utils;
                MeasurementAppContext.requireActive(worker);
                worker.checkOnWorkerThread();
                MetadataReader metadataReader = scion.config;
                ((MeasurementAppContext) metadataReader.scion).getClass();
                // The service setup is created and registered standalone before the other
                // components so it is in place when they register.
                ServiceSetup serviceSetup = new ServiceSetup(scion);
                serviceSetup.registerStandalone();
                scion.serviceSetup = serviceSetup;
                zzdd parameters = (zzdd) result.parameters;
                long startTime = result.startTime;
                // The start time comes from the result, and the third argument is the parameters'
                // field a, or 0 when no parameters were supplied.
                AppIdentity appIdentity = new AppIdentity(scion, startTime, parameters == null ? 0L : parameters.a);
                // Each component is registered and attached to the context before any is
                // initialized; registering raises the component count that is compared with the
                // initialized count further down.
                appIdentity.registerComponent();
                scion.identity = appIdentity;
                BatchUploader batchUploader = new BatchUploader(scion);
                batchUploader.registerComponent();
                scion.batchUploader = batchUploader;
                ScreenTracker screenTracker = new ScreenTracker(scion);
                screenTracker.registerComponent();
                scion.screenTracker = screenTracker;
                // Utilities are initialized first among the components, and the flag check guards
                // against a second initialization on the same instance.
                boolean utilsInitialized = utils.initialized;
                MeasurementAppContext utilsScion = (MeasurementAppContext) utils.scion;
                if (utilsInitialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.checkOnWorkerThread();
                // A zero draw from SecureRandom is treated as unusable and redrawn once; if the
                // redraw is also zero, an alert is logged and that value is stored as drawn.
                SecureRandom secureRandom = new SecureRandom();
                long nextLong = secureRandom.nextLong();
                if (nextLong == 0) {
                    nextLong = secureRandom.nextLong();
                    if (nextLong == 0) {
                        DiagnosticLogger utilsLogger = ((MeasurementAppContext) utils.scion).logger;
                        MeasurementAppContext.requireActive(utilsLogger);
                        utilsLogger.alert.log("Utils falling back to Random for random id");
                    }
                }
                utils.randomSeed.set(nextLong);
                // Every component that completes initialization increments this shared counter
                // before setting its own flag, so the counter tracks how many finished.
                utilsScion.initializedCount.incrementAndGet();
                utils.initialized = true;
                if (prefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the measurement preferences file in mode 0, which on Android is private to
                // the app; all later preference reads in this case go through this instance.
                SharedPreferences sharedPreferences = ((MeasurementAppContext) prefs.scion).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                prefs.preferences = sharedPreferences;
                // has_been_opened is read before it is written, so prefs.hasBeenOpened is false
                // only on the first launch; the true value is then persisted with apply, which
                // writes asynchronously.
                boolean hasBeenOpened = sharedPreferences.getBoolean("has_been_opened", false);
                prefs.hasBeenOpened = hasBeenOpened;
                if (!hasBeenOpened) {
                    SharedPreferences.Editor edit = prefs.preferences.edit();
                    edit.putBoolean("has_been_opened", true);
                    edit.apply();
                }
                // The monitoring interval flag is clamped at zero and then must be positive, so a
                // flag value of 0 or below, such as -5, becomes 0 and fails the argument check.
                long max = Math.max(0L, ((Long) Flags.monitoringInterval.get(null)).longValue());
                HealthMonitorSettings healthMonitorSettings = new HealthMonitorSettings();
                healthMonitorSettings.store = prefs;
                Preconditions.checkNotEmpty("health_monitor");
                Preconditions.checkArgument(max > 0);
                // The start, count and value keys share the health_monitor prefix, and the monitor
                // reads and writes them through the preferences store assigned above.
                healthMonitorSettings.startKey = "health_monitor:start";
                healthMonitorSettings.countKey = "health_monitor:count";
                healthMonitorSettings.valueKey = "health_monitor:value";
                healthMonitorSettings.interval = max;
                prefs.healthMonitor = healthMonitorSettings;
                ((MeasurementAppContext) prefs.scion).initializedCount.incrementAndGet();
                prefs.initialized = true;
                // App identity is initialized third; it needs the logger, package manager and
                // metadata of the context and records the results on the identity object.
                AppIdentity identity = scion.identity;
                if (identity.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                MeasurementAppContext identityScion = (MeasurementAppContext) identity.scion;
                DiagnosticLogger versionLogger = identityScion.logger;
                DiagnosticLogger identityLogger = identityScion.logger;
                MeasurementAppContext.requireActive(versionLogger);
                versionLogger.verbose.logWithValues("sdkVersion bundled with app, dynamiteVersion", identity.sdkVersion, identity.dynamiteVersion);
                Context context = identityScion.context;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                // These defaults are what remains when the PackageManager is null or a lookup
                // throws; a versionCode of Integer.MIN_VALUE therefore means the version could not
                // be read.
                String versionName = "Unknown";
                String installerPackageName = "unknown";
                String appName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    MeasurementAppContext.requireActive(identityLogger);
                    identityLogger.error.logWithValue(DiagnosticLogger.formatAppId(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
                } else {
                    try {
                        // An IllegalArgumentException from this lookup is logged and leaves
                        // installerPackageName at "unknown".
                        installerPackageName = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        MeasurementAppContext.requireActive(identityLogger);
                        identityLogger.error.logWithValue(DiagnosticLogger.formatAppId(packageName), "Error retrieving app installer package name. appId");
                    }
                    // A null installer is recorded as manual_install and the Play Store installer
                    // package is recorded as an empty string; any other installer name is kept
                    // unchanged.
                    if (installerPackageName == null) {
                        installerPackageName = "manual_install";
                    } else if ("com.android.vending".equals(installerPackageName)) {
                        installerPackageName = "";
                    }
                    try {
                        // A missing package is logged and leaves the name, version name and
                        // version code at their defaults; an empty application label also leaves
                        // the name as "Unknown".
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        MeasurementAppContext.requireActive(identityLogger);
                        identityLogger.error.logWithValues("Error retrieving package info. appId, appName", DiagnosticLogger.formatAppId(packageName), appName);
                    }
                }
                identity.packageName = packageName;
                identity.installerPackageName = installerPackageName;
                identity.versionName = versionName;
                identity.versionCode = versionCode;
                identity.appName = appName;
                // The install timestamp is set to 0 on every initialization rather than read from
                // the package.
                identity.installTimestamp = 0L;
                // Each handled state value logs its own message from the chain below; values not
                // handled, for example 2 or 5, reach the final else, which logs both a disabled
                // message and an internal error.
                int state = identityScion.getState();
                if (state == 0) {
                    MeasurementAppContext.requireActive(identityLogger);
                    identityLogger.verbose.log("App measurement collection enabled");
                } else if (state != 1) {
                    if (state != 3) {
                        if (state != 4) {
                            if (state == 6) {
                                MeasurementAppContext.requireActive(identityLogger);
                                identityLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                            } else if (state != 7) {
                                if (state != 8) {
                                    MeasurementAppContext.requireActive(identityLogger);
                                    identityLogger.info.log("App measurement disabled");
                                    MeasurementAppContext.requireActive(identityLogger);
                                    identityLogger.internalError.log("Invalid scion state in identity");
                                } else {
                                    MeasurementAppContext.requireActive(identityLogger);
                                    identityLogger.info.log("App measurement disabled due to denied storage consent");
                                }
                            } else {
                                MeasurementAppContext.requireActive(identityLogger);
                                identityLogger.info.log("App measurement disabled via the global data collection setting");
                            }
                        } else {
                            MeasurementAppContext.requireActive(identityLogger);
                            identityLogger.info.log("App measurement disabled via the manifest");
                        }
                    } else {
                        MeasurementAppContext.requireActive(identityLogger);
                        identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                    }
                } else {
                    MeasurementAppContext.requireActive(identityLogger);
                    identityLogger.info.log("App measurement deactivated via the manifest");
                }
                // googleAppId is set to an empty string before the fetch so that an
                // IllegalStateException leaves it empty; a null or empty fetch result is also
                // stored as an empty string.
                identity.googleAppId = "";
                try {
                    String fetchedAppId = GoogleAppIdFetcher.fetch(context, identityScion.providedAppId);
                    identity.googleAppId = !TextUtils.isEmpty(fetchedAppId) ? fetchedAppId : "";
                    // The enabled message with the package and app id is logged only when the
                    // state is 0.
                    if (state == 0) {
                        MeasurementAppContext.requireActive(identityLogger);
                        identityLogger.verbose.logWithValues("App measurement enabled for app package, google app id", identity.packageName, identity.googleAppId);
                    }
                } catch (IllegalStateException e) {
                    MeasurementAppContext.requireActive(identityLogger);
                    identityLogger.error.logWithValues("Fetching Google App Id failed with exception. appId", DiagnosticLogger.formatAppId(packageName), e);
                }
                // The safelist is a string-array resource whose id is stored as an integer under
                // analytics.safelisted_events in the app metadata; a null metadata bundle or a
                // missing key leaves no list.
                List safelistedEvents = null;
                identity.safelistedEvents = null;
                MetadataReader identityConfig = identityScion.config;
                MeasurementAppContext configScion = (MeasurementAppContext) identityConfig.scion;
                Preconditions.checkNotEmpty("analytics.safelisted_events");
                BaseBundle metadata = identityConfig.getMetadata();
                Integer safelistResource;
                if (metadata == null) {
                    DiagnosticLogger metadataLogger = configScion.logger;
                    MeasurementAppContext.requireActive(metadataLogger);
                    metadataLogger.error.log("Failed to load metadata: Metadata bundle is null");
                    safelistResource = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    safelistResource = metadata.getInt("analytics.safelisted_events");
                } else {
                    safelistResource = null;
                }
                // A resource id that does not resolve is logged and leaves the list null, the same
                // as having no metadata entry.
                if (safelistResource != null) {
                    try {
                        String[] stringArray = configScion.context.getResources().getStringArray(safelistResource);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException e) {
                        DiagnosticLogger resourceLogger = configScion.logger;
                        MeasurementAppContext.requireActive(resourceLogger);
                        resourceLogger.error.logWithValue(e, "Failed to load string array from metadata: resource not found");
                    }
                }
                // An empty list only produces a warning and leaves the identity's list null; a
                // null list skips validation and is assigned as null.
                if (safelistedEvents != null && safelistedEvents.isEmpty()) {
                    MeasurementAppContext.requireActive(identityLogger);
                    identityLogger.warning.log("Safelisted event list is empty. Ignoring");
                } else {
                    // The list is only kept when every entry is a valid event name.
                    boolean allValid = true;
                    // The scan stops at the first name that fails validation, so a list such as
                    // three good names and one bad one is dropped as a whole.
                    if (safelistedEvents != null) {
                        Iterator it = safelistedEvents.iterator();
                        while (it.hasNext()) {
                            String eventName = (String) it.next();
                            PackageHelper eventUtils = identityScion.utils;
                            MeasurementAppContext.requireInitialized(eventUtils);
                            if (!eventUtils.isValidEventName("safelisted event", eventName)) {
                                allValid = false;
                                break;
                            }
                        }
                    }
                    if (allValid) {
                        identity.safelistedEvents = safelistedEvents;
                    }
                }
                // Instant-app status is stored as 1 or 0, and defaults to 0 when no PackageManager
                // was available.
                if (packageManager != null) {
                    identity.instantApp = AppPackageChecker.isInstantApp(context) ? 1 : 0;
                } else {
                    identity.instantApp = 0;
                }
                ((MeasurementAppContext) identity.scion).initializedCount.incrementAndGet();
                identity.initialized = true;
                // The job scheduler component is registered and then initialized here, after
                // identity, by fetching the system jobscheduler service.
                JobSchedulerInitializer jobSchedulerInitializer = new JobSchedulerInitializer(scion);
                jobSchedulerInitializer.registerComponent();
                scion.jobScheduler = jobSchedulerInitializer;
                if (jobSchedulerInitializer.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                jobSchedulerInitializer.scheduler = (JobScheduler) ((MeasurementAppContext) jobSchedulerInitializer.scion).context.getSystemService("jobscheduler");
                ((MeasurementAppContext) jobSchedulerInitializer.scion).initializedCount.incrementAndGet();
                jobSchedulerInitializer.initialized = true;
                // Logger levels are captured once so the remaining startup messages share them;
                // requireActive is still checked before each message.
                MeasurementAppContext.requireActive(logger);
                DebugLogger debug = logger.debug;
                DebugLogger info = logger.info;
                DebugLogger verbose = logger.verbose;
                DebugLogger error = logger.error;
                // The version is loaded from metadata before the initialization message is logged.
                metadataReader.loadVersion();
                info.logWithValue(133005L, "App measurement initialized, version");
                MeasurementAppContext.requireActive(logger);
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                // The faster debug mode message differs depending on whether this app id matches
                // the debug package from metadata, and otherwise shows the command with the app id
                // filled in.
                String appId = appIdentity.getAppId();
                if (utils.isDebugTarget(appId, metadataReader.debugPackage)) {
                    MeasurementAppContext.requireActive(logger);
                    info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    MeasurementAppContext.requireActive(logger);
                    info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + appId);
                }
                MeasurementAppContext.requireActive(logger);
                debug.log("Debug-level message logging enabled");
                // A mismatch between registered and initialized components is only logged, for
                // example 6 registered and 5 initialized, and startup continues.
                int componentCount = scion.componentCount;
                AtomicInteger initializedCount = scion.initializedCount;
                if (componentCount != initializedCount.get()) {
                    MeasurementAppContext.requireActive(logger);
                    error.logWithValues("Not all components initialized", Integer.valueOf(scion.componentCount), Integer.valueOf(initializedCount.get()));
                }
                // The context is marked started before the consent, receiver and upload steps, so
                // those steps run against a context that already reports itself started.
                scion.started = true;
                long creationTime = scion.creationTime;
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                MeasurementManager manager = scion.measurementManager;
                ServiceComponent scionWorker = scion.worker;
                MeasurementAppContext.requireActive(scionWorker);
                scionWorker.checkOnWorkerThread();
                // The job scheduler must be present here, and jobs count as available only when it
                // reports state 2.
                MeasurementAppContext.requirePresent(scion.jobScheduler);
                boolean jobsAvailable = scion.jobScheduler.getJobState() == 2;
                n8_2.a();
                // The trigger receiver is registered when jobs are available or, with the trigger
                // URI flag enabled, when the trigger mode is 1.
                boolean registerReceiver = jobsAvailable;
                if (metadataReader.isFlagEnabled(null, Flags.triggerUrisEnabled)) {
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerMode() == 1) {
                        registerReceiver = true;
                    }
                }
                if (registerReceiver) {
                    utils.checkOnWorkerThread();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    intentFilter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    TriggerReceiver triggerReceiver = new TriggerReceiver(false, 12, utilsScion);
                    ReceiverRegistry.register(utilsScion.context, triggerReceiver, intentFilter, null);
                    DiagnosticLogger receiverLogger = utilsScion.logger;
                    MeasurementAppContext.requireActive(receiverLogger);
                    receiverLogger.debug.log("Registered app receiver");
                    // An upload job is scheduled with the upload delay flag only when jobs are
                    // available, not when the receiver was registered for triggers alone.
                    if (jobsAvailable) {
                        MeasurementAppContext.requirePresent(scion.jobScheduler);
                        scion.jobScheduler.scheduleUpload((Long) Flags.uploadJobDelay.get(null));
                    }
                }
                // Consent resolution starts from the stored consent and its source, then reads the
                // manifest defaults for ad and analytics storage.
                RemoteConfigFeature appInstanceIdStore = prefs.appInstanceIdStore;
                ConsentPolicy storedConsent = prefs.getConsent();
                int storedSource = storedConsent.source;
                ConsentStatus adStorageDefault = metadataReader.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentStatus analyticsStorageDefault = metadataReader.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentPolicy manifestConsent;
                // A manifest policy with source -10 is built only when at least one manifest
                // default is set and source -10 may override the stored consent_source, which
                // counts as 100 when absent.
                if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && ConsentPolicy.canOverride(-10, prefs.getPreferences().getInt("consent_source", 100))) {
                    EnumMap<ConsentType, ConsentStatus> consentMap = new EnumMap<>(ConsentType.class);
                    consentMap.put(ConsentType.AD_STORAGE, adStorageDefault);
                    consentMap.put(analyticsStorage, analyticsStorageDefault);
                    manifestConsent = new ConsentPolicy(consentMap, -10);
                } else {
                    // Without a usable manifest policy, and with a Google app id and a stored
                    // source of 0, 30, 10 or 40, an empty policy with source -10 is applied with
                    // its flag false.
                    if (!TextUtils.isEmpty(scion.getAppIdentity().getGoogleAppId()) && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 40)) {
                        MeasurementAppContext.requireRegistered(manager);
                        manager.applyConsent(new ConsentPolicy(-10), false);
                    }
                    manifestConsent = null;
                }
                // A manifest policy is applied with the flag true; otherwise the stored consent
                // becomes the policy passed to updateConsent below.
                if (manifestConsent != null) {
                    MeasurementAppContext.requireRegistered(manager);
                    manager.applyConsent(manifestConsent, true);
                } else {
                    manifestConsent = storedConsent;
                }
                MeasurementAppContext.requireRegistered(manager);
                MeasurementAppContext managerScion = (MeasurementAppContext) manager.scion;
                manager.updateConsent(manifestConsent);
                prefs.checkOnWorkerThread();
                // DMA consent follows the same precedence idea, with the stored source parsed from
                // the dma_consent_settings string.
                int dmaSource = ConsentSettings.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
                // The ad personalization default is only logged, not applied.
                ConsentStatus adPersonalizationDefault = metadataReader.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                if (adPersonalizationDefault != uninitialized) {
                    MeasurementAppContext.requireActive(logger);
                    verbose.logWithValue(adPersonalizationDefault, "Default ad personalization consent from Manifest");
                }
                ConsentStatus adUserDataDefault = metadataReader.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // The ad_user_data default wins when it is set and source -10 may override the
                // stored DMA source.
                if (adUserDataDefault != uninitialized && ConsentPolicy.canOverride(-10, dmaSource)) {
                    MeasurementAppContext.requireRegistered(manager);
                    EnumMap<ConsentType, ConsentStatus> dmaMap = new EnumMap<>(ConsentType.class);
                    dmaMap.put(ConsentType.AD_USER_DATA, adUserDataDefault);
                    manager.applyDmaConsent(new ConsentSettings(dmaMap, -10, null, null), true);
                } else if (!TextUtils.isEmpty(scion.getAppIdentity().getGoogleAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    MeasurementAppContext.requireRegistered(manager);
                    manager.applyDmaConsent(new ConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), true);
                } else if (TextUtils.isEmpty(scion.getAppIdentity().getGoogleAppId()) && parameters != null) {
                    Bundle dmaBundle = parameters.d;
                    if (dmaBundle != null && ConsentPolicy.canOverride(30, dmaSource)) {
                        ConsentSettings bundleSettings = ConsentSettings.fromBundle(30, dmaBundle);
                        // The bundle settings are applied once, as soon as any status in them is
                        // not UNINITIALIZED; all-uninitialized settings are skipped.
                        Iterator statuses = bundleSettings.statuses.values().iterator();
                        while (statuses.hasNext()) {
                            if ((ConsentStatus) statuses.next() != uninitialized) {
                                MeasurementAppContext.requireRegistered(manager);
                                manager.applyDmaConsent(bundleSettings, true);
                                break;
                            }
                        }
                    }
                }
                // TCF handling is on when the metadata flag is missing or true; only an explicit
                // false turns it off.
                Boolean tcfEnabled = metadataReader.getBooleanMetadata("google_analytics_tcf_data_enabled");
                if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                    MeasurementAppContext.requireActive(logger);
                    debug.log("TCF client enabled.");
                    MeasurementAppContext.requireRegistered(manager);
                    manager.checkOnWorkerThread();
                    DiagnosticLogger managerLogger = managerScion.logger;
                    MeasurementAppContext.requireActive(managerLogger);
                    managerLogger.debug.log("Register tcfPrefChangeListener.");
                    // The listener and its delayed task are created only once, so a later pass
                    // reuses the same listener object.
                    if (manager.tcfListener == null) {
                        manager.tcfTask = new DelayedFetchTask(manager, managerScion, 2);
                        manager.tcfListener = new ConsentChangeListener(manager);
                    }
                    PreferencesStore managerPrefs = managerScion.prefs;
                    MeasurementAppContext.requireInitialized(managerPrefs);
                    // The listener watches the default shared preferences, and refreshTcfConsent
                    // then reads the current values immediately.
                    managerPrefs.getDefaultPreferences().registerOnSharedPreferenceChangeListener(manager.tcfListener);
                    MeasurementAppContext.requireRegistered(manager);
                    manager.refreshTcfConsent();
                }
                // The first-open time is written only while the stored value is 0, using the
                // context's creation time.
                FirstOpenTimestamp firstOpenTime = prefs.firstOpenTime;
                if (firstOpenTime.get() == 0L) {
                    MeasurementAppContext.requireActive(logger);
                    verbose.logWithValue(creationTime, "Persisting first open");
                    firstOpenTime.set(creationTime);
                }
                MeasurementAppContext.requireRegistered(manager);
                ConsentStateMachine consentStateMachine = manager.consentStateMachine;
                // Pending diagnostics are cleared only when the consent state machine is both
                // active and pending.
                if (consentStateMachine.isActive() && consentStateMachine.isPending()) {
                    PreferencesStore machinePrefs = ((MeasurementAppContext) consentStateMachine.scion).prefs;
                    MeasurementAppContext.requireInitialized(machinePrefs);
                    machinePrefs.pendingDiagnostics.set(null);
                }
                // When uploading is impossible, diagnostics are logged only if measurement is
                // enabled; a disabled context logs nothing here.
                if (!scion.canUpload()) {
                    if (scion.isEnabled()) {
                        // Each missing permission gets its own error, so an app lacking both logs
                        // two messages.
                        if (!utils.hasPermission("android.permission.INTERNET")) {
                            MeasurementAppContext.requireActive(logger);
                            error.log("App is missing INTERNET permission");
                        }
                        if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                            MeasurementAppContext.requireActive(logger);
                            error.log("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = scion.context;
                        // Receiver and service registration are checked only when the service
                        // status is not restricted and the metadata does not mark this as the
                        // service side.
                        if (!ServiceStatusChecker.get(appContext).isRestricted() && !metadataReader.isServiceSide()) {
                            if (!PackageHelper.isReceiverEnabled(appContext)) {
                                MeasurementAppContext.requireActive(logger);
                                error.log("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!PackageHelper.isServiceEnabled(appContext)) {
                                MeasurementAppContext.requireActive(logger);
                                error.log("AppMeasurementService not registered/enabled");
                            }
                        }
                        MeasurementAppContext.requireActive(logger);
                        error.log("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // A Google app id change resets local state: if both the stored gmp_app_id and
                    // the current id are non-empty and differ, for example "A" stored and "B"
                    // current, preferences and storage are cleared; a missing stored id skips the
                    // reset and just writes the current one.
                    if (!TextUtils.isEmpty(scion.getAppIdentity().getGoogleAppId())) {
                        String currentGmpAppId = scion.getAppIdentity().getGoogleAppId();
                        prefs.checkOnWorkerThread();
                        String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                        boolean currentEmpty = TextUtils.isEmpty(currentGmpAppId);
                        boolean storedEmpty = TextUtils.isEmpty(storedGmpAppId);
                        if (!currentEmpty && !storedEmpty) {
                            Preconditions.checkNotNull(currentGmpAppId);
                            if (!currentGmpAppId.equals(storedGmpAppId)) {
                                MeasurementAppContext.requireActive(logger);
                                info.log("Rechecking which service to use due to a GMP App Id change");
                                prefs.checkOnWorkerThread();
                                prefs.checkOnWorkerThread();
                                // measurement_enabled is read before the clear and written back
                                // after it, so it survives the reset; if it was never stored it
                                // stays absent.
                                Boolean measurementEnabled = prefs.getPreferences().contains("measurement_enabled") ? Boolean.valueOf(prefs.getPreferences().getBoolean("measurement_enabled", true)) : null;
                                SharedPreferences.Editor clearEditor = prefs.getPreferences().edit();
                                clearEditor.clear();
                                clearEditor.apply();
                                if (measurementEnabled != null) {
                                    prefs.checkOnWorkerThread();
                                    SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                                    enabledEditor.apply();
                                }
                                // After clearing preferences, the storage is reset, the screen
                                // tracker reconnects, the first-open time restarts at the creation
                                // time and the app instance id is dropped.
                                scion.getStorage().reset();
                                scion.screenTracker.disconnect();
                                scion.screenTracker.connectIfNeeded();
                                firstOpenTime.set(creationTime);
                                appInstanceIdStore.set(null);
                            }
                        }
                        // The current Google app id is stored every time it is non-empty, so the
                        // next startup compares against it.
                        String gmpAppId = scion.getAppIdentity().getGoogleAppId();
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor appIdEditor = prefs.getPreferences().edit();
                        appIdEditor.putString("gmp_app_id", gmpAppId);
                        appIdEditor.apply();
                    }
                    // Without analytics storage consent the stored app instance id is cleared
                    // before the manager receives it, so the manager then gets null.
                    if (!prefs.getConsent().isGranted(analyticsStorage)) {
                        appInstanceIdStore.set(null);
                    }
                    MeasurementAppContext.requireRegistered(manager);
                    String appInstanceId = appInstanceIdStore.get();
                    manager.appInstanceId.set(appInstanceId);
                    // Loading the remote config class probes whether that library is present; when
                    // it is absent, any stored rollouts value is cleared with an alert.
                    try {
                        utilsScion.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e) {
                        RemoteConfigFeature rolloutsStore = prefs.rolloutsStore;
                        if (!TextUtils.isEmpty(rolloutsStore.get())) {
                            MeasurementAppContext.requireActive(logger);
                            logger.alert.log("Remote config removed with active feature rollouts");
                            rolloutsStore.set(null);
                        }
                    }
                    // The remaining start-up work runs only when a Google app id is present.
                    if (!TextUtils.isEmpty(scion.getAppIdentity().getGoogleAppId())) {
                        boolean enabled = scion.isEnabled();
                        SharedPreferences storedPreferences = prefs.preferences;
                        // Deferred collection is set to the opposite of enabled only when neither
                        // the preferences nor the metadata already hold a value.
                        if ((storedPreferences == null ? true : !storedPreferences.contains("deferred_analytics_collection")) && !metadataReader.hasDeferredCollection()) {
                            prefs.setDeferredCollection(!enabled);
                        }
                        // Only an enabled context notifies the manager; the session timer start
                        // and the app instance id and settings requests below run either way.
                        if (enabled) {
                            MeasurementAppContext.requireRegistered(manager);
                            manager.onMeasurementEnabled();
                        }
                        SessionController sessionController = scion.sessionController;
                        MeasurementAppContext.requireRegistered(sessionController);
                        sessionController.timer.start();
                        // A fresh AtomicReference is passed, so no caller waits on the app
                        // instance id returned by this request.
                        scion.getScreenTracker().requestAppInstanceId(new AtomicReference<>());
                        scion.getScreenTracker().sendSettings(prefs.storedSettings.read());
                    }
                }
                n8_2.a();
                // The trigger URI fetch is scheduled only when the flag is enabled and the trigger
                // mode is 1.
                if (metadataReader.isFlagEnabled(null, Flags.triggerUrisEnabled)) {
                    utils.checkOnWorkerThread();
                    if (utils.getTriggerMode() == 1) {
                        long bootWaitSeconds = ((Integer) Flags.bootWaitSeconds.get(null)).intValue();
                        int jitter = new Random().nextInt(5000);
                        scion.clock.getClass();
                        // The delay aims at boot wait plus jitter of 0 to 4999 ms after boot, but
                        // never under 500 ms: with a 90 second wait, 2000 ms jitter and 60000 ms
                        // since boot it is 32000 ms, while ten minutes after boot it falls to 500.
                        long delay = Math.max(500L, bootWaitSeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                        if (delay > 500) {
                            MeasurementAppContext.requireActive(logger);
                            verbose.logWithValue(Long.valueOf(delay), "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        MeasurementAppContext.requireRegistered(manager);
                        manager.checkOnWorkerThread();
                        // The fetch task is created once and reused, so a repeated schedule call
                        // goes to the same task.
                        if (manager.triggerFetchTask == null) {
                            manager.triggerFetchTask = new DelayedFetchTask(manager, managerScion, 0);
                        }
                        manager.triggerFetchTask.schedule(delay);
                    }
                }
                // The startup flag is set only here, after every earlier step has finished without
                // throwing.
                prefs.startupFlag.set(true);
                return;
            // Kind 3 sets or clears a conditional user property through the measurement service,
            // which must already be started.
            case 3:
                MeasurementService propertyService = ((ServiceContainer) this.payload).service;
                propertyService.checkStarted();
                zzah property = (zzah) this.target;
                // A null value from the property's inner object means clear; otherwise the
                // property is set.
                if (property.c.c() == null) {
                    propertyService.getClass();
                    String clearAppId = property.a;
                    Preconditions.checkNotNull(clearAppId);
                    zzr clearMetadata = propertyService.getAppMetadata(clearAppId);
                    if (clearMetadata != null) {
                        propertyService.clearConditionalProperty(property, clearMetadata);
                        return;
                    }
                    return;
                }
                // Both paths look up app metadata for the property's app id, and when no metadata
                // exists the property is neither set nor cleared.
                propertyService.getClass();
                String setAppId = property.a;
                Preconditions.checkNotNull(setAppId);
                zzr setMetadata = propertyService.getAppMetadata(setAppId);
                if (setMetadata != null) {
                    propertyService.setConditionalProperty(property, setMetadata);
                    return;
                }
                return;
            // Kind 4 answers a session id request through the callback, reading the session id
            // from the session controller's preferences.
            case 4:
                com.google.android.gms.internal.measurement.l0_2 sessionCallback = (com.google.android.gms.internal.measurement.l0_2) this.target;
                MeasurementManager sessionOwner = (MeasurementManager) this.payload;
                MeasurementAppContext ownerScion = (MeasurementAppContext) sessionOwner.scion;
                MeasurementAppContext callbackScion = (MeasurementAppContext) sessionOwner.scion;
                SessionController ownerSessions = ownerScion.sessionController;
                MeasurementAppContext.requireRegistered(ownerSessions);
                MeasurementAppContext sessionScion = (MeasurementAppContext) ownerSessions.scion;
                PreferencesStore sessionPrefs = sessionScion.prefs;
                MeasurementAppContext.requireInitialized(sessionPrefs);
                // The id is null when analytics storage consent is denied, when the session has
                // expired at the current wall-clock time, or when the stored id is 0.
                Long sessionId;
                if (!sessionPrefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    DiagnosticLogger consentLogger = sessionScion.logger;
                    MeasurementAppContext.requireActive(consentLogger);
                    consentLogger.warning.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementAppContext.requireInitialized(sessionPrefs);
                    FirstOpenTimestamp storedSessionId = sessionPrefs.sessionId;
                    Objects.requireNonNull(sessionScion.clock);
                    sessionId = (sessionPrefs.isSessionExpired(System.currentTimeMillis()) || storedSessionId.get() == 0) ? null : Long.valueOf(storedSessionId.get());
                }
                // A valid id goes back through the utilities; a null id is sent directly as null,
                // and a RemoteException from that direct call is only logged.
                if (sessionId != null) {
                    PackageHelper callbackUtils = callbackScion.utils;
                    MeasurementAppContext.requireInitialized(callbackUtils);
                    callbackUtils.sendLong(sessionCallback, sessionId);
                    return;
                }
                try {
                    sessionCallback.b(null);
                    return;
                } catch (RemoteException e) {
                    DiagnosticLogger sessionLogger = callbackScion.logger;
                    MeasurementAppContext.requireActive(sessionLogger);
                    sessionLogger.error.logWithValue(e, "getSessionId failed with exception");
                    return;
                }
            // Kind 5 sets measurement enabled from the Boolean in target, passing true as the
            // second argument.
            case 5:
                ((MeasurementManager) this.payload).setMeasurementEnabled((Boolean) this.target, true);
                return;
            // Kind 6 stores DMA consent settings, but only when the proposed source may override
            // the source of the settings already stored.
            case 6:
                MeasurementManager dmaManager = (MeasurementManager) this.payload;
                MeasurementAppContext dmaScion = (MeasurementAppContext) dmaManager.scion;
                PreferencesStore dmaPrefs = dmaScion.prefs;
                DiagnosticLogger dmaLogger = dmaScion.logger;
                MeasurementAppContext.requireInitialized(dmaPrefs);
                dmaPrefs.checkOnWorkerThread();
                dmaPrefs.checkOnWorkerThread();
                ConsentSettings storedSettings = ConsentSettings.parse(dmaPrefs.getPreferences().getString("dma_consent_settings", null));
                ConsentSettings consentSettings = (ConsentSettings) this.target;
                int proposedSource = consentSettings.source;
                // On acceptance the serialized settings are written to dma_consent_settings with
                // apply before the screen tracker is told.
                if (ConsentPolicy.canOverride(proposedSource, storedSettings.source)) {
                    SharedPreferences.Editor dmaEditor = dmaPrefs.getPreferences().edit();
                    dmaEditor.putString("dma_consent_settings", consentSettings.serialized);
                    dmaEditor.apply();
                    MeasurementAppContext.requireActive(dmaLogger);
                    dmaLogger.verbose.logWithValue(consentSettings, "Setting DMA consent(FE)");
                    MeasurementAppContext trackerScion = (MeasurementAppContext) dmaManager.scion;
                    // A tracker that supports DMA consent gets a store task; otherwise a send task
                    // runs only when the tracker can send consent, and nothing is sent when it
                    // cannot.
                    if (trackerScion.getScreenTracker().supportsDmaConsent()) {
                        ScreenTracker storeTracker = trackerScion.getScreenTracker();
                        storeTracker.checkOnWorkerThread();
                        storeTracker.checkInitialized();
                        storeTracker.runOnService(new StoreConsentTask(storeTracker, 1));
                        return;
                    }
                    ScreenTracker sendTracker = trackerScion.getScreenTracker();
                    sendTracker.checkOnWorkerThread();
                    sendTracker.checkInitialized();
                    if (sendTracker.canSendConsent()) {
                        zzr appMetadata = sendTracker.buildAppMetadata(false);
                        sendTracker.runOnService(new SendConsentTask(sendTracker, appMetadata));
                        return;
                    }
                    return;
                }
                // A proposed source that cannot override is logged with its value and nothing is
                // written.
                MeasurementAppContext.requireActive(dmaLogger);
                dmaLogger.info.logWithValue(Integer.valueOf(proposedSource), "Lower precedence consent source ignored, proposed source");
                return;
            // Kind 7 installs an event interceptor on the manager, on the worker thread and after
            // the manager is initialized.
            case 7:
                MeasurementManager interceptorManager = ((AppMeasurementDynamiteService) this.payload).g.measurementManager;
                MeasurementAppContext.requireRegistered(interceptorManager);
                EventInterceptor interceptor = (EventInterceptor) this.target;
                interceptorManager.checkOnWorkerThread();
                interceptorManager.checkInitialized();
                EventInterceptor currentInterceptor = interceptorManager.eventInterceptor;
                // Setting the same interceptor again is allowed, and so is setting one when none
                // exists; replacing a different existing interceptor fails the state check.
                if (interceptor != currentInterceptor) {
                    Preconditions.checkState("EventInterceptor already set.", currentInterceptor == null);
                }
                interceptorManager.eventInterceptor = interceptor;
                return;
            // Kind 8 replaces the app id override and resets the app identity only when a previous
            // override existed and differs.
            case 8:
                MeasurementAppContext overrideScion = (MeasurementAppContext) ((MeasurementManager) this.target).scion;
                AppIdentity overrideIdentity = overrideScion.getAppIdentity();
                String newAppId = (String) this.payload;
                String previousAppId = overrideIdentity.appIdOverride;
                // Going from null to "x" or from "x" to "x" causes no reset, while "x" to "y", or
                // "x" to null, resets the identity.
                boolean changed = previousAppId != null && !previousAppId.equals(newAppId);
                overrideIdentity.appIdOverride = newAppId;
                if (changed) {
                    overrideScion.getAppIdentity().reset();
                    return;
                }
                return;
            // Kind 9 sends the current screen to the remote service held by the screen tracker.
            case 9:
                ScreenTracker screenSender = (ScreenTracker) this.payload;
                RemoteEventClient remoteService = screenSender.service;
                MeasurementAppContext senderScion = (MeasurementAppContext) screenSender.scion;
                // With no connected service the screen is dropped and only an error is logged.
                if (remoteService == null) {
                    DiagnosticLogger missingLogger = senderScion.logger;
                    MeasurementAppContext.requireActive(missingLogger);
                    missingLogger.error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    ScreenInfo screenInfo = (ScreenInfo) this.target;
                    // A null screen info is sent as id 0 with null name and class name, together
                    // with this app's package name.
                    if (screenInfo == null) {
                        remoteService.setCurrentScreen(0L, null, null, senderScion.context.getPackageName());
                    } else {
                        remoteService.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, senderScion.context.getPackageName());
                    }
                    // onServiceUsed is called only after a successful send; a RemoteException
                    // skips it and is logged.
                    screenSender.onServiceUsed();
                    return;
                } catch (RemoteException e) {
                    DiagnosticLogger sendLogger = senderScion.logger;
                    MeasurementAppContext.requireActive(sendLogger);
                    sendLogger.error.logWithValue(e, "Failed to send current screen to the service");
                    return;
                }
            // Kind 10 forwards a service disconnection for the given component to the binder's
            // tracker.
            case 10:
                ((ServiceBinder) this.payload).tracker.onServiceDisconnected((ComponentName) this.target);
                return;
            // Kind 11 handles a failed service connection by clearing the tracker's service first,
            // so later sends see no service.
            case 11:
                ScreenTracker failedTracker = ((ServiceBinder) this.payload).tracker;
                failedTracker.service = null;
                // Error code 7777 schedules a delayed retry on a single-thread executor created
                // once and reused, with the delay taken from the reconnect flag in milliseconds.
                if (((ConnectionResult) this.target).b == 7777) {
                    if (failedTracker.reconnectExecutor == null) {
                        failedTracker.reconnectExecutor = Executors.newScheduledThreadPool(1);
                    }
                    failedTracker.reconnectExecutor.schedule(new DelayedRunnable(this, 14), ((Long) Flags.reconnectDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }
                // Any other error code retries the connection immediately.
                failedTracker.retryConnection();
                return;
            // Kind 12 queues the runnable on the started service's worker thread and processes the
            // queue right away.
            case 12:
                MeasurementService pendingService = (MeasurementService) this.target;
                pendingService.checkStarted();
                Runnable runnable = (Runnable) this.payload;
                pendingService.getWorker().checkOnWorkerThread();
                // The pending list is created lazily on first use, then the runnable is appended
                // so earlier tasks keep their order.
                if (pendingService.pendingTasks == null) {
                    pendingService.pendingTasks = new ArrayList<>();
                }
                pendingService.pendingTasks.add(runnable);
                pendingService.processPendingTasks();
                return;
            // Kind 13 logs that the last upload request was processed and then finishes the job
            // with its parameters, casting the referenced service to a JobFinisher.
            case 13:
                AppMeasurementServiceRef serviceRef = (AppMeasurementServiceRef) this.target;
                JobParameters jobParameters = (JobParameters) this.payload;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobFinisher) (Service) serviceRef.value).onJobFinished(jobParameters);
                return;
            // Kind 14 delivers the typeface to the holder's callback; a null callback leaves the
            // typeface undelivered.
            case 14:
                TypefaceCallbackHolder callbackHolder = (TypefaceCallbackHolder) this.target;
                Typeface typeface = (Typeface) this.payload;
                TypefaceCallback typefaceCallback = (TypefaceCallback) callbackHolder.callback;
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceRetrieved(typeface);
                }
                return;
            // Every kind not listed above passes the payload to the EventConsumer held in target.
            default:
                ((EventConsumer) this.target).accept(this.payload);
                return;
        }
    }
}
