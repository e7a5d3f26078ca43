/*
 * Formats a byte as two lowercase hex digits, for example 10 as 0a.
 */
package com.lormetix.anyebrowser.myCommon.myManagerApp

val HexByteFormatter: ((Byte)) -> CharSequence = {
    "%02x".format(it)
}
