/*
 * Puts one RUService instance behind the IRUService interface so that every interface call passes
 * two hooks before it reaches that instance. Each method first hands its arguments, this object
 * and the shared static changeQuickRedirect to PatchProxy.proxy. A non-null PatchProxyResult ends
 * the call at once: value methods return its result cast to their own type, and void methods
 * simply return. Otherwise the method reports entry to the delegate's moduleApiMonitor, forwards
 * the same arguments unchanged to the delegate, reports exit with the same descriptive strings,
 * and returns the delegate's value. The delegate is the only instance state, and every method
 * shares it.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.ttgame.module.rn.api.IRUService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements IRUService by delegation alone, with the redirect check and the monitor calls as its
 * only extra steps. Unless a redirect answers first, every result a caller sees comes straight
 * from RUService.
 */
public class Proxy__RUService implements com.bytedance.ttgame.module.rn.api.IRUService {
        /**
         * Created eagerly when the wrapper is constructed, so each wrapper owns its own RUService.
         * It also supplies moduleApiMonitor, which every method reads through this field. Nothing
         * in this class reassigns it, so it is never null here.
         */
        private RUService proxy = new RUService();
        /**
         * Passed to every PatchProxy.proxy call. Because it is static it is shared by all wrapper
         * instances, and Java starts it as null. The false passed beside it is the same in every
         * method. The trailing string literal differs per method, including between the two
         * request overloads.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns the raw delegate. Calls made on the returned object skip both the redirect check
         * and the monitor hooks, so entry and exit reports cover only calls made through this
         * wrapper.
         */
        public IRUService getProxy() {
            return this.proxy;
        }
        
