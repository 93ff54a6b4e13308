package com.ss.bduploader;

/**
 * Stand-in for the maker's uploader (com.ss.bduploader): what one image upload event tells.
 */
public class BDImageInfo {
    public int mFileIndex;
    public String mImageTosKey;
    public String mMetaInfo;
    public String mEncryptionMeta;
    public long mProgress;
    public long mErrorCode;
    public String mErrorMsg;
}
