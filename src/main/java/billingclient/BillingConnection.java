package billingclient;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import message.WebMessageData;

/**
 * The app's connection to the store's billing service. Queries run on its executor, and its log
 * keeps the entries of queries that could not run.
 */
public class BillingConnection {
    public BillingService service;
    public boolean productDetailsSupported;
    public final List<String> log = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Connects to the billing service, then tells the listener.
    public void startConnection(BillingListener listener) {
        service = new BillingService();
        productDetailsSupported = true;
        listener.onSetupFinished(currentResult());
    }

    public boolean isReady() {
        return service != null;
    }

    public Handler handler() {
        return handler;
    }

    public WebMessageData currentResult() {
        return isReady() ? BillingResults.OK : BillingResults.SERVICE_NOT_READY;
    }

    public void logEvent(String entry) {
        log.add(entry);
    }

    // Runs task on the executor, and onTimeout on handler when the task still runs after
    // timeoutMillis. Null when the task can't be submitted.
    public Future<?> submit(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
