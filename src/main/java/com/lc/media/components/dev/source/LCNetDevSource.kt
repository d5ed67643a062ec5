package com.lc.media.components.dev.source

//Källuppspelning i molnet spelar in
class LCNetDevSource : BaseDevSource() {

    var startPlayTime = 0L//Spelningstart cutoff i milisekunder
    var endPlayTime = 0L//Spela upp avgränsningens slutintervall i milisekunder

    var streamType: String? = null //="0": 0representera den huvudsakliga strömmen,1representera underström,vid uppspelning av molnvideo.0： huvudström,1: underström
        set(value) {
            // Expects stream names, not digits: null, "0", "1" or any unknown value all store "0".
            // Reads give null only before the first assignment.
            field = when (value) {
                "main" -> "0"
                "extra1" -> "1"
                "extra2" -> "2"
                "extra3" -> "3"
                else -> "0"
            }
        }

    var devP2PAk: String = ""       //P2P-servernyckel för enheten
    var devP2PSk: String = ""       //Hemlig nyckel för P2P-servern på enheten
}
