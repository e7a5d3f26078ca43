/*
 * Reports an ad click to AdUserApi.getAdClick, sending only the showId taken from the ad info.
 */
package com.lormetix.anyebrowser.appActivity

import com.anythink.core.api.ATAdInfo
import com.lormetix.anyebrowser.myCommon.adMy.AdClickParams
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi

internal suspend fun KaiActivity.reportAdClick(entity: ATAdInfo) {

    AdUserApi.instance.getAdClick(
        AdClickParams(
            showId = entity.showId
        )
    )
}
