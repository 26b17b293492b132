// Stand-in for the billing product query's timeout: it hands the listener an empty list.
package com.google.android.gms.internal.ads;

import billingclient.BillingConnection;

import java.util.ArrayList;

import wrap.Holder;

public class py implements Runnable {
    private final Holder listener;

    public py(BillingConnection connection, int reason, Holder listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.deliver(new ArrayList<>());
    }
}
