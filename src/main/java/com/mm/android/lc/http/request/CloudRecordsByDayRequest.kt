/*
 * Adds no fields; it reuses every CloudBaseRecordsRequest field and default, such as count 30.
 */
package com.mm.android.lc.http.request

class CloudRecordsByDayRequest  : CloudBaseRecordsRequest(){

}
