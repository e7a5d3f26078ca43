/*
 * Reports an ad view with the current ad id, show count and prices, then sets nowAdViewModel. On
 * status 200 it refreshes the ad and URL lists and parses the returned data. Otherwise it sets
 * AdViewModel(1) only when all three hold: the local data flag is 1, this is the first show, and
 * the price is at least 0.3.
 */
package com.lormetix.anyebrowser.appActivity

import android.content.Context
import com.google.gson.Gson
import com.lormetix.anyebrowser.myCommon.adMy.AdUserApi
import com.lormetix.anyebrowser.myCommon.adMy.AdViewModel
import com.lormetix.anyebrowser.myCommon.adMy.AdViewParams
import com.lormetix.anyebrowser.myCommon.myManagerApp.AdSdkManager
import com.lormetix.anyebrowser.myCommon.myManagerApp.UserManager
import java.util.Locale

internal suspend fun KaiActivity.showAgainRequest(
    showId: String, context: Context, price: Double, isHeaderBidding: Int, networkName: String, eCpm: Double
) {
    // adListModel must be non-null here, or the !! throws.
    val response = AdUserApi.instance.getAdView(
        AdViewParams(
            showId = showId,
            id = adListModel?.id!!,
            price = String.format(Locale.ROOT, "%.6f", price),
            showCount = adShowCount,
            isHeaderBidding = isHeaderBidding,
            networkName = networkName,
            eCpm = String.format(Locale.ROOT, "%.2f", eCpm),
        )
    )

    if (response.isSuccessful && response.body()?.status == 200) {


        AdSdkManager.getAdList()
        UserManager.getUrlList()
        nowAdViewModel = Gson().fromJson(
            Gson().toJson(response.body()?.data), AdViewModel::class.java
        )

    } else if (UserManager.getLocalData() == 1 && adShowCount == 1 && price >= 0.3) {
        nowAdViewModel = AdViewModel(1)
    }

}
