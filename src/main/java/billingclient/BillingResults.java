/*
 * Shared text results of billing calls; BillingConnection.currentResult returns OK when its
 * service is set, and SERVICE_NOT_READY otherwise.
 */
package billingclient;

import message.WebMessageData;

public final class BillingResults {
    public static final WebMessageData OK = new WebMessageData("OK");
    public static final WebMessageData SERVICE_NOT_READY = new WebMessageData("Billing service is not ready.");
    public static final WebMessageData FEATURE_UNSUPPORTED = new WebMessageData("Feature is not supported.");
}
