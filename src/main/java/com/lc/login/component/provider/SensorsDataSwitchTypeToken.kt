/*
 * Gson type token that lets JSON be parsed into UserExperienceSwitchInfo objects.
 */
package com.lc.login.component.provider

import com.google.gson.reflect.TypeToken
import com.lc.login.component.data.UserExperienceSwitchInfo

class SensorsDataSwitchTypeToken : TypeToken<UserExperienceSwitchInfo>()
