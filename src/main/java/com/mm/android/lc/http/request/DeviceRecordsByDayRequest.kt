/*
 * Adds nothing to the base record query and inherits its fields and defaults, including a limit of
 * 30.
 */
package com.mm.android.lc.http.request

class DeviceRecordsByDayRequest : DeviceBaseRecordsRequest()
