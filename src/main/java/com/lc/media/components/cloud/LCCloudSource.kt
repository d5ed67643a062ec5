package com.lc.media.components.cloud

import com.lc.media.components.source.RecordRemoteSource

/**
 * Every field has a default, so a source used before setup still carries encryptMode 1 and timeout
 * 60.
 */
class LCCloudSource : RecordRemoteSource() {

    var handle: Long = 0L//länkhandtag
    var ak: String? = null//SERVER A.k
    var recordId: Long = 0L//Spela in Id
    var expireTime: String? = null//utgångstid
    var port: Long = 0L//port
    /**
     * Non-null and empty by default, unlike the other string fields here.
     */
    var calreRioType: String = ""
    var encryptMode: Int = 1//Typ av krypteringsläge 0: icke-token 1: ett: en token för flera användare; 2. Samma token flera användare
    var region: String? = null
    var streamAddr: String? = null//Ström IP: port
    var fileToken: String? = null
    var hlsType: Int = 0
    var playframeRate: Int = 0
    var isCloudDiskRecord: Boolean = false//Om molninspelningen är en molndiskinspelning
    var offsetTime: Int = 0//Molvideotidsförskjutning
    var timeout: Int = 60
    var uid: String? = null
    var m3uPath: String? = null
    var m3uLocalPath: String? = null//Lokal sökväg till M3U-filen
    var recordPath: String? = null
}
