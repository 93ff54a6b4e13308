/*
 * Describes one annotated parameter of a bridge method: the name it is registered under (empty for
 * a context parameter), its Class from Method.getParameterTypes(), and that class's fully
 * qualified and simple names.
 */
package com.bytedance.ttgame.framework.gumiho.bridge.model;

public class BridgeParamInfo {

	private Class<?> clazz;
	private String name;
	private String type;
	private String simpleType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSimpleType() {
		return simpleType;
	}

	public void setSimpleType(String simpleType) {
		this.simpleType = simpleType;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public void setClazz(Class<?> clazz) {
		this.clazz = clazz;
	}
}
