/*
 * Passes feedback text and a phone number, as FeedbackParams, to AdUserApi's feedbackAPI call.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.adMy.FeedbackParams

 suspend fun sendFeedBack(feedback: String, phone: String) {
    AdUserApi.instance.feedbackAPI(FeedbackParams(feedback, phone))
}
