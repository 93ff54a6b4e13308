/*
 * The fields are private and have getters only, so the nested Builder is the only way to set them.
 * Any field the Builder is not given stays null.
 */
package com.bytedance.ttgame.module.rn.api.model;

/** The game's role as it reports it to the RN module: role id and name, server id and name. */
public class GmUploadInfo {
    private String roleid;
    private String serverId;
    private String rolename;
    private String servername;

    public String getRoleid() {
        return roleid;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServername() {
        return servername;
    }

    /** Builds a GmUploadInfo field by field. */
    public static class Builder {
        /**
         * Each builder owns one instance. build hands out this object itself, so setters called
         * after build still change it, and a second build returns the same object.
         */
        private final GmUploadInfo info = new GmUploadInfo();

        /**
         * Each setter returns the builder, so calls can be chained.
         */
        public Builder setRoleid(String roleid) {
            info.roleid = roleid;
            return this;
        }

        public Builder setServerId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder setRolename(String rolename) {
            info.rolename = rolename;
            return this;
        }

        public Builder setServername(String servername) {
            info.servername = servername;
            return this;
        }

        public GmUploadInfo build() {
            return info;
        }
    }
}
