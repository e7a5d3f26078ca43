/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.lormetix.anyebrowser.myCommon.morewindowApp.internal

class UpdateWebTabEvent()