        /**
         * Void form of the pattern. The arguments go to PatchProxy.proxy as an Object array in
         * declaration order. Any non-null result makes the method return without touching the
         * monitor or the delegate, and the value inside that result is ignored. Otherwise enter,
         * delegate and exit run strictly in that order.
         */
        public void authDouYinScope(android.app.Activity param0, java.lang.String[] param1, com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback param2){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2}, this, changeQuickRedirect, false, "4ffbac7f1b1484228c82474365b3ed2c")!=null) {return;}
            // The type-name array spells out each parameter type as a string, in declaration
            // order, with a trailing comma that Java array initialisers accept. The monitor
            // receives these strings rather than reflecting on the real signature, so a signature
            // change has to be mirrored here by hand.
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "authDouYinScope", new String[]{"android.app.Activity","java.lang.String[]","com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback",}, "void");
            // The callback goes straight to the delegate and the wrapper never invokes it. When a
            // redirect answers instead, whether this callback ever fires depends entirely on that
            // redirect.
            this.proxy.authDouYinScope(param0, param1, param2);
            // This call is not in a finally block. If the delegate throws, the exit report is
            // skipped and the exception reaches the caller with only the enter report recorded.
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "authDouYinScope", new String[]{"android.app.Activity","java.lang.String[]","com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback",}, "void");
        }

        public java.lang.String bundlePrePath(){
            // Value form of the pattern. A method with no parameters still passes an empty Object
            // array, so the redirect sees zero arguments rather than null.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "141a0bd661412f7a2bf337c2df73a0f8");
            // A redirect result short-circuits before onProxyApiEnter, so redirected calls leave
            // no monitor trace. The cast throws ClassCastException if the result is a non-String
            // object. A null result is returned as null.
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "bundlePrePath", new String[]{}, "java.lang.String");
            // The delegate's value is held in a local so that the exit report can run after the
            // delegate call and before the return. Returning the delegate call directly would
            // leave no point at which to report exit.
            java.lang.String result = this.proxy.bundlePrePath();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "bundlePrePath", new String[]{}, "java.lang.String");
            return result;
        }

        public boolean geckoResFileExist(android.app.Activity param0, java.lang.String param1, java.lang.String param2){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param0, param1, param2}, this, changeQuickRedirect, false, "cc729c0c622ac71094f07a0dad795cda");
            // Casting the Object result to boolean unboxes it through Boolean. A redirect must
            // therefore supply a Boolean: a null result throws NullPointerException here, and any
            // other type throws ClassCastException.
            if (proxyResult!=null) {return (boolean)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "geckoResFileExist", new String[]{"android.app.Activity","java.lang.String","java.lang.String",}, "boolean");
            // The Activity and both strings are forwarded without null checks. Any handling of
            // null or empty strings belongs to the delegate.
            boolean result = this.proxy.geckoResFileExist(param0, param1, param2);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "geckoResFileExist", new String[]{"android.app.Activity","java.lang.String","java.lang.String",}, "boolean");
            return result;
        }

        /**
         * Nothing is cached in the wrapper, so each call reaches the delegate again unless a
         * redirect answers. Two calls may return different strings if the delegate's value changes
         * in between.
         */
        public java.lang.String getAccessToken(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "83fc31861734ea4f499ffbc670ca5cc4");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAccessToken", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getAccessToken();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAccessToken", new String[]{}, "java.lang.String");
            return result;
        }

        public java.lang.String getAppId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "ad30a1a124dac9a1faa620ac97aace0a");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            // The method name sent to the monitor is a literal. Renaming the interface method
            // without updating both the enter and exit strings would leave reports filed under the
            // old name.
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAppId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getAppId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAppId", new String[]{}, "java.lang.String");
            return result;
        }

        public java.lang.String getChannelOp(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "0203245574c8b30c0a5a49f226ba8909");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            // Enter and exit carry the same five descriptors: the module key, the interface name,
            // the implementation name, the method name and the return type. An unredirected call
            // that returns normally yields exactly one matching pair.
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getChannelOp", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getChannelOp();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getChannelOp", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * The declared return type is a raw HashMap, while the local below is
         * HashMap<String,String>. Returning the typed local through the raw type is legal, and
         * callers lose the generic types unless they cast.
         */
        public java.util.HashMap getCommonParams(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "0b40bea512e8c545c126fb4ec2ea4500");
            // The cast on the redirect path accepts a HashMap or a subclass. Any other Map
            // implementation fails here with ClassCastException, and the monitor has not yet been
            // told about the call.
            if (proxyResult!=null) {return (java.util.HashMap)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getCommonParams", new String[]{}, "java.util.HashMap");
            // The map object from the delegate is passed on as is, and the wrapper makes no copy
            // of it. Any change a caller makes acts on the very object the delegate returned.
            java.util.HashMap<java.lang.String, java.lang.String> result = this.proxy.getCommonParams();
            // The monitor is told only java.util.HashMap, without type arguments. Descriptor
            // strings in this class never carry generics.
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getCommonParams", new String[]{}, "java.util.HashMap");
            return result;
        }

        public java.lang.String getDeviceId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "377ba962eac2f65699729de1b6d637d6");
            // The cast happens before any monitor call. A redirect supplying the wrong type
            // therefore fails with nothing reported at all.
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getDeviceId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getDeviceId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getDeviceId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * Same shape as the other no-argument string getters. The result from the delegate or the
         * redirect is returned unchanged, and a null passes through to the caller.
         */
        public java.lang.String getGameId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "e2ee8295532edb8c12cfce555a2abce7");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGameId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getGameId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGameId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * The Activity and the String reach PatchProxy in that order and are forwarded unchanged.
         * With two arguments, the redirect's array has length 2 and the type-name array lists the
         * same two types.
         */
        public java.lang.String getGeckoResChannelVersion(android.app.Activity param0, java.lang.String param1){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param0, param1}, this, changeQuickRedirect, false, "9c121f77066e12bd4f50d4da282fc694");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGeckoResChannelVersion", new String[]{"android.app.Activity","java.lang.String",}, "java.lang.String");
            // The wrapper does no null check on either argument, so a null Activity or String
            // reaches the delegate as it is.
            java.lang.String result = this.proxy.getGeckoResChannelVersion(param0, param1);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGeckoResChannelVersion", new String[]{"android.app.Activity","java.lang.String",}, "java.lang.String");
            return result;
        }

        /**
         * No arguments are taken, so the value comes wholly from delegate state or from a
         * redirect.
         */
        public java.lang.String getGeckoResPath(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "e7dfcf79605ab361b35ae665fd9dd9b2");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGeckoResPath", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getGeckoResPath();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGeckoResPath", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * Like every getter here, this records enter before the delegate runs and exit after it
         * returns. A slow delegate therefore shows as the gap between the two reports.
         */
        public java.lang.String getGumihoVersion(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "c6b52935489aa0ab138742b78014b4f6");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGumihoVersion", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getGumihoVersion();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGumihoVersion", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * The string is returned exactly as the delegate produced it; no trimming or defaulting
         * happens in the wrapper.
         */
        public java.lang.String getHostGsdkOpenId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "e23aa513e3a56ae56177cd0e9c826e0e");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostGsdkOpenId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getHostGsdkOpenId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostGsdkOpenId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * Same flow as getRoleId below. The only differences are the redirect string and the
         * method name given to the monitor.
         */
        public java.lang.String getHostRoleId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "00ee8d43f0a98d6b38af07a085d70390");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostRoleId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getHostRoleId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostRoleId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * Raw Map return over a Map<String,Object> local. Callers see untyped values and must cast
         * each value they read.
         */
        public java.util.Map getKvConfig(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "39f169f6bbe0871286521bc5e984c907");
            // A redirect may return any Map implementation, because the cast is only to the Map
            // interface. A null result field is returned as null.
            if (proxyResult!=null) {return (java.util.Map)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getKvConfig", new String[]{}, "java.util.Map");
            java.util.Map<java.lang.String, java.lang.Object> result = this.proxy.getKvConfig();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getKvConfig", new String[]{}, "java.util.Map");
            return result;
        }

        /**
         * The string is returned unchanged. Empty or null values from the delegate are passed on
         * without substitution.
         */
        public java.lang.String getRoleId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "39ce541730b027ea7b964ba0e77059d0");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getRoleId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * Follows the same enter, delegate, exit order. The local is needed so that exit is
         * reported before returning.
         */
        public java.lang.String getRoleName(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "64c04d064b0db3be8d27815003f2d7d0");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleName", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getRoleName();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleName", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * No argument or state of the wrapper influences the value; it comes only from the
         * delegate or a redirect.
         */
        public java.lang.String getSdkVersion(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "1e616aec0f05423b268243c8901f9066");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSdkVersion", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getSdkVersion();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSdkVersion", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * The wrapper neither stores nor logs the returned string. Only the method name and type
         * descriptors go to the monitor, never argument or result values.
         */
        public java.lang.String getSecretUid(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "0b252f511bd03946c78f53eb01e52c96");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSecretUid", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getSecretUid();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSecretUid", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * The string is passed through unchanged, with a null result forwarded as null.
         */
        public java.lang.String getServerId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "de1f945348a3e7a9380eb9f501155c6e");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getServerId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * Only one of two primitive-returning methods in this class, so it is one of the two
         * places where unboxing on the redirect path can throw.
         */
        public int getServerRegion(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "83c7690db38868251f257d8db92c76c6");
            // Casting Object to int unboxes through Integer, so a redirect must supply an Integer.
            // A null result throws NullPointerException, and a Long or String throws
            // ClassCastException.
            if (proxyResult!=null) {return (int)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerRegion", new String[]{}, "int");
            // The delegate's int is returned without range checks, so any value, negative or zero
            // included, reaches the caller as is.
            int result = this.proxy.getServerRegion();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerRegion", new String[]{}, "int");
            return result;
        }

        /**
         * The string is returned unchanged. Repeated calls each pass through PatchProxy and the
         * monitor again.
         */
        public java.lang.String getUniqueId(){
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "c247c0486224ab6ad8a76769feee908d");
            if (proxyResult!=null) {return (java.lang.String)proxyResult.result;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getUniqueId", new String[]{}, "java.lang.String");
            java.lang.String result = this.proxy.getUniqueId();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getUniqueId", new String[]{}, "java.lang.String");
            return result;
        }

        /**
         * The listener is handed to the delegate. Exit is reported when the delegate call returns,
         * not when the listener is notified, and the two moments can differ if the delegate
         * reports later.
         */
        public void loadGeckoResChannel(android.app.Activity param0, java.lang.String param1, java.lang.String param2, com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener param3){
            // The four arguments are packed in declaration order, so the redirect sees Activity,
            // String, String and listener at indexes 0 to 3.
            if (PatchProxy.proxy(new Object[]{param0, param1, param2, param3}, this, changeQuickRedirect, false, "76b1100f087f6b283233d33a37f039f8")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "loadGeckoResChannel", new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener",}, "void");
            this.proxy.loadGeckoResChannel(param0, param1, param2, param3);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "loadGeckoResChannel", new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener",}, "void");
        }

        /**
         * The three JSONObject arguments are forwarded by reference. The wrapper neither reads nor
         * copies them, so their contents reach the delegate exactly as the caller built them.
         */
        public void monitorEvent(java.lang.String param0, org.json.JSONObject param1, org.json.JSONObject param2, org.json.JSONObject param3){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2, param3}, this, changeQuickRedirect, false, "2754ba4ca6578839d12343688a472e6a")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "monitorEvent", new String[]{"java.lang.String","org.json.JSONObject","org.json.JSONObject","org.json.JSONObject",}, "void");
            this.proxy.monitorEvent(param0, param1, param2, param3);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "monitorEvent", new String[]{"java.lang.String","org.json.JSONObject","org.json.JSONObject","org.json.JSONObject",}, "void");
        }

        /**
         * Ten parameters: an Activity, three strings, two booleans, three ints and a listener. The
         * positions matter, because the boxing below differs by type.
         */
        public void pickMedia(android.app.Activity param0, java.lang.String param1, boolean param2, int param3, boolean param4, int param5, java.lang.String param6, int param7, java.lang.String param8, com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener param9){
            // PatchProxy takes an Object array, so primitives are boxed. Each boolean becomes a
            // Byte holding 1 for true and 0 for false, and each int becomes an Integer. For
            // example, param2 true and param3 9 enter the array as Byte 1 and Integer 9. The
            // delegate still receives the original primitives.
            if (PatchProxy.proxy(new Object[]{param0, param1, new Byte(param2 ? (byte) 1 : (byte) 0), new Integer(param3), new Byte(param4 ? (byte) 1 : (byte) 0), new Integer(param5), param6, new Integer(param7), param8, param9}, this, changeQuickRedirect, false, "999daf111452d78a8ce9500f175f178c")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "pickMedia", new String[]{"android.app.Activity","java.lang.String","boolean","int","boolean","int","java.lang.String","int","java.lang.String","com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener",}, "void");
            // Arguments are forwarded by position. Swapping param3 and param5, or param5 and
            // param7, would still compile because they are all ints, so any edit must keep this
            // order matched to the interface.
            this.proxy.pickMedia(param0, param1, param2, param3, param4, param5, param6, param7, param8, param9);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "pickMedia", new String[]{"android.app.Activity","java.lang.String","boolean","int","boolean","int","java.lang.String","int","java.lang.String","com.bytedance.ttgame.module.rn.api.OnMediaSelectorCallbackListener",}, "void");
        }

        public void previewMedia(android.app.Activity param0, int param1, java.lang.String param2){
            // The single int is boxed as an Integer for the redirect array. The delegate receives
            // the plain int.
            if (PatchProxy.proxy(new Object[]{param0, new Integer(param1), param2}, this, changeQuickRedirect, false, "473004f9af7effac35f1c1cc1563ccd2")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "previewMedia", new String[]{"android.app.Activity","int","java.lang.String",}, "void");
            this.proxy.previewMedia(param0, param1, param2);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "previewMedia", new String[]{"android.app.Activity","int","java.lang.String",}, "void");
        }

        /**
         * Takes only a callback, so the redirect sees a one-element array. The wrapper never calls
         * the callback itself.
         */
        public void queryDouYinLinkInfo(com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback param0){
            if (PatchProxy.proxy(new Object[]{param0}, this, changeQuickRedirect, false, "a7e331edb1ef0758c590b77c28626293")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "queryDouYinLinkInfo", new String[]{"com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback",}, "void");
            this.proxy.queryDouYinLinkInfo(param0);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "queryDouYinLinkInfo", new String[]{"com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback",}, "void");
        }

        /**
         * No arguments and no return value. When a redirect answers, the delegate never runs, and
         * nothing here records that the call was skipped.
         */
        public void releaseGeckoResAlChannels(){
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "b0af9a10aced73d389ce73b4f506be52")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "releaseGeckoResAlChannels", new String[]{}, "void");
            this.proxy.releaseGeckoResAlChannels();
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "releaseGeckoResAlChannels", new String[]{}, "void");
        }

        /**
         * The listener is forwarded untouched, as in loadGeckoResChannel. Exit timing is tied to
         * the delegate's return, not to any listener call.
         */
        public void releaseGeckoResChannel(android.app.Activity param0, java.lang.String param1, com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener param2){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2}, this, changeQuickRedirect, false, "08c7f73961064a196da2e87b06b759e3")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "releaseGeckoResChannel", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener",}, "void");
            this.proxy.releaseGeckoResChannel(param0, param1, param2);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "releaseGeckoResChannel", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IGumihoGeckoResListener",}, "void");
        }

        /**
         * The first of two request overloads. Java picks between them at compile time from the
         * argument types: a call without a String before the int lands here.
         */
        public void request(java.lang.String param0, java.lang.String param1, java.util.Map param2, java.util.Map param3, int param4, com.bytedance.ttgame.module.rn.api.IRURequestListener param5){
            // The int is boxed to an Integer before packing. The two Map arguments go in as
            // references, unchanged.
            if (PatchProxy.proxy(new Object[]{param0, param1, param2, param3, new Integer(param4), param5}, this, changeQuickRedirect, false, "e84226860e4d51b53cb191222a14618d")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String","java.lang.String","java.util.Map","java.util.Map","int","com.bytedance.ttgame.module.rn.api.IRURequestListener",}, "void");
            this.proxy.request(param0, param1, param2, param3, param4, param5);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String","java.lang.String","java.util.Map","java.util.Map","int","com.bytedance.ttgame.module.rn.api.IRURequestListener",}, "void");
        }

        /**
         * The second overload, with an extra String placed before the int. Its own redirect string
         * and a seven-entry type array let the monitor tell it apart, even though both overloads
         * report the method name request.
         */
        public void request(java.lang.String param0, java.lang.String param1, java.util.Map param2, java.util.Map param3, java.lang.String param4, int param5, com.bytedance.ttgame.module.rn.api.IRURequestListener param6){
            // The redirect sees seven entries here, with the boxed int at index 5, against six
            // entries and index 4 in the other overload.
            if (PatchProxy.proxy(new Object[]{param0, param1, param2, param3, param4, new Integer(param5), param6}, this, changeQuickRedirect, false, "0dd660248912b22c0a4bdb8512a222e7")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String","java.lang.String","java.util.Map","java.util.Map","java.lang.String","int","com.bytedance.ttgame.module.rn.api.IRURequestListener",}, "void");
            this.proxy.request(param0, param1, param2, param3, param4, param5, param6);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String","java.lang.String","java.util.Map","java.util.Map","java.lang.String","int","com.bytedance.ttgame.module.rn.api.IRURequestListener",}, "void");
        }

        /**
         * The Activity, String and listener are forwarded in order. Any result reaches the caller
         * only through the listener, since the method returns nothing.
         */
        public void saveImageToAlbum(android.app.Activity param0, java.lang.String param1, com.bytedance.ttgame.module.rn.api.ISaveImageListener param2){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2}, this, changeQuickRedirect, false, "e80af6e0c06bccb44786d3c8e5cc6954")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "saveImageToAlbum", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.ISaveImageListener",}, "void");
            this.proxy.saveImageToAlbum(param0, param1, param2);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "saveImageToAlbum", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.ISaveImageListener",}, "void");
        }

        /**
         * The HashMap is passed by reference, without a copy. Changes the delegate makes to it are
         * visible to the caller afterwards.
         */
        public void shareDouYinContent(android.app.Activity param0, java.util.HashMap param1, com.bytedance.ttgame.module.rn.api.ShareDouYinCallback param2){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2}, this, changeQuickRedirect, false, "bc00c2315de0206336197ff8146be79a")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "shareDouYinContent", new String[]{"android.app.Activity","java.util.HashMap","com.bytedance.ttgame.module.rn.api.ShareDouYinCallback",}, "void");
            this.proxy.shareDouYinContent(param0, param1, param2);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "shareDouYinContent", new String[]{"android.app.Activity","java.util.HashMap","com.bytedance.ttgame.module.rn.api.ShareDouYinCallback",}, "void");
        }

        /**
         * Same shape as shareDouYinContent, with a different callback type. The map and callback
         * are forwarded without inspection.
         */
        public void showDouYinCard(android.app.Activity param0, java.util.HashMap param1, com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback param2){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2}, this, changeQuickRedirect, false, "27e7c409c0059c036db5ae8778fcdaa6")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "showDouYinCard", new String[]{"android.app.Activity","java.util.HashMap","com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback",}, "void");
            this.proxy.showDouYinCard(param0, param1, param2);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "showDouYinCard", new String[]{"android.app.Activity","java.util.HashMap","com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback",}, "void");
        }

        /**
         * The String array sits in the Object array as a single element, so the redirect always
         * sees eight entries whether the array holds zero strings or fifty.
         */
        public void uploadImages(java.lang.String param0, java.lang.String[] param1, java.lang.String param2, java.lang.String param3, java.lang.String param4, java.lang.String param5, java.lang.String param6, com.bytedance.ttgame.module.rn.api.IRUUploadListener param7){
            if (PatchProxy.proxy(new Object[]{param0, param1, param2, param3, param4, param5, param6, param7}, this, changeQuickRedirect, false, "c1b639f2b80cf3c404ea15213ee749f2")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "uploadImages", new String[]{"java.lang.String","java.lang.String[]","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IRUUploadListener",}, "void");
            // Six String parameters surround the array. Reordering them would still compile, so
            // their positions must stay matched to the delegate's signature.
            this.proxy.uploadImages(param0, param1, param2, param3, param4, param5, param6, param7);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "uploadImages", new String[]{"java.lang.String","java.lang.String[]","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IRUUploadListener",}, "void");
        }

        /**
         * Same eight-slot shape as uploadImages, but param1 is one String rather than an array.
         * That leaves seven String parameters in a row, whose order only convention protects.
         */
        public void uploadVideo(java.lang.String param0, java.lang.String param1, java.lang.String param2, java.lang.String param3, java.lang.String param4, java.lang.String param5, java.lang.String param6, com.bytedance.ttgame.module.rn.api.IRUUploadListener param7){
            // The listener occupies the last slot, index 7, as in uploadImages.
            if (PatchProxy.proxy(new Object[]{param0, param1, param2, param3, param4, param5, param6, param7}, this, changeQuickRedirect, false, "31cc6549a4123e84af91814c862a918c")!=null) {return;}
            proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "uploadVideo", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IRUUploadListener",}, "void");
            // Exit is reported when this call returns. Any later upload progress or result can
            // only reach the caller through the listener.
            this.proxy.uploadVideo(param0, param1, param2, param3, param4, param5, param6, param7);
            proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "uploadVideo", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IRUUploadListener",}, "void");
        }
}
