/*
 * One callback; the entry is identified only by its name string.
 */
package com.lormetix.anyebrowser.listener;

/**
 * Reports the name of the history entry whose delete icon was tapped.
 */
public interface HistoryDelItemListener {
    void delItem(String name);
}
