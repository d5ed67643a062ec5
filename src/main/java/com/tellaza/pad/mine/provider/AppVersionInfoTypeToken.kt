/*
 * Gives Gson a TypeToken subclass that captures AppVersionInfo as its generic type.
 */
package com.tellaza.pad.mine.provider

import com.google.gson.reflect.TypeToken
import com.tellaza.pad.db.user.AppVersionInfo

class AppVersionInfoTypeToken : TypeToken<AppVersionInfo>()
