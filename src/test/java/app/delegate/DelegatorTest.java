/*
 * Robolectric tests of Delegator: each test builds a Delegator around a target, mostly with an int
 * tag, and calls the interface methods of one role on it. A role's first test covers its ordinary
 * calls, and later tests cover bad input, missing parts, thread rules, timeouts and failures.
 * Results are checked through the state of the shown helper types, such as Worker, ChecksumReader,
 * MeasurementLog and BillingConnection, and through Robolectric shadows for logs and toasts.
 */
package app.delegate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import billing.Callback;

import billingclient.BillingConnection;
import billingclient.BillingResults;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.mu;
import com.google.android.gms.internal.ads.vn;
import com.google.android.material.behavior.SwipeDismissBehavior;

import errors.ServiceException;

import fragment.DialogHost;
import fragment.FragmentHost;
import fragment.FragmentRecord;
import fragment.PendingLaunch;

import graph.GraphConfig;
import graph.GraphScheduler;
import graph.ServiceGraph;

import holder.ProviderSet;

import inject.Monitor;

import java.lang.reflect.InvocationHandler;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.CRC32;

import measurement.Component;
import measurement.EventHost;
import measurement.Flags;
import measurement.MeasurementCore;
import measurement.SessionManager;
import measurement.Worker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import provider.ValueProvider;

import result.LaunchResult;

import service.FetchInfo;
import service.ServiceClient;

import setup.DefaultSetupConfig;

import stream.ByteSource;
import stream.ChecksumReader;
import stream.SharedState;

import taskutil.TaskResults;

import tasks.TaskResult;

import text.TextHelper;

import timing.LoadTracker;

import ui.ScreenState;

import view.ContentData;
import view.InsetsControllerImpl;
import view.InsetsSnapshot;

import webkit.WebFeatures;

