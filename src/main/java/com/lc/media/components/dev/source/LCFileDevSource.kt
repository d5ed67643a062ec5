package com.lc.media.components.dev.source

//Källuppspelning av enheter inspelningsfiler
class LCFileDevSource : BaseDevSource() {
    var isForceMts = false          //Om man ska tvinga att konvertera till Mts
    /**
     * An Int flag, not a Boolean like isTls and isForceMts.
     */
    var isOpt = 0                   //Om man sätter upp direktutsändningskärna
    var isTls = false               //Om det ska ställas in som https
    var streamEntryAddr: String? = null//Http-adress i asynkron data

    var streamUrlV4: String? = null
    var salt: String? = null

    var isThrowP2pAuthErr = false
    var fileName: String? = null
    var offsetTime = 0
    var encryptMode: Int = 1 //Typ av krypteringsläge 0: icke-token 1: ett: en token för flera användare; 2. Samma token flera användare
    var isQuic = false

    /**
     * Lists only the fields declared in this class; inherited BaseDevSource fields are left out of
     * the text.
     */
    override fun toString(): String {
        return "LCFileDevSource(isForceMts=$isForceMts, isOpt=$isOpt, isTls=$isTls, streamEntryAddr=$streamEntryAddr, streamUrlV4=$streamUrlV4, salt=$salt, isThrowP2pAuthErr=$isThrowP2pAuthErr, fileName=$fileName, offsetTime=$offsetTime, encryptMode=$encryptMode, isQuic=$isQuic)"
    }
}
