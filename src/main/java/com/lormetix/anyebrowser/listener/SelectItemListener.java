/*
 * Both directions come through one method, told apart by isAdd.
 */
package com.lormetix.anyebrowser.listener;

/**
 * Reports a row checked (isAdd true) or unchecked (false) in edit mode, by its name.
 */
public interface SelectItemListener {
    void clickItemName(String name, boolean isAdd);
}
