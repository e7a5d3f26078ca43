package com.lormetix.anyebrowser.myCommon.morewindowApp.internal

/**
 * Has no fields: posting it asks MainAPPActivity to show its first page.
 */
class MainTabEven()
