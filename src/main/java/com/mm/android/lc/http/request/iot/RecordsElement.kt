/*
 * Wraps one record id; as a plain class, not data, it compares by reference.
 */
package com.mm.android.lc.http.request.iot

import java.io.Serializable

class RecordsElement(val recordId : String) : Serializable
