/*
 * Single callback that receives an image URL as a string.
 */
package com.lormetix.anyebrowser.test.listener;

public interface RequestImgListener {
    public void getImg(String url);

}
