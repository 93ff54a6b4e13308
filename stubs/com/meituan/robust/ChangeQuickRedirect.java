package com.meituan.robust;

/**
 * Stand-in for the hot-fix library's redirect hook (com.meituan.robust). A loaded patch would
 * install one into a class's static changeQuickRedirect field; no patch is ever loaded here.
 */
public interface ChangeQuickRedirect {
}
