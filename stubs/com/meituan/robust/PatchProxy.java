package com.meituan.robust;

/**
 * Stand-in for the hot-fix library's dispatcher (com.meituan.robust). No patch is ever loaded
 * here, so every call answers null and the original method body runs.
 */
public class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
                                         boolean isStatic, String methodKey) {
        return null;
    }
}
