/*
 * Single callback that receives the keyword text for an AI request.
 */
package com.lormetix.anyebrowser.test.listener;

public interface TxtAIListener {
    public void getAIRequest(String keyWordTxt);
}
