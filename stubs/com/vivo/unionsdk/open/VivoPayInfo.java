/*
 * The Builder fills one instance in place, and build() returns that same instance without checking
 * any field.
 */
package com.vivo.unionsdk.open;

/* Stand-in for the phone maker's union SDK (sign-in and billing host): a plain stand-in. */
public class VivoPayInfo {
    public String appId;
    public String cpOrderNo;
    public String productName;
    public String productDesc;
    public String orderAmount;
    public String extInfo;
    public String vivoSignature;
    public String notifyUrl;
    public String extUid;

    /** Builds the pay request field by field. */
    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setAppId(String v) { info.appId = v; return this; }

        public Builder setCpOrderNo(String v) { info.cpOrderNo = v; return this; }

        public Builder setProductName(String v) { info.productName = v; return this; }

        public Builder setProductDesc(String v) { info.productDesc = v; return this; }

        public Builder setOrderAmount(String v) { info.orderAmount = v; return this; }

        public Builder setExtInfo(String v) { info.extInfo = v; return this; }

        public Builder setVivoSignature(String v) { info.vivoSignature = v; return this; }

        public Builder setNotifyUrl(String v) { info.notifyUrl = v; return this; }

        public Builder setExtUid(String v) { info.extUid = v; return this; }

        public VivoPayInfo build() { return info; }
    }
}
