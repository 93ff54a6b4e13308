package com.bytedance.gumiho.api;

import com.bytedance.gumiho.GumihoManager;

/**
 * The host's executors for the engine bridge: the same thing as GumihoManager.ExecutorProvider,
 * under the name the host's implementation uses.
 */
public interface IExecutorProvider extends GumihoManager.ExecutorProvider {
}
