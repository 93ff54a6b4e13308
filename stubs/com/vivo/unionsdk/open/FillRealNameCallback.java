package com.vivo.unionsdk.open;

/* Stand-in for the phone maker's union SDK (sign-in and billing host): a plain stand-in. */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
