package com.meituan.robust;

/**
 * Stand-in for the hot-fix library's patch result (com.meituan.robust): the value a patch returns
 * in place of a method body.
 */
public class PatchProxyResult {
    public Object result;
}
