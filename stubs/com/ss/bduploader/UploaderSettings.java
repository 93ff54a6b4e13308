/*
 * Setters only store their values, and BDVideoUploader passes the domain, access key, session
 * token, space name and slice size on to UploadTransfer.
 */
package com.ss.bduploader;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): what the image and the video uploader are
 * both given, kept for UploadTransfer.
 */
abstract class UploaderSettings {
    String domain;
    String accessKey;
    String secretKey;
    String sessionToken;
    String spaceName;
    int sliceSize;
    int socketNum;
    int networkType;
    int subNetworkType;

    public void setUploadDomain(String domain) {
        this.domain = domain;
    }

    public void setTopAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setTopSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setTopSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setSliceSize(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    public void setSocketNum(int socketNum) {
        this.socketNum = socketNum;
    }

    public void setNetworkType(int networkType, int subNetworkType) {
        this.networkType = networkType;
        this.subNetworkType = subNetworkType;
    }
}