/**
 * One test for each role's public calls, then the rules that those calls rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatorTest {
    /**
     * The Robolectric application, used for views, resources, content providers and system
     * services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationValues() {
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "Hi");
        // Long-prefix key, read back below through the short name gcm.n.body.
        data.putString("gcm.notification.body", "Body");
        data.putString("gcm.n.sticky", "true");
        data.putString("gcm.n.count", "7");
        data.putString("gcm.n.event_time", "123");
        data.putString("gcm.n.light_settings", "[\"#FF0000\", 100, 200]");
        data.putString("gcm.n.vibrate_timings", "[1, 2]");
        // Makes hasNotificationFlag true; the next test shows the long-prefix form of this key
        // works as well.
        data.putString("gcm.n.e", "1");
        // Keys outside the notification prefixes; exactly these two make up getMixin's keys.
        data.putString("google.c.a.c_id", "campaign");
        data.putString("from", "sender");
        Delegator values = new Delegator(data);
        // Changed after construction to show the values were taken then: the title still reads Hi.
        data.putString("gcm.n.title", "changed later");
        assertEquals("Hi", values.getNotificationString("gcm.n.title"));
        assertEquals("Body", values.getNotificationString("gcm.n.body"));
        assertTrue(values.getBooleanFlag("gcm.n.sticky"));
        assertEquals(Integer.valueOf(7), values.getIntegerValue("gcm.n.count"));
        assertEquals(Long.valueOf(123), values.getEventTime());
        assertEquals(2, values.getJsonArray("gcm.n.vibrate_timings").length());
        // The colour string "#FF0000" becomes 0xFFFF0000 with full alpha, and the two numbers
        // follow unchanged.
        assertArrayEquals(new int[]{0xFFFF0000, 100, 200}, values.getLightSettings());
        assertArrayEquals(new long[]{1, 2}, values.getVibrateTimings());
        assertEquals(Set.of("google.c.a.c_id", "from"), values.getMixin().keySet());
        assertTrue(Delegator.hasNotificationFlag(data));
        // Only the short prefix is stripped; the next test shows a long-prefix key comes back
        // whole.
        assertEquals("title", Delegator.stripNotificationPrefix("gcm.n.title"));
    }

    @Test
    public void shortPrefixWinsAndLongPrefixIsTheFallback() {
        Bundle data = new Bundle();
        data.putString("gcm.notification.e", "1");
        data.putString("gcm.n.text", "short");
        // Both prefixes hold a value for the same name, and the short-prefix value is the one
        // expected back.
        data.putString("gcm.notification.text", "long");
        Delegator values = new Delegator(data);
        assertTrue(Delegator.hasNotificationFlag(data));
        assertEquals("short", values.getNotificationString("gcm.n.text"));
        // Missing keys give a null string and a false flag rather than an exception.
        assertNull(values.getNotificationString("gcm.n.missing"));
        assertFalse(values.getBooleanFlag("gcm.n.missing"));
        assertEquals("gcm.notification.text", Delegator.stripNotificationPrefix("gcm.notification.text"));
    }

    @Test
    public void badNumbersJsonColoursAndLengthsGiveNullAndALogLine() {
        Bundle data = new Bundle();
        // Each bad value below reads as null and adds one warning under the tag
        // NotificationParams.
        data.putString("gcm.n.count", "seven");
        data.putString("gcm.n.event_time", "noon");
        data.putString("gcm.n.list", "[1,");
        // A one-element list is rejected, while the first test shows two elements are accepted.
        data.putString("gcm.n.vibrate_timings", "[1]");
        Delegator values = new Delegator(data);
        assertNull(values.getIntegerValue("gcm.n.count"));
        assertNull(values.getEventTime());
        assertNull(values.getJsonArray("gcm.n.list"));
        assertNull(values.getVibrateTimings());
        // An unparseable colour, black, and too few numbers: each of these three light settings
        // gives null.
        for (String lights : new String[]{"[\"no colour\", 1, 2]", "[\"#000000\", 1, 2]", "[\"#FF0000\", 1]"}) {
            data.putString("gcm.n.light_settings", lights);
            assertNull(lights, new Delegator(data).getLightSettings());
        }
        // Seven warnings: count, event time, list, vibrate timings and the three light settings.
        assertEquals(7, ShadowLog.getLogsForTag("NotificationParams").size());
    }

    @Test
    public void localizedNotificationText() {
        Resources resources = context.getResources();
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "Literal");
        // A _loc_key names a string resource in the package passed to getLocalizedString, and
        // _loc_args supplies its format arguments as a JSON array.
        data.putString("gcm.n.body_loc_key", "aerr_application");
        data.putString("gcm.n.body_loc_args", "[\"Mail\"]");
        data.putString("gcm.n.button_loc_key", "ok");
        data.putString("gcm.n.gone_loc_key", "no_such_string");
        data.putString("gcm.n.short_loc_key", "aerr_application");
        data.putString("gcm.n.short_loc_args", "[]");
        Delegator values = new Delegator(data);
        // A literal value is returned as it is when present.
        assertEquals("Literal", values.getLocalizedString(resources, "android", "gcm.n.title"));
        // The android resource aerr_application, formatted with the single argument Mail, gives
        // "Mail has stopped".
        assertEquals("Mail has stopped", values.getLocalizedString(resources, "android", "gcm.n.body"));
        assertEquals("OK", values.getLocalizedString(resources, "android", "gcm.n.button"));
        // Null for a resource name that doesn't exist, for a format given an empty argument list,
        // and for a name with neither value nor key.
        assertNull(values.getLocalizedString(resources, "android", "gcm.n.gone"));
        assertNull(values.getLocalizedString(resources, "android", "gcm.n.short"));
        assertNull(values.getLocalizedString(resources, "android", "gcm.n.none"));
    }

    @Test
    public void contentInfoFromAClip() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Delegator builder = new Delegator(clip, ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        // Each value set here comes back on the built ContentInfo, and the clip is the same object
        // rather than a copy.
        builder.applyExtras(extras);
        builder.setLinkUri(Uri.parse("https://example.com"));
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        ContentData content = builder.buildContentInfo();
        // The built ContentInfo travels in the ContentData holder's value.
        ContentInfo info = (ContentInfo) content.holder.value;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals("https://example.com", info.getLinkUri().toString());
        assertEquals("value", info.getExtras().getString("key"));
    }

    @Test
    public void fontProviderQuery() {
        // Registers FontProvider under the authority fonts.test, so the query below reaches it.
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test/list");
        Delegator fonts = new Delegator(context, uri);
        Cursor cursor = fonts.query(uri, new String[]{"name"}, new String[]{"Sans"});
        assertTrue(cursor.moveToFirst());
        // The provider echoes the selection and first argument, showing the query sends the
        // selection "query = ?" with Sans.
        assertEquals("query = ? Sans", cursor.getString(0));
        fonts.close();
        Uri none = Uri.parse("content://none.test/list");
        // No provider has this authority, so the query gives null instead of throwing, and close
        // still works.
        Delegator missing = new Delegator(context, none);
        assertNull(missing.query(none, null, new String[]{"Sans"}));
        missing.close();
    }

    /**
     * Test provider that answers every query with one row: the selection, a space and the first
     * selection argument, under the requested projection; its other methods change nothing.
     */
    public static class FontProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{selection + " " + selectionArgs[0]});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void checksummedReads() {
        // Two buffered bytes, then six source bytes, so available starts at 2 + 6 = 8.
        ChecksumReader input = new ChecksumReader(new byte[]{(byte) 0xFF, 0x34}, new ByteSource(new byte[]{0x12, 1, 2, 3, 4, 5}));
        Delegator reader = new Delegator(input, 5);
        assertEquals(8, reader.available());
        assertEquals(255, reader.readUnsignedByte());
        // Low byte first: 0x34 from the buffer and 0x12 from the source give 0x1234, so a read may
        // span the buffer's end.
        assertEquals(0x1234, reader.readUnsignedShort());
        // Skips 1, 2 and 3, leaving 4 and 5, so available becomes 2.
        Delegator.skipBytes(reader, 3);
        assertEquals(2, reader.available());
        // bytesRead and the CRC count every consumed byte, skipped ones included: 1 + 2 + 3 = 6.
        assertEquals(6, input.bytesRead);
        CRC32 expected = new CRC32();
        expected.update(new byte[]{(byte) 0xFF, 0x34, 0x12, 1, 2, 3});
        assertEquals(expected.getValue(), input.crc.getValue());
    }

    @Test
    public void skipsTakeTheBufferThenChunksOfTheSourceAndFailPastTheEnd() {
        byte[] data = new byte[1300];
        new Random(1).nextBytes(data);
        // 100 bytes buffered and 1200 in the source, so skipping 1300 crosses from the buffer into
        // the source.
        ChecksumReader input = new ChecksumReader(Arrays.copyOf(data, 100), new ByteSource(Arrays.copyOfRange(data, 100, 1300)));
        Delegator reader = new Delegator(input, 5);
        Delegator.skipBytes(reader, 1300);
        CRC32 expected = new CRC32();
        expected.update(data);
        // The CRC over all 1300 bytes matches, so skipped bytes are checksummed in their order.
        assertEquals(expected.getValue(), input.crc.getValue());
        assertEquals(1300, input.bytesRead);
        assertEquals(0, reader.available());
        // Gives -1 at the end, as ByteSource.read does.
        assertEquals(-1, reader.readUnsignedByte());
        // Skipping past the end throws IndexOutOfBoundsException, the type ByteSource.readFully
        // throws when too few bytes remain.
        assertThrows(IndexOutOfBoundsException.class, () -> Delegator.skipBytes(reader, 1));
    }

    @Test
    public void measurementSession() throws Exception {
        Worker worker = new Worker();
        SessionManager manager = new SessionManager(worker);
        manager.core = new MeasurementCore();
        // With MARK_BACKGROUND_START set, the session-start event carries _aib=1; the next test
        // shows it absent without the flag.
        manager.core.config.flags.add(Flags.MARK_BACKGROUND_START);
        Delegator sessions = new Delegator(manager, 6);
        // recordActivity must run on the worker, so it is posted there and awaited with get.
        worker.post(() -> sessions.recordActivity(5_000_123L, true)).get();
        String log = String.join("\n", manager.core.log.entries);
        // The session id is the time in seconds: 5000123 ms gives _sid = 5000.
        assertTrue(log, log.contains("User property _sid = 5000 (auto)"));
        assertTrue(log, log.matches("(?s).*Event _s Bundle\\[\\{.*_aib=1.*\\}\\] \\(auto\\).*"));
        // Starting a session clears the pending flag and stores the activity time.
        assertFalse(manager.core.persistedState.sessionPending.get());
        assertEquals(5_000_123L, manager.core.persistedState.lastActivityTime.get());
    }

    @Test
    public void sessionsStartOnExpiryOrAPendingFlagAndOnlyOnTheWorker() throws Exception {
        Worker worker = new Worker();
        SessionManager manager = new SessionManager(worker);
        Delegator sessions = new Delegator(manager, 6);
        // Off the worker this throws IllegalStateException, and on the worker it still throws
        // while core is null.
        assertThrows(IllegalStateException.class, () -> sessions.recordActivity(1L, false));
        assertThrows(IllegalStateException.class, () -> run(worker, () -> sessions.recordActivity(1L, false)));
        MeasurementCore core = new MeasurementCore();
        manager.core = core;
        core.config.flags.add(Flags.LOG_SESSION_REFERRER);
        // With LOG_SESSION_REFERRER set, the start also logs _ssr, carrying the stored referrer as
        // _ffr.
        core.persistedState.referrer.set("store");
        run(worker, () -> sessions.recordActivity(4_000_000L, true));
        String log = String.join("\n", core.log.entries);
        assertFalse(log, log.contains("_aib"));
        assertTrue(log, log.contains("Event _ssr Bundle[{_ffr=store}]"));
        int entries = core.log.entries.size();
        // Exactly 30 minutes later is not past the timeout, so no session starts and no log lines
        // are added.
        run(worker, () -> sessions.recordActivity(4_000_000L + 1_800_000L, false));
        assertEquals(entries, core.log.entries.size());
        core.persistedState.sessionPending.set(true);
        // Here the pending flag is set and one millisecond past 30 minutes has gone by, and new
        // lines are logged.
        run(worker, () -> sessions.recordActivity(4_000_000L + 1_800_001L, false));
        assertTrue(core.log.entries.size() > entries);
    }

    @Test
    public void timeoutChecksStartASessionInTheForegroundAndLeaveItPendingInTheBackground() throws Exception {
        Worker worker = new Worker();
        SessionManager manager = new SessionManager(worker);
        manager.core = new MeasurementCore();
        Delegator sessions = new Delegator(manager, 6);
        // In Robolectric's default state the check logs that the app is in the foreground and
        // leaves no session pending.
        run(worker, sessions::checkSessionTimeout);
        assertTrue(manager.core.log.entries.contains("Detected application was in foreground"));
        assertFalse(manager.core.persistedState.sessionPending.get());
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo("app", Process.myPid(), null);
        // IMPORTANCE_CACHED for this process id makes the app count as background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(List.of(background));
        manager.core.persistedState.lastActivityTime.set(0L);
        run(worker, sessions::checkSessionTimeout);
        // In the background the check leaves the session pending instead of clearing it.
        assertTrue(manager.core.persistedState.sessionPending.get());
    }

    /**
     * Runs the task on the worker and waits, rethrowing the task's own exception so assertThrows
     * sees IllegalStateException rather than ExecutionException.
     */
    private static void run(Worker worker, Runnable task) throws Exception {
        try {
            worker.post(task).get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    @Test
    public void verboseLoggingCheck() {
        MeasurementCore core = new MeasurementCore();
        Delegator check = new Delegator(core, 7);
        assertFalse(check.shouldLogVerbose());
        // Making the tag Measurement loggable at DEBUG turns the check on, and switching to a tag
        // that was not made loggable turns it off again.
        ShadowLog.setLoggable("Measurement", Log.DEBUG);
        assertTrue(check.shouldLogVerbose());
        core.logTagOverride = "Other";
        assertFalse(check.shouldLogVerbose());
    }

    @Test
    public void interceptedEvents() throws Exception {
        Worker worker = new Worker();
        MeasurementCore core = new MeasurementCore();
        Delegator events = new Delegator(new EventHost(worker, core), 8);
        Bundle params = new Bundle();
        params.putString("item", "book");
        // An empty name is not posted: one error line about _err is logged at once, on the calling
        // thread.
        events.logEvent("", params);
        // A host with a null core logs nothing to this core and does not throw.
        new Delegator(new EventHost(worker, null), 8).logEvent("", params);
        assertEquals(List.of("AppId not known when logging event: _err"), core.log.entries);
        events.logEvent("purchase", params);
        // The worker runs tasks in order, so waiting on an empty task makes sure the purchase
        // event has been logged.
        worker.post(() -> { }).get();
        assertTrue(core.log.entries.get(1).startsWith("Event purchase Bundle[{item=book}] (app)"));
        assertEquals(2, core.log.entries.size());
    }

    @Test
    public void coordinatorInsets() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View child = new View(context);
        child.setFitsSystemWindows(true);
        layout.addView(child);
        layout.layout(0, 0, 100, 100);
        Delegator listener = new Delegator(layout, 9);
        WindowInsets top = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        InsetsSnapshot insets = new InsetsSnapshot(top);
        // The listener hands back the very snapshot it was given.
        assertSame(insets, listener.onApplyInsets(layout, insets));
        assertSame(insets, layout.D_3);
        // Non-empty insets make the layout draw and request a new layout.
        assertTrue(layout.E);
        assertFalse(layout.willNotDraw());
        assertTrue(layout.isLayoutRequested());
        // Laying out clears the request, so the next step can tell whether equal insets request
        // another.
        layout.layout(0, 0, 100, 100);
        // A new snapshot that is equal under InsetsSnapshot.equals changes nothing, and no layout
        // is requested.
        listener.onApplyInsets(layout, new InsetsSnapshot(top));
        assertSame(insets, layout.D_3);
        assertFalse(layout.isLayoutRequested());
        // A different top inset, 30 instead of 24, requests layout again.
        listener.onApplyInsets(layout, new InsetsSnapshot(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 30, 0, 0)).build()));
        assertTrue(layout.isLayoutRequested());
        // Insets with no system-window inset make the layout stop drawing.
        listener.onApplyInsets(layout, new InsetsSnapshot(new WindowInsets.Builder().build()));
        assertFalse(layout.E);
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void appSetIdErrors() {
        ScreenState screen = new ScreenState();
        // The client's owner is the value that ScreenState.getTask returns as a successful result.
        screen.client = new ScreenState();
        ((ScreenState) screen.client).owner = "fallback";
        Delegator step = new Delegator(screen, 10);
        // Codes 43000 and 15 become failures with fixed messages.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", failure(step, 43000).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.", failure(step, 15).getException().getMessage());
        // These codes are answered with the client's successful task instead, so the result is
        // fallback.
        for (int code : new int[]{43001, 43002, 43003, 17}) {
            assertEquals("fallback", failure(step, code).result);
        }
        // Any other status code passes through as the same object.
        TaskResult other = TaskResults.failed(new ServiceException(8));
        assertSame(other, step.then(other));
    }

    private static TaskResult failure(Delegator step, int code) {
        return (TaskResult) step.then(TaskResults.failed(new ServiceException(code)));
    }

    @Test
    public void successfulCanceledAndOtherFailuresPassThrough() {
        Delegator step = new Delegator(new ScreenState(), 10);
        TaskResult success = new TaskResult("id", null);
        // 43000 would be mapped, but a canceled task passes through unchanged.
        TaskResult canceled = TaskResults.failed(new ServiceException(43000));
        canceled.canceled = true;
        // A failure that is not a ServiceException passes through as well.
        TaskResult plain = TaskResults.failed(new Exception("plain"));
        for (TaskResult task : new TaskResult[]{success, canceled, plain}) {
            assertSame(task, step.then(task));
        }
    }

    @Test
    public void webMessages() {
        vn service = new vn();
        Delegator listener = new Delegator(service, 11);
        // Arguments follow the boundary listener's order: view, message, source origin, main-frame
        // flag and reply proxy.
        listener.onPostMessage(null, message("{\"method\":\"startSession\",\"data\":{\"adSessionId\":\"s1\"}}"), null, true, boundary(Map.of()));
        HashMap<String, Object> open = service.r.t;
        mu session = (mu) open.get("s1");
        // finishSession with the same id is expected to finish the session opened above and remove
        // it from the map.
        listener.onPostMessage(null, message("{\"method\":\"finishSession\",\"data\":{\"adSessionId\":\"s1\"}}"), null, true, boundary(Map.of()));
        assertTrue(session.finished);
        assertTrue(open.isEmpty());
        // Reported features, in order: the listener feature, then the array-buffer payload
        // feature.
        assertArrayEquals(new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, listener.getSupportedFeatures());
    }

    @Test
    public void arrayBufferMessagesThrowAndBadJsonIsLogged() {
        vn service = new vn();
        Delegator listener = new Delegator(service, 11);
        // Truncated JSON is logged under the tag Ads and not thrown.
        listener.onPostMessage(null, message("{\"method\":"), null, true, boundary(Map.of()));
        assertEquals("Error parsing JS message in JavaScriptSessionService.", ShadowLog.getLogsForTag("Ads").get(0).msg);
        // A payload of type 1 with array-buffer bytes, matching WebMessageData's type 1.
        InvocationHandler payload = boundary(Map.of("getType", 1, "getAsArrayBuffer", new byte[]{1}));
        // Marks the feature supported so WebFeatures.MESSAGE_PAYLOAD.isSupported is true; it is
        // cleared in finally because the set is static and would leak into other tests.
        WebFeatures.reported.add("WEB_MESSAGE_ARRAY_BUFFER");
        try {
            // An array-buffer message makes onPostMessage throw IllegalStateException.
            assertThrows(IllegalStateException.class, () -> listener.onPostMessage(null, boundary(Map.of("getPorts", new InvocationHandler[0], "getMessagePayload", payload)), null, true, boundary(Map.of())));
        } finally {
            WebFeatures.reported.clear();
        }
        // The map that startSession fills stays empty after both failed messages.
        assertTrue(service.r.t.isEmpty());
    }

    /**
     * A boundary message with one port and the JSON as its string data.
     */
    private static InvocationHandler message(String json) {
        return boundary(Map.of("getPorts", new InvocationHandler[]{boundary(Map.of())}, "getData", json));
    }

    // The WebView side of a boundary object: answers each call by its method name.
    private static InvocationHandler boundary(Map<String, Object> answers) {
        // getOrCreatePeer calls the supplied Callable to make the peer; other methods return the
        // mapped answer, or null when no answer is mapped.
        return (proxy, method, args) -> method.getName().equals("getOrCreatePeer") ? ((Callable) args[0]).call() : answers.get(method.getName());
    }

    @Test
    public void dialogContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHost host = new DialogHost();
        host.showsDialog = true;
        host.dialog = new Dialog(activity);
        host.view = new View(activity);
        Delegator observer = new Delegator(host, 12);
        // After a lifecycle change, the host's view is expected as the first child of the dialog's
        // content view.
        observer.onChanged((LifecycleOwner) () -> null);
        assertSame(host.view, ((ViewGroup) host.dialog.findViewById(android.R.id.content)).getChildAt(0));
        // A second change with the same view throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> observer.onChanged((LifecycleOwner) () -> null));
    }

    @Test
    public void remoteService() throws Exception {
        ServiceClient client = new ServiceClient();
        Delegator remote = new Delegator(client, 13);
        // Throws DeadObjectException while the client has no service set, then returns the service
        // once one is.
        assertThrows(DeadObjectException.class, remote::getRemoteService);
        client.service = new FetchInfo() { };
        assertSame(client.service, remote.getRemoteService());
    }

    @Test
    public void loadTiming() {
        Object[] got = new Object[5];
        LoadTracker tracker = new LoadTracker(new LoadTracker.Reporter() {
            @Override
            public void onSuccess(long elapsed, int count) {
                got[0] = elapsed;
                got[1] = count;
            }

            @Override
            public void onFailure(int code, long elapsed, Object request, Object response, String message) {
                got[2] = code;
                got[3] = elapsed;
                got[4] = message;
            }
        });
        Delegator timing = new Delegator(tracker, 14);
        // Starts 500 ms in the past, so each reported elapsed time is at least 500; the upper
        // bound of 60000 leaves room for a slow run.
        long start = System.currentTimeMillis() - 500;
        timing.a(start, 3);
        timing.j(2, start, "no fill");
        assertTrue((long) got[0] >= 500 && (long) got[0] < 60_000);
        assertEquals(3, got[1]);
        assertEquals(2, got[2]);
        assertTrue((long) got[3] >= 500 && (long) got[3] < 60_000);
        assertEquals("no fill", got[4]);
    }

    @Test
    public void bridgeState() {
        // The bridge state is built around the shared SharedState.DEFAULT instance, not a new one.
        assertSame(SharedState.DEFAULT, new Delegator(20).createBridgeState().state);
    }

    @Test
    public void serviceGraph() {
        ProviderSet parts = new ProviderSet();
        parts.first = new ValueProvider() { };
        parts.second = new ValueProvider() { };
        parts.third = new ValueProvider() { };
        parts.fourth = new ValueProvider() { };
        parts.config = new GraphConfig() { };
        parts.scheduler = new GraphScheduler() { };
        parts.monitor = new Monitor() { };
        // create hands each part to the ServiceGraph constructor, and the ordered array comparison
        // catches any swap.
        ServiceGraph graph = (ServiceGraph) new Delegator(parts, 16).create();
        assertArrayEquals(new Object[]{parts.first, parts.second, parts.third, parts.fourth, parts.config, parts.scheduler, parts.monitor},
                new Object[]{graph.first, graph.second, graph.third, graph.fourth, graph.config, graph.scheduler, graph.monitor});
    }

    @Test
    public void swipeDismiss() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        for (int direction : new int[]{0, 1}) {
            View view = new View(context);
            view.layout(0, 0, 100, 10);
            behavior.d = direction;
            assertTrue(new Delegator(behavior, 17).perform(view));
            // The view, 100 wide, ends one full width right or left of where it started, and fully
            // transparent.
            assertEquals(direction == 0 ? 100 : -100, view.getLeft());
            assertEquals(0f, view.getAlpha(), 0f);
        }
        View kept = new View(context);
        SwipeDismissBehavior refusing = new SwipeDismissBehavior() {
            @Override
            public boolean r(View view) {
                return false;
            }
        };
        // With this subclass perform returns false and the view keeps full opacity.
        assertFalse(new Delegator(refusing, 17).perform(kept));
        assertEquals(1f, kept.getAlpha(), 0f);
    }

    @Test
    public void billingProxyResult() {
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).setup().get();
        Object[] got = new Object[2];
        activity.M = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle extras) {
                got[0] = code;
                got[1] = extras.getString("token");
            }
        };
        // The ResultReceiver above gets code 7 and the token from the result data, and the
        // activity then finishes.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 7).putExtra("token", "t1");
        new Delegator(activity, 18).onResult(new LaunchResult(Activity.RESULT_OK, data));
        assertArrayEquals(new Object[]{7, "t1"}, got);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentResult() {
        FragmentHost host = new FragmentHost();
        int[] got = new int[2];
        host.store.t.put("f1", new FragmentRecord() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                got[0] = requestCode;
                got[1] = resultCode;
            }
        });
        // Pending launches are taken oldest first, so f1 gets the first result with its request
        // code 7.
        host.pendingLaunches.add(new PendingLaunch("f1", 7));
        // A launch whose fragment id is not stored.
        host.pendingLaunches.add(new PendingLaunch("gone", 8));
        Delegator listener = new Delegator(host, 19);
        listener.onResult(new LaunchResult(Activity.RESULT_OK, null));
        assertArrayEquals(new int[]{7, Activity.RESULT_OK}, got);
        // The second result finds no fragment and the third finds no pending launch, each adding
        // one FragmentManager log line.
        listener.onResult(new LaunchResult(Activity.RESULT_OK, null));
        listener.onResult(new LaunchResult(Activity.RESULT_OK, null));
        assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size());
    }

    @Test
    public void billingSetupAndProductQuery() throws Exception {
        ScreenState screen = new ScreenState();
        BillingConnection connection = new BillingConnection();
        screen.client = connection;
        connection.startConnection(new Delegator(screen, 20));
        // The setup result leads to a product query on the connection's single-thread executor;
        // submitting an empty task and waiting makes sure the query has finished.
        connection.executor.submit(() -> { }).get();
        // Each delivered entry is a JSON string with productId and type.
        JSONObject details = new JSONObject((String) screen.products.get(0));
        assertEquals("premiumapp", details.getString("productId"));
        assertEquals("inapp", details.getString("type"));
        assertEquals(1, screen.products.size());
    }

    @Test
    public void billingNotReadyOrUnsupportedGivesAnEmptyListAndALogEntry() throws Exception {
        ScreenState screen = new ScreenState();
        BillingConnection connection = new BillingConnection();
        screen.client = connection;
        Delegator listener = new Delegator(screen, 20);
        // OK is reported while the connection has no service: products becomes an empty list and a
        // reason-2 entry is logged.
        listener.onSetupFinished(BillingResults.OK);
        assertEquals(List.of(), screen.products);
        connection.startConnection(listener);
        connection.executor.submit(() -> { }).get();
        // Ready now but without product-details support: an empty list again, and a reason-20
        // entry.
        connection.productDetailsSupported = false;
        listener.onSetupFinished(BillingResults.OK);
        assertEquals(List.of(), screen.products);
        // Both entries follow BillingLogs.create's format, with the text of SERVICE_NOT_READY and
        // of FEATURE_UNSUPPORTED.
        assertEquals(List.of("reason 2, operation 7: Billing service is not ready.", "reason 20, operation 7: Feature is not supported."), connection.log);
    }

    @Test
    public void badConnectionToast() {
        ScreenState screen = new ScreenState();
        screen.owner = Robolectric.buildActivity(Activity.class).setup().get();
        new Delegator(screen, 21).showBadConnectionToast();
        assertEquals("Koneksi buruk. Coba lagi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callback() {
        AtomicReference<Callback> reference = new AtomicReference<>();
        Callback callback = new Callback() { };
        new Delegator(reference, 22).setCallback(callback);
        assertSame(callback, reference.get());
    }

    @Test
    public void rolesBuiltByTheConstructors() {
        assertTrue(new Delegator(21).target instanceof AtomicLong);
        // The Handler runs on the main looper and its messages are asynchronous, as with
        // HandlerApi28.createAsync.
        Handler handler = (Handler) new Delegator(1).target;
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain(handler);
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
        View view = new View(context);
        // A View gets an InsetsControllerImpl over that view, and a platform controller gets one
        // over that controller.
        assertSame(view, ((InsetsControllerImpl) new Delegator(view).target).view);
        WindowInsetsController controller = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getInsetsController();
        assertSame(controller, ((InsetsControllerImpl) new Delegator(controller).target).controller);
        TextView textView = new TextView(context);
        assertSame(textView, ((TextHelper) new Delegator(textView).target).textView);
        Component component = new Component() { };
        assertSame(component, new Delegator(component).target);
        // Null arguments fail at once with NullPointerException; for TextView, Bundle and
        // Delegator the message names the argument, while for Component it is not checked.
        assertEquals("textView cannot be null", assertThrows(NullPointerException.class, () -> new Delegator((TextView) null)).getMessage());
        assertEquals("data", assertThrows(NullPointerException.class, () -> new Delegator((Bundle) null)).getMessage());
        Delegator inner = new Delegator(21);
        // A Delegator argument becomes the target itself.
        assertSame(inner, new Delegator(inner).target);
        assertEquals("creds2", assertThrows(NullPointerException.class, () -> new Delegator((Delegator) null)).getMessage());
        assertThrows(NullPointerException.class, () -> new Delegator((Component) null));
    }

    @Test
    public void initializeWithPassesOnToTheTarget() {
        // The outer target is a Delegator whose own target is a String, so initializeWith, passed
        // on to the inner one, fails with ClassCastException.
        Delegator outer = new Delegator(new Delegator("not a delegator", 24), 24);
        assertThrows(ClassCastException.class, () -> outer.initializeWith(new DefaultSetupConfig()));
    }
}
