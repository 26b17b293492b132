package app.delegate;

import android.os.Bundle;

import billingclient.BillingConnection;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.ScreenState;

/**
 * Builds Delegators the way an app does, for notification values and for the billing product
 * query, and prints what they give. Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Bundle data = new Bundle();
        data.putString("gcm.n.title", "Sale today");
        data.putString("gcm.notification.count", "3");
        data.putString("gcm.n.light_settings", "[\"#00FF00\", 500, 1000]");
        data.putString("gcm.n.vibrate_timings", "[0, 250, 250]");
        Delegator notification = new Delegator(data);
        System.out.println("title: " + notification.getNotificationString("gcm.n.title"));
        System.out.println("count: " + notification.getIntegerValue("gcm.n.count"));
        System.out.println("lights: " + Arrays.toString(notification.getLightSettings()));
        System.out.println("vibrate: " + Arrays.toString(notification.getVibrateTimings()));

        ScreenState screen = new ScreenState();
        BillingConnection connection = new BillingConnection();
        screen.client = connection;
        connection.startConnection(new Delegator(screen, 20));
        // Waits for the product query, which runs on the connection's executor.
        connection.executor.submit(() -> { }).get();
        System.out.println("products: " + screen.products);
    }
}
