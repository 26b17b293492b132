/*
 * Callbacks for BillingConnection setup results and for requests to show a bad-connection toast.
 */
package billingclient;

import message.WebMessageData;

public interface BillingListener {
    void onSetupFinished(WebMessageData setupResult);

    void showBadConnectionToast();
}
