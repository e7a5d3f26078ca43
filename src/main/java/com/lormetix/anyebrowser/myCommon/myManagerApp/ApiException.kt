/*
 * An IOException that also carries a numeric code next to its message.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

import java.io.IOException

class ApiException(
    val code: Int,
    message: String
): IOException(message)
