/*
 * Used as shareContentType on TTShareContentModel or TTShareModel, where it is null when never
 * set.
 */
package com.bytedance.ttgame.module.share.api.entity;

/** What a share carries. */
public enum TTShareContentType {
    TEXT, IMAGE, H5, VIDEO, TEXT_IMAGE, SUPER_GROUP
}
