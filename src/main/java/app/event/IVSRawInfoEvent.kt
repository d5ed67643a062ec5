/*
 * Event carrying a nullable buffer string plus three long values, with equality over all four
 * fields and a matching hash.
 */
package app.event

class IVSRawInfoEvent(
    val pBuf: String?,
    val lType: Long,
    val lLen: Long,
    val lReallen: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IVSRawInfoEvent) {
            return false
        }
        return pBuf == other.pBuf && lType == other.lType && lLen == other.lLen && lReallen == other.lReallen
    }

    override fun hashCode(): Int {
        // Folds each field in declaration order with multiplier 31; a null pBuf counts as 0.
        return (((pBuf?.hashCode() ?: 0) * 31 + lType.hashCode()) * 31 + lLen.hashCode()) * 31 + lReallen.hashCode()
    }

    override fun toString(): String {
        return "IVSRawInfoEvent(winId=0, pBuf=$pBuf, lType=$lType, lLen=$lLen, lReallen=$lReallen)"
    }
}
