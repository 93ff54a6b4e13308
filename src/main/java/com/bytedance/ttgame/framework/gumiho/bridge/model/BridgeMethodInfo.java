/*
 * Holds what is needed to call one bridge method found by BridgeMethods.registerGumihoMethods: the
 * object it was found on, its reflected Method, its parameter descriptions in declaration order,
 * the isSync flag, and the call name that keys the registry map.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.model;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Bridge method info
 */
public class BridgeMethodInfo {

	private Object target;
	private Method method;
	private List<BridgeParamInfo> params;
	private boolean sync;
	private String name;

	public boolean isSync() {
		return sync;
	}

	public void setSync(boolean sync) {
		this.sync = sync;
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public List<BridgeParamInfo> getParams() {
		return params;
	}

	public void setParams(List<BridgeParamInfo> params) {
		this.params = params;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
