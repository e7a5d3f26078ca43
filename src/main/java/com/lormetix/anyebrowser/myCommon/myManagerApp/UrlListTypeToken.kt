package com.lormetix.anyebrowser.myCommon.myManagerApp

import com.google.gson.reflect.TypeToken

// 精准泛型定义
internal class UrlListTypeToken : TypeToken<Array<UrlModel>>()
