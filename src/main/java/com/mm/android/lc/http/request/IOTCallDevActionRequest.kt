/*
 * Serializable data class wrapping one integer action code; equality and hashing use that code
 * alone.
 */
package com.mm.android.lc.http.request

import java.io.Serializable

data class IOTCallDevActionRequest(val action: Int) : Serializable
