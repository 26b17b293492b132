/*
 * One class stands in for many unrelated callback roles. Each instance carries an integer tag and
 * an untyped target. Every method casts target to the one type it needs, so a method works only on
 * an instance built with the matching constructor. The notification readers all go through
 * getNotificationString on a copied Bundle. The byte readers share one ChecksumReader, whose
 * buffer, CRC and byte count move together. The measurement methods recordActivity,
 * checkSessionTimeout and beginSession share a SessionManager's persisted state, and the two
 * recording paths both call beginSession.
 */
package app.delegate;

import access.ViewCommand;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import billing.Callback;
import billing.ProductBuilder;
import billing.QueryTask;

import billingclient.BillingConnection;
import billingclient.BillingListener;
import billingclient.BillingLogs;
import billingclient.BillingResults;
import billingclient.ProductEntry;

import boundary.Proxies;

import callback.CallbackSink;

import checks.Checks;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.measurement.U2_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import common.Guard;

import content.ContentApi;

import errors.ServiceException;

import factory.Factory;

import fonts.ContentQuery;

import fragment.DialogHost;
import fragment.FragmentHost;
import fragment.FragmentRecord;
import fragment.PendingLaunch;

import graph.ServiceGraph;

import handler.HandlerApi28;

import holder.ProviderSet;

import insets.InsetsControllerBase;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.CRC32;

import measurement.Component;
import measurement.EventHost;
import measurement.EventInterceptor;
import measurement.EventRecorder;
import measurement.Flags;
import measurement.MeasurementCore;
import measurement.MeasurementLog;
import measurement.PersistedState;
import measurement.SessionManager;

import message.WebMessageData;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import result.LaunchResult;
import result.ResultListener;

import service.FetchInfo;
import service.ServiceClient;

import setup.AppContext;
import setup.DefaultSetupConfig;
import setup.SetupConfig;

import state.StateView;

import stream.ChecksumReader;
import stream.SharedState;

import task.EventTask;

import taskutil.TaskResults;

import tasks.TaskResult;
import tasks.TaskStep;

import text.TextHelper;

import timing.LoadTracker;

import ui.ScreenState;

import view.ContentBuilder;
import view.ContentData;
import view.InsetsControllerImpl;
import view.InsetsImpl;
import view.InsetsListener;
import view.InsetsSnapshot;
import view.ViewSupport;

import webkit.ReplyProxyFactory;
import webkit.WebFeatures;

import wrap.Holder;

/**
 * Declaring all these interfaces lets one object be handed to any of them. Which calls are valid
 * still depends on the constructor that filled target, and a mismatched call fails with a
 * ClassCastException.
 */
public final class Delegator implements InsetsListener, WebMessageListenerBoundaryInterface, TaskStep, CallbackSink, ContentQuery, ContentBuilder, EventInterceptor, BillingListener, ResultListener, cv, Factory, ViewCommand, Observer {
    /**
     * In this class, tag changes behaviour only in the int constructor (20, 21, anything else) and
     * in onResult (18 against every other value). The other constructors set fixed values such as
     * 1, 7, 9, 10, 11, 16 and 25.
     */
    public final int tag;
    /**
     * This field is public and may be assigned after construction. onSetupFinished does this with
     * a tag-17 instance built without a target.
     */
    public Object target;

    /**
     * The tag picks the target: 20 gives SharedState.DEFAULT, 21 gives a new AtomicLong, and any
     * other value gives an asynchronous Handler on the main looper.
     */
    public Delegator(int tag) {
        this.tag = tag;
        switch (tag) {
            case 20:
                this.target = SharedState.DEFAULT;
                return;
            case 21:
                this.target = new AtomicLong();
                return;
            default:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // From API 28 a public factory builds the asynchronous handler. Earlier
                    // releases reach the hidden three-argument constructor by reflection, with the
                    // async flag set to true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        handler = HandlerApi28.createAsync(mainLooper);
                    } else {
                        try {
                            handler = (Handler) Handler.class
                                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // If the constructor cannot be reached, the code falls back to an
                            // ordinary main-looper Handler instead of failing, so messages lose
                            // only the asynchronous flag.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // This branch means the constructor itself threw. A RuntimeException
                            // or Error cause is rethrown unchanged so callers see the real
                            // failure, and any checked cause is wrapped.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.target = handler;
                    return;
                }
        }
    }

