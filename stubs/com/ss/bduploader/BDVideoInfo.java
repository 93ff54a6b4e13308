package com.ss.bduploader;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): what one video upload event tells.
 */
public class BDVideoInfo {
    public String mVideoId;
    public String mCoverUri;
    public String mEncryptionMeta;
    public String mErrorMsg;
    public String mTosKey;
    public String mVideoMediaInfo;
    public long mProgress;
    public long mErrorCode;
}
