package com.vivo.unionsdk.open;

import java.util.List;

/* Stand-in for the phone maker's union SDK (sign-in and billing host): a plain stand-in. */
public interface MissOrderEventHandler {
    /** The paid orders whose completion was never reported. */
    void process(List<OrderResultInfo> orders);
}