    /**
     * Tag 1 holds notification parameters. The Bundle is copied, so later changes to the caller's
     * bundle do not reach these readers, and a null bundle fails at once with a
     * NullPointerException.
     */
    public Delegator(Bundle bundle) {
        this.tag = 1;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.target = new Bundle(bundle);
    }

    /**
     * Tag 9 holds the ContentInfo builder that applyExtras, setLinkUri, setFlags and
     * buildContentInfo all cast back and change in place before the final build.
     */
    public Delegator(ClipData clipData, int source) {
        this.tag = 9;
        this.target = ContentApi.newBuilder(clipData, source);
    }

    /**
     * Tag 7 holds an unstable provider client. That client can be null when no provider matches
     * the URI, which is why close and query both check for null.
     */
    public Delegator(Context context, Uri uri) {
        this.tag = 7;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public Delegator(Component component) {
        this.tag = 11;
        Guard.requireNonNull(component);
        this.target = component;
    }

    /**
     * This is the general form: any target with any tag. The caller is responsible for pairing
     * them with the methods that will later cast target.
     */
    public Delegator(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    public Delegator(TextView textView) {
        this.tag = 25;
        Objects.requireNonNull(textView, "textView cannot be null");
        this.target = new TextHelper(textView);
    }

    /**
     * Tag 10 holds an insets controller. On API 30 and later it is the richer implementation with
     * its view set, and earlier releases use the base controller.
     */
    public Delegator(View view) {
        this.tag = 10;
        InsetsControllerBase controller;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerImpl impl = new InsetsControllerImpl(view, 9);
            controller = impl;
            impl.view = view;
        } else {
            controller = new InsetsControllerBase(view, 9);
        }
        this.target = controller;
    }

    /**
     * This is also tag 10, but it wraps an existing platform controller and passes no view.
     */
    public Delegator(WindowInsetsController windowInsetsController) {
        this.tag = 10;
        InsetsControllerImpl impl = new InsetsControllerImpl(null, 9);
        impl.controller = windowInsetsController;
        this.target = impl;
    }

    /**
     * Tag 16 wraps another Delegator, which initializeWith forwards to. The null check runs after
     * the assignment, so a null argument still fails before the object is used.
     */
    public Delegator(Delegator creds2) {
        this.tag = 16;
        this.target = creds2;
        Checks.checkNotNull(creds2, "creds2");
    }

    /**
     * target stays null here. The creator must assign it, as onSetupFinished does after building a
     * tag-17 instance.
     */
    public Delegator(int tag, boolean flag) {
        this.tag = tag;
    }

    /**
     * Returns true when either the short "gcm.n.e" key or the long "gcm.notification.e" key holds
     * exactly "1". Any other value, including "true", returns false.
     */
    public static boolean hasNotificationFlag(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.notification.e"));
    }

    /**
     * Removes the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title". Keys without
     * that prefix come back unchanged. It is used only to shorten keys in log messages.
     */
    public static String stripNotificationPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    // Skips bytes while still feeding them into the checksum.
    public static void skipBytes(Delegator reader, int count) {
        ChecksumReader input = (ChecksumReader) reader.target;
        int buffered = input.limit - input.position;
        CRC32 crc = input.crc;
        int rest;
        if (buffered > 0) {
            int min = Math.min(buffered, count);
            crc.update(input.buffer, input.position, min);
            input.position += min;
            rest = count - min;
        } else {
            rest = count;
        }
        if (rest > 0) {
            // A single scratch array is reused for every chunk, so a long skip allocates only 512
            // bytes.
            byte[] chunk = new byte[512];
            int min;
            for (int done = 0; done < rest; done += min) {
                min = Math.min(rest - done, 512);
                input.source.readFully(chunk, 0, min);
                crc.update(chunk, 0, min);
            }
        }
        input.bytesRead += count;
    }

    @Override
    public void applyExtras(Bundle extras) {
        ContentApi.setExtras((ContentInfo.Builder) this.target, extras);
    }

    /**
     * Does nothing when the measurement core is disabled. Otherwise it stores time as the last
     * activity, sets the "_sid" user property, clears the pending flag and logs the "_s" event.
     * Depending on flags and the saved referrer, it may also log a "_ssr" event.
     */
    public void beginSession(long time, boolean markBackground) {
        SessionManager manager = (SessionManager) this.target;
        manager.checkOnWorker();
        MeasurementCore core = manager.core;
        if (!core.isEnabled()) {
            return;
        }
        PersistedState state = core.persistedState;
        MeasurementCore.checkState(state);
        state.lastActivityTime.set(time);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MeasurementLog log = core.log;
        MeasurementCore.checkLog(log);
        log.debug.logValue(elapsedRealtime, "Session started, time");
        // The session id is the start time in whole seconds, truncated by integer division. For
        // example, time 5,432,100 ms gives 5432.
        long seconds = time / 1000L;
        EventRecorder recorder = core.eventRecorder;
        MeasurementCore.checkRecorder(recorder);
        recorder.setUserProperty(time, seconds, "auto", "_sid");
        PersistedState pending = core.persistedState;
        MeasurementCore.checkState(pending);
        // Clearing the pending flag before logging stops recordActivity from starting a second
        // session until the stored state reports expiry again.
        pending.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", seconds);
        // "_aib" is added only when the flag is on and the caller asked for it.
        // checkSessionTimeout always passes false, so its sessions never carry "_aib".
        if (core.config.hasFlag(null, Flags.MARK_BACKGROUND_START) && markBackground) {
            bundle.putLong("_aib", 1L);
        }
        EventRecorder sessionRecorder = core.eventRecorder;
        MeasurementCore.checkRecorder(sessionRecorder);
        sessionRecorder.logEvent(time, bundle, "auto", "_s");
        U2_2.r.q.b();
        if (core.config.hasFlag(null, Flags.LOG_SESSION_REFERRER)) {
            PersistedState referrerState = core.persistedState;
            MeasurementCore.checkState(referrerState);
            String referrer = referrerState.referrer.get();
            // The "_ssr" event is logged only when the stored referrer is non-empty, and its value
            // travels under "_ffr".
            if (!TextUtils.isEmpty(referrer)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", referrer);
                EventRecorder referrerRecorder = core.eventRecorder;
                MeasurementCore.checkRecorder(referrerRecorder);
                referrerRecorder.logEvent(time, referrerBundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public ContentData buildContentInfo() {
        return new ContentData(new Holder(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Checks expiry against the current wall clock. An expired session is always marked pending,
     * but it starts here only when the process is in the foreground.
     */
    public void checkSessionTimeout() {
        SessionManager manager = (SessionManager) this.target;
        manager.checkOnWorker();
        MeasurementCore core = manager.core;
        PersistedState state = core.persistedState;
        MeasurementCore.checkState(state);
        if (state.isSessionExpired(System.currentTimeMillis())) {
            PersistedState expired = core.persistedState;
            MeasurementCore.checkState(expired);
            expired.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // In the background the session stays pending, and the next recordActivity starts it.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                MeasurementLog log = core.log;
                MeasurementCore.checkLog(log);
                log.debug.log("Detected application was in foreground");
                beginSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Order matters here. The expiry check must read the old last-activity time before it is
     * overwritten with time. Otherwise a gap of any length would look like a live session.
     */
    public void recordActivity(long time, boolean markBackground) {
        SessionManager manager = (SessionManager) this.target;
        manager.checkOnWorker();
        manager.checkReady();
        MeasurementCore core = manager.core;
        PersistedState state = core.persistedState;
        MeasurementCore.checkState(state);
        if (state.isSessionExpired(time)) {
            PersistedState expired = core.persistedState;
            MeasurementCore.checkState(expired);
            expired.sessionPending.set(true);
            y3_2.a();
            // When the flag is on, the tracker is reset only at expiry, not on every recorded
            // activity.
            if (core.config.hasFlag(null, Flags.RESET_TRACKER_ON_EXPIRY)) {
                core.getTracker().reset();
            }
        }
        PersistedState current = core.persistedState;
        MeasurementCore.checkState(current);
        current.lastActivityTime.set(time);
        PersistedState latest = core.persistedState;
        MeasurementCore.checkState(latest);
        // This also picks up a session left pending by an earlier background timeout, which then
        // starts with this activity's time and markBackground value.
        if (latest.sessionPending.get()) {
            beginSession(time, markBackground);
        }
    }

    public boolean shouldLogVerbose() {
        MeasurementCore core = (MeasurementCore) this.target;
        // Verbose output needs two things: no log-tag override, and DEBUG loggable for the tag.
        if (TextUtils.isEmpty(core.logTagOverride)) {
            MeasurementLog log = core.log;
            MeasurementCore.checkLog(log);
            if (Log.isLoggable(log.getLogTag(), Log.DEBUG)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the buffer holds bytes, the next one is masked to the range 0 to 255. When it is empty,
     * the value comes from the source. In both cases the value is added to the checksum and
     * counted.
     */
    public int readUnsignedByte() {
        ChecksumReader input = (ChecksumReader) this.target;
        int value;
        if (input.limit - input.position > 0) {
            value = input.buffer[input.position++] & 0xff;
        } else {
            value = input.source.read();
        }
        input.crc.update(value);
        input.bytesRead++;
        return value;
    }

    // Little-endian 16-bit value.
    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte read is the low half. For
        // example, bytes 0x34 then 0x12 give 0x1234, which is 4660.
        return readUnsignedByte() | readUnsignedByte() << 8;
    }

    public int available() {
        ChecksumReader input = (ChecksumReader) this.target;
        // The result counts unread buffered bytes plus whatever the source reports as remaining.
        return (input.limit - input.position) + input.source.remaining;
    }

    public FetchInfo getRemoteService() throws DeadObjectException {
        return ((ServiceClient) this.target).getService();
    }

    @Override
    public void a(long startTime, int count) {
        ((LoadTracker) this.target).reporter.onSuccess(System.currentTimeMillis() - startTime, count);
    }

    @Override
    public void j(int errorCode, long startTime, String message) {
        ((LoadTracker) this.target).reporter.onFailure(errorCode, System.currentTimeMillis() - startTime, null, null, message);
    }

    public StateView createBridgeState() {
        // Works only on instances whose target is a SharedState, such as those from the tag-20
        // constructor.
        return new StateView((SharedState) this.target);
    }

    @Override
    public void close() {
        // A null client means acquisition failed in the constructor, so there is nothing to
        // release.
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public Object create() {
        ProviderSet providers = (ProviderSet) this.target;
        // Each call builds a new graph from the seven providers, in the order the graph's
        // constructor takes them.
        return new ServiceGraph(providers.first, providers.second, providers.third, providers.fourth, providers.config, providers.scheduler, providers.monitor);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            try {
                // The selection is fixed as "query = ?", so selectionArgs is expected to supply
                // exactly that one value. The caller owns and must close the returned cursor.
                return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                // A RemoteException is logged and turned into null, the same result as a missing
                // client, so callers handle both cases alike.
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        // When the behaviour's r check on the view is false, the method returns false and leaves
        // the view untouched.
        if (!swipeDismissBehavior.r(view)) {
            return false;
        }
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int direction = swipeDismissBehavior.d;
        // The view moves by minus its width when d is 0 in right-to-left layout or d is 1 in
        // left-to-right layout, and by plus its width otherwise. For example, width 300,
        // left-to-right and d 0 give an offset of +300.
        ViewSupport.offsetHorizontally(view, (direction == 0 && rtl) || (direction == 1 && !rtl) ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0F);
        return true;
    }

    @Override
    public void onResult(Object value) {
        LaunchResult result = (LaunchResult) value;
        switch (this.tag) {
            // Tag 18: the result goes to the receiver before the activity finishes. Anything other
            // than RESULT_OK with response code 0 is logged.
            case 18:
                {
                    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
                    Intent data = result.data;
                    int responseCode = o_2.b(data, "ProxyBillingActivityV2").b;
                    ResultReceiver receiver = activity.M;
                    if (receiver != null) {
                        receiver.send(responseCode, data == null ? null : data.getExtras());
                    }
                    int resultCode = result.resultCode;
                    if (resultCode != Activity.RESULT_OK || responseCode != 0) {
                        o_2.e("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
                    }
                    // The activity finishes only after the receiver has been sent the response
                    // code and extras.
                    activity.finish();
                    return;
                }
            default:
                {
                    FragmentHost host = (FragmentHost) this.target;
                    // pollFirst removes the oldest pending launch, so results pair with launches
                    // in first-in, first-out order. A launch is used up even when its fragment is
                    // no longer found.
                    PendingLaunch launch = host.pendingLaunches.pollFirst();
                    if (launch == null) {
                        Log.w("FragmentManager", "No Activities were started for result for " + this);
                    } else {
                        ud store = host.store;
                        String who = launch.who;
                        FragmentRecord fragment = store.d(who);
                        if (fragment == null) {
                            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                        } else {
                            // The request code comes from the stored launch, not from the result,
                            // which is what ties the result back to the fragment that asked.
                            fragment.onActivityResult(launch.requestCode, result.resultCode, result.data);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public String[] getSupportedFeatures() {
        // These are the feature names this listener reports back through the WebView boundary
        // interface.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Queries details for the single in-app product "premiumapp". When the client is not ready,
     * the feature is unsupported or submission returns null, the event is logged and the listener
     * gets an empty list at once. After a successful submission the method returns, and the
     * listener is reached only through the submitted task.
     */
    @Override
    public void onSetupFinished(WebMessageData setupResult) {
        ScreenState screen = (ScreenState) this.target;
        ArrayList<ProductEntry> list = new ArrayList<>();
        ProductBuilder builder = new ProductBuilder();
        builder.productId = "premiumapp";
        builder.productType = "inapp";
        list.add(new ProductEntry(builder));
        Delegator params = new Delegator(17, false);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // "play_pass_subs" entries are left out of the type check. For example, "inapp" with
        // "play_pass_subs" passes, while "inapp" with "subs" throws.
        HashSet<String> set = new HashSet<>();
        for (ProductEntry product : list) {
            if (!"play_pass_subs".equals(product.type)) {
                set.add(product.type);
            }
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // List.copyOf stores an unmodifiable copy, so later changes to the local list do not reach
        // the query.
        params.target = List.copyOf(list);
        Holder paramsHolder = new Holder(params);
        BillingConnection client = (BillingConnection) screen.client;
        Holder listener = new Holder(screen, 12);
        ArrayList products;
        if (!client.isReady()) {
            client.logEvent(BillingLogs.create(2, 7, BillingResults.SERVICE_NOT_READY));
            products = new ArrayList<>();
        } else if (!client.productDetailsSupported) {
            o_2.e("BillingClient", "Querying product details is not supported.");
            client.logEvent(BillingLogs.create(20, 7, BillingResults.FEATURE_UNSUPPORTED));
            products = new ArrayList<>();
        } else {
            if (client.submit(new QueryTask(client, paramsHolder, listener, 1), 30000L, new py(client, 27, listener), client.handler()) != null) {
                return;
            }
            client.logEvent(BillingLogs.create(25, 7, client.currentResult()));
            products = new ArrayList<>();
        }
        listener.deliver(products);
    }

    public boolean getBooleanFlag(String key) {
        String notificationString = getNotificationString(key);
        // True for "1" or any case of "true". A missing key gives null, which parseBoolean treats
        // as false.
        return "1".equals(notificationString) || Boolean.parseBoolean(notificationString);
    }

    public String getLocalizationKey(String key) {
        // For example, "gcm.n.title" becomes "gcm.n.title_loc_key". The lookup then goes through
        // getNotificationString, so the long-prefix fallback applies.
        return getNotificationString(key + "_loc_key");
    }

    public Object[] getLocalizationArgs(String key) {
        JSONArray jsonArray = getJsonArray(key + "_loc_args");
        if (jsonArray == null) {
            return null;
        }
        int length = jsonArray.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            // optString turns non-string elements such as numbers into text. The array is returned
            // as Object[] so it can serve directly as format arguments.
            args[i] = jsonArray.optString(i);
        }
        return args;
    }

    /**
     * Tries three sources in order: the literal value, then a string resource named by the
     * localization key, then that resource formatted with the localization arguments. Null is
     * returned when no key exists, the resource is missing, or a format argument is missing.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String notificationString = getNotificationString(key);
        if (!TextUtils.isEmpty(notificationString)) {
            return notificationString;
        }
        String localizationKey = getLocalizationKey(key);
        if (TextUtils.isEmpty(localizationKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizationKey, "string", packageName);
        // getIdentifier returns 0 when no resource matches the name, so 0 means not found.
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] localizationArgs = getLocalizationArgs(key);
        if (localizationArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, localizationArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(localizationArgs) + " Default value will be used.", e);
            return null;
        }
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        EventHost host = (EventHost) this.target;
        // An empty name is never posted. The error is logged only when the host has a core, and
        // otherwise the event is dropped silently.
        if (TextUtils.isEmpty(name)) {
            MeasurementCore core = host.core;
            if (core != null) {
                MeasurementLog log = core.log;
                MeasurementCore.checkLog(log);
                log.error.logValue("_err", "AppId not known when logging event");
            }
            return;
        }
        // The work runs later on the host's worker thread. The task carries this delegator along
        // with the name and bundle.
        host.getWorker().post(new EventTask(this, name, bundle));
    }

    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Nothing changes when the new insets equal the stored ones. This avoids repeated layout
        // passes when the same insets are dispatched again.
        if (!Objects.equals(layout.D_3, insets)) {
            layout.D_3 = insets;
            int top = insets.getTopInset();
            boolean hasTop = top > 0;
            layout.E = hasTop;
            // Drawing stays enabled while there is a top inset or a background, and is turned off
            // only when both are absent.
            layout.setWillNotDraw(!hasTop && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        // The insets are returned unchanged, so this listener never consumes them.
        return insets;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentApi.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public Object then(TaskResult task) {
        ScreenState screen = (ScreenState) this.target;
        // Only failed tasks that were not cancelled and carry a ServiceException are rewritten,
        // and every other task passes through unchanged.
        if (!task.isSuccessful() && !task.canceled) {
            Exception exception = task.getException();
            if (exception instanceof ServiceException) {
                int code = ((ServiceException) exception).status.code;
                // Codes 43001, 43002, 43003 and 17 replace the task with the one from the screen's
                // client. Code 43000 becomes an internal-error failure and 15 becomes a timeout
                // failure. Any other code keeps the original task.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    Exception error;
                    if (code == 43000) {
                        error = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (code != 15) {
                            return task;
                        }
                        error = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    task = TaskResults.failed(error);
                } else {
                    task = ((ScreenState) screen.client).getTask();
                }
            }
        }
        return task;
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessageBoundaryInterface message = Proxies.create(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] portHandlers = message.getPorts();
        Holder[] ports = new Holder[portHandlers.length];
        for (int i = 0; i < portHandlers.length; i++) {
            InvocationHandler portHandler = portHandlers[i];
            Holder port = new Holder(1, false);
            port.value = Proxies.create(WebMessagePortBoundaryInterface.class, portHandler);
            ports[i] = port;
        }
        WebMessageData data;
        // With payload support, type 0 reads a string and type 1 an array buffer, and any other
        // type leaves data null so the message is ignored. Without that support, the legacy string
        // accessor is used.
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = Proxies.create(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    data = null;
                } else {
                    data = new WebMessageData(payload.getAsArrayBuffer());
                }
            } else {
                data = new WebMessageData(payload.getAsString());
            }
        } else {
            data = new WebMessageData(message.getData());
        }
        if (data != null) {
            IsomorphicObjectBoundaryInterface replyProxy = Proxies.create(JsReplyProxyBoundaryInterface.class, replyHandler);
            replyProxy.getOrCreatePeer(new ReplyProxyFactory(replyProxy, 0));
            vn sessionService = (vn) this.target;
            int type = data.type;
            // Only string messages are accepted here. An array-buffer payload reaches this point
            // and throws an IllegalStateException instead of being skipped.
            if (type != 0) {
                String error = "Wrong data accessor type detected. " + (type != 1 ? "Unknown" : "ArrayBuffer") + " expected, but got String";
                throw new IllegalStateException(error);
            }
            String json = data.text;
            try {
                // The expected shape is {"method": ..., "data": {"adSessionId": ...}}. A missing
                // field throws a JSONException, which is logged and ends handling.
                JSONObject object = new JSONObject(json);
                String method = object.getString("method");
                String sessionId = object.getJSONObject("data").getString("adSessionId");
                boolean start = method.equals("startSession");
                ud sessions = sessionService.r;
                // "startSession" is passed to ud.t with the id. "finishSession" calls a() on the
                // stored entry and removes it, and does nothing for an unknown id. Any other
                // method is ignored.
                if (!start) {
                    if (!method.equals("finishSession")) {
                        return;
                    }
                    mu session = (mu) sessions.t.get(sessionId);
                    if (session != null) {
                        session.a();
                        sessions.t.remove(sessionId);
                    }
                    return;
                }
                ud.t(sessions, sessionId);
                return;
            } catch (JSONException e) {
                b0_2.r("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        // A null value is ignored. The view is used only while the host shows a dialog.
        if (value != null) {
            DialogHost host = (DialogHost) this.target;
            if (host.showsDialog) {
                View view = host.requireView();
                // A dialog's view must not already sit in a container, because a view can have
                // only one parent.
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (host.dialog != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + host.dialog);
                    }
                    host.dialog.setContentView(view);
                }
            }
        }
    }

    public Long getEventTime() {
        // Both "gcm.n.event_time" and its long "gcm.notification." form are read. A missing, empty
        // or non-numeric value gives null, and only the non-numeric case logs a warning.
        String eventTime = getNotificationString("gcm.n.event_time");
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                return Long.parseLong(eventTime);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + eventTime + ") into a long");
                return null;
            }
        }
        return null;
    }

    public Integer getIntegerValue(String key) {
        String notificationString = getNotificationString(key);
        if (!TextUtils.isEmpty(notificationString)) {
            try {
                // For example, "42" gives 42, while "12a" logs a warning and falls through to
                // null.
                return Integer.parseInt(notificationString);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + notificationString + ") into an int");
            }
        }
        return null;
    }

    public JSONArray getJsonArray(String key) {
        String notificationString = getNotificationString(key);
        if (!TextUtils.isEmpty(notificationString)) {
            try {
                // A missing, empty or malformed value all lead to null. Only the malformed case
                // logs the raw string.
                return new JSONArray(notificationString);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + notificationString + ", falling back to default");
            }
        }
        return null;
    }

    public int[] getLightSettings() {
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        int[] settings = new int[3];
        try {
            // Exactly three elements are required: a color string, then two integers. optInt turns
            // non-numeric entries into 0.
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int color = Color.parseColor(jsonArray.optString(0));
            // Opaque black is rejected. An unknown color string from parseColor also lands in the
            // IllegalArgumentException branch.
            if (color == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            // For example, ["#FF0000", 100, 200] gives {0xFFFF0000, 100, 200}, and the first value
            // is -65536 as a signed int.
            settings[0] = color;
            settings[1] = jsonArray.optInt(1);
            settings[2] = jsonArray.optInt(2);
            return settings;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
            return null;
        }
    }

    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            // At least two entries are needed, so [500] is rejected while [0, 200, 100] gives {0,
            // 200, 100}. optLong turns non-numeric entries into 0 instead of failing.
            if (jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArray.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = jsonArray.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public Bundle getMixin() {
        // The copy keeps only keys that start with "google.c.a." plus "from". Iterating the
        // original's key set while removing from the copy means the loop never changes the set it
        // walks.
        Bundle bundle = (Bundle) this.target;
        Bundle mixin = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                mixin.remove(key);
            }
        }
        return mixin;
    }

    public String getNotificationString(String key) {
        Bundle bundle = (Bundle) this.target;
        // The exact key wins. The long "gcm.notification." form is used only when the exact key is
        // absent, the key uses the short prefix and the long form exists. For example,
        // "gcm.n.title" falls back to "gcm.notification.title". getString gives null when neither
        // key is found.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.") && bundle.containsKey(key.replace("gcm.n.", "gcm.notification."))) {
            key = key.replace("gcm.n.", "gcm.notification.");
        }
        return bundle.getString(key);
    }

    public void initializeWith(SetupConfig config) {
        // The context must be non-null before the call is forwarded. A fresh default config is
        // passed to the wrapped tag-16 delegator.
        AppContext context = AppContext.getInstance();
        DefaultSetupConfig defaults = new DefaultSetupConfig();
        Checks.checkNotNull(context, "context");
        ((Delegator) this.target).initializeWith(defaults);
    }

    @Override
    public void setFlags(int flags) {
        ContentApi.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setCallback(Callback callback) {
        ((AtomicReference) this.target).set(callback);
    }

    @Override
    public void showBadConnectionToast() {
        // The screen's owner must be an Activity. The fixed message is shown briefly with
        // Toast.LENGTH_SHORT.
        Toast.makeText((Activity) ((ScreenState) this.target).owner, "Koneksi buruk. Coba lagi.", Toast.LENGTH_SHORT).show();
    }
}
