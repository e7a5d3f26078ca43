/*
 * Formats one byte as two lowercase hex digits, so -1 becomes "ff".
 */
package com.lormetix.anyebrowser.appActivity

internal object Sha256Formatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return String.format("%02x", byte)
    }
}
