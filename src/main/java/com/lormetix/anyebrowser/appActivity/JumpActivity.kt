/*
 * Sends a splash-ad ("开屏广告") error report with the fixed code "-1" and the caller's description,
 * leaving both platform fields empty.
 */
package com.lormetix.anyebrowser.appActivity

import com.lormetix.anyebrowser.myCommon.adMy.AdErrorParams
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

internal suspend fun KaiActivity.reportJump(desc: String) {

    AdUserApi.instance.setAdError(
        AdErrorParams(
            code = "-1",
            desc = desc,
            platformCode = "",
            platformMSG = "",
            adName = "开屏广告"
        )
    )
}
