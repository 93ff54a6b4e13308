package com.vivo.unionsdk.open;

/* Stand-in for the phone maker's union SDK (sign-in and billing host): a plain stand-in. */
public class VivoConfigInfo {
    private boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }
}
