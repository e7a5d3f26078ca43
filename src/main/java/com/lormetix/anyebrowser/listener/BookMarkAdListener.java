/*
 * Single callback with no arguments and no result to return.
 */
package com.lormetix.anyebrowser.listener;

/**
 * Called by MenuPopupWindow when its "add bookmark" entry is tapped.
 */
public interface BookMarkAdListener {
    void showAd();
}
