package com.bytedance.ttgame.framework.gbridge.model;

/**
 * One registered parameter of a bridge method: its params key and its declared type (full and
 * simple name).
 */
public class ParamInfo {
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
}
