/*
 * One callback carrying a single boolean flag to the implementer.
 */
package com.lormetix.anyebrowser.listener;

/**
 * Called by MenuPopupWindow when its "refresh" entry is tapped.
 */
public interface WebListener {
    void setStatic(boolean isStatic);
}
