package com.bytedance.ttgame.framework.gbridge.model;

import com.bytedance.ttgame.framework.gumiho.bridge.model.BridgeParamInfo;

/**
 * One registered parameter of a game-bridge method: the same record as the named bridge's
 * BridgeParamInfo (params key, full and simple type name).
 */
public class ParamInfo extends BridgeParamInfo {
}
