/*
 * Builds the text of one BillingConnection log entry from a reason, an operation and a result's
 * text.
 */
package billingclient;

import message.WebMessageData;

public final class BillingLogs {
    // A log entry for BillingConnection.logEvent.
    public static String create(int reason, int operation, WebMessageData result) {
        // Example: reason 2, operation 7 and SERVICE_NOT_READY give "reason 2, operation 7:
        // Billing service is not ready.".
        return "reason " + reason + ", operation " + operation + ": " + result.text;
    }
}
