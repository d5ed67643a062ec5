package app.device2

/**
 * A member of a shared device: its account and its share state, as CommonUtils.isOtherMember reads
 * them.
 */
data class MemberInfo(
    var account: String? = null,
    var state: Int = 0
) : java.io.Serializable
