/*
 * Filled through the setters or the public fields, and carried as wbExtra by TTShareContentModel
 * or TTShareModel. All three strings may stay null.
 */
package com.bytedance.ttgame.module.share.api.entity;

/** The Weibo super-topic a share goes to: its name, section and extra parameter. */
public class TTWBExtra {
    public String sgName;
    public String secName;
    public String sgExtParam;

    public void setSgName(String sgName) {
        this.sgName = sgName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public void setSgExtParam(String sgExtParam) {
        this.sgExtParam = sgExtParam;
    }
}
