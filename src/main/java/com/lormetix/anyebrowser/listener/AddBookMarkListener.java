/*
 * One no-argument callback; the implementer decides what adding means.
 */
package com.lormetix.anyebrowser.listener;

/**
 * Called by ListAPPMenuAdapter when its "add" tile is tapped.
 */
public interface AddBookMarkListener {
    void addSuccess();
}
