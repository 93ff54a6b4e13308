/*
 * Gson fills these public fields by their serialized names; any field the JSON lacks stays null,
 * data included, so callers check each level.
 */
package com.bytedance.ttgame.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The account server's answer to the PUID account query. */
public class OSAccountInfoResponse {
    @SerializedName("data")
    public Data data;

    /** The accounts and the one signed in now. */
    public static class Data {
        @SerializedName("accounts")
        public List<OSAccountItem> accounts;
        @SerializedName("cur_account")
        public OSAccountItem curAccount;
    }
}
