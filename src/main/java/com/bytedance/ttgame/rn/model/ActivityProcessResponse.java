package com.bytedance.ttgame.rn.model;

/**
 * Body of the activity processes endpoint (GumihoApi.fetchActivityProcesses). Nothing in the build
 * calls that endpoint or reads its answer, so the type carries no fields.
 */
public class ActivityProcessResponse {
}
