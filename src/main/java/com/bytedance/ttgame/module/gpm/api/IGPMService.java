/*
 * Synchronous getters: the RAM size as a long and the CPU model as a string.
 */
package com.bytedance.ttgame.module.gpm.api;

/** The performance module's device facts: the RAM size and the CPU model. */
public interface IGPMService {
    long getRAMSize();

    String getCPUModel();
}
