/*
 * Single callback that receives the ControlBean whose item was clicked.
 */
package com.lormetix.anyebrowser.test.listener;

import com.lormetix.anyebrowser.test.ControlBean;

public interface SelectControlListener {
    public void onClickItem(ControlBean incomeBean);
}
