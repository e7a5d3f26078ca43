/*
 * Callbacks for a list of ControlBean items: a delete click carrying the item's position, and a
 * jump carrying the bean.
 */
package com.lormetix.anyebrowser.test.listener;

import com.lormetix.anyebrowser.test.ControlBean;

public interface MainControlListener {
    public void onDelClickItem(int position, ControlBean incomeBean);
    public void jumpData(ControlBean incomeBean);

}
