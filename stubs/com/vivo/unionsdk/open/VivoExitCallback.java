package com.vivo.unionsdk.open;

/* Stand-in for the phone maker's union SDK (sign-in and billing host): a plain stand-in. */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
