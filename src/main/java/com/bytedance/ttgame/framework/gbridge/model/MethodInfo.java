/*
 * A plain mutable record with one getter and setter per field and no checks. Each field stays null
 * (false for sync) until its setter runs. getParams hands back the stored list itself, not a copy.
 */
package com.bytedance.ttgame.framework.gbridge.model;

import java.lang.reflect.Method;
import java.util.List;

/**
 * One registered bridge method: its call name, whether it is sync, the reflective target and its
 * parameters in declared order.
 */
public class MethodInfo {
    private boolean sync;
    private String callName;
    /**
     * The reflective target; obj holds the instance it belongs to.
     */
    private Method method;
    private Object obj;
    /**
     * Same order as the method's declared parameters, so position i describes argument i.
     */
    private List<ParamInfo> params;

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public List<ParamInfo> getParams() {
        return params;
    }

    public void setParams(List<ParamInfo> params) {
        this.params = params;
    }
}
