package com.lc.media.components.dev.source

//Källspelning av enheter spelar in historik playback
class LCTimeDevSource : BaseDevSource() {
    var startPlayTime = 0L         //Starttid i millisekunder
    var endPlayTime = 0L           //Sluttid i millisekunder
    var isForceMts = false         //Om man ska tvinga att konvertera till Mts
    /**
     * An Int flag, not a Boolean.
     */
    var isOpt = 0                  //Om man sätter upp direktutsändningskärna
    var isTls = false              //Om det ska ställas in som https
    /**
     * Holds the numeric code directly, with no name mapping as in LCNetDevSource.
     */
    var streamType: String? = "0"  //Strömningstyp, 0: huvudström
    var streamEntryAddr: String? = null//Http-adress i asynkron data
    /**
     * The default of 1 asks for mp4.
     */
    var fileType: Int = 1          //Kodningsfilformatkravvärde 0: mts-format, 1: mp4,2: mkv-format, 3: flv-format, 4: wmv-format, 5: avi-format
    var encryptMode: Int = 1 //Typ av krypteringsläge 0: icke-token 1: ett: en token för flera användare; 2. Samma token flera användare
    var streamUrlV4: String? = null
    var salt: String? = null
    var isThrowP2pAuthErr = false
    var isQuic = false
}
