/*
 * Holds a Serializable response that carries an optional list of recording entries. Each IOTRecord
 * describes one recorded clip: its local begin and end times, storage and stream location,
 * encryption settings, thumbnail and access fields.
 */
package com.mm.android.lc.http.response.iot

import java.io.Serializable

class IOTGetRecordMultiByAlarmIdResponse: Serializable {

    var Records: List<IOTRecord>? = null

    class IOTRecord: Serializable {
        var RecordId: String? = null
        var LocalBeginTime: String? = null
        var LocalEndTime: String? = null
        /**
         * VideoType is the only field that is not nullable, so it reads 0 when the source gives no
         * value.
         */
        var VideoType: Int = 0
        var strategyType: String? = null
        var size: Int? = null
        var Region: String? = null
        var pairKey: String? = null
        var userId: String? = null
        var channelId: String? = null
        var streamAddr: String? = null
        var recordPath: String? = null
        var EncryptModel: Int? = null
        var EncryptSecret: String? = null
        var ThumbUrl: String? = null
        var flags: String? = null
        var ak: String? = null
        var expireTime: String? = null
        var fileToken: String? = null
    }
}
