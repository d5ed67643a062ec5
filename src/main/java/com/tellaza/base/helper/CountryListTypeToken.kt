/*
 * Gson type token that captures the nullable list of nullable string-to-string maps, so its
 * generic type survives at runtime.
 */
package com.tellaza.base.helper

import com.google.gson.reflect.TypeToken

class CountryListTypeToken : TypeToken<List<Map<String?, String?>?>?>()
