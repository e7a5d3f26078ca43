/*
 * Forwards an ad failure as a splash-ad error report. A null AdError, or any null field in it, is
 * sent as an empty string.
 */
package com.lormetix.anyebrowser.appActivity

import com.anythink.core.api.AdError
import com.lormetix.anyebrowser.myCommon.adMy.AdErrorParams
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

internal suspend fun KaiActivity.reportNoAdError(adError: AdError?) {

    AdUserApi.instance.setAdError(
        AdErrorParams(
            code = adError?.code ?: "",
            desc = adError?.desc ?: "",
            platformCode = adError?.platformCode ?: "",
            platformMSG = adError?.platformMSG ?: "",
            adName = "开屏广告"
        )
    )
}
