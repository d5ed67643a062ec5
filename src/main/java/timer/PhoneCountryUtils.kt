/*
 * Lists the supported phone countries; supportPhoneCountryListIso, phoneCodesWithPlus, phoneCodes
 * and countryNames are index-aligned, so index 0 is KH, +855, 855 and Cambodia.
 */
package timer

object PhoneCountryUtils {

    private val restrictedCountryListIso: List<String> = listOf("SY", "IR", "KP", "SD", "CU", "VE")

    @JvmField
    val supportPhoneCountryListIso: List<String> = listOf("KH", "VN", "SA", "TH")
    fun getSupportPhoneCountryListIso(): List<String> {
        return supportPhoneCountryListIso
    }
    /**
     * Matching is case-sensitive, so "kh" is not supported, while toCountryCallingCode ignores
     * case.
     */
    @JvmStatic
    fun isSupportedCountry(country: String): Boolean = supportPhoneCountryListIso.contains(country)

    @JvmField
    val phoneCodesWithPlus: List<String> = listOf("+855", "+84", "+966", "+66")

    @JvmField
    val phoneCodes: List<String> = listOf("855", "84", "966", "66")

    @JvmField
    val countryNames: List<String> = listOf("Cambodia", "Việt Nam", "مملكة عربية سعودية", "ราชอาณาจักรไทย")

    @JvmStatic
    fun toCountryCallingCode(countryIsoCode: String?): String = when {
        countryIsoCode.equals("KH", ignoreCase = true) -> "+855"
        countryIsoCode.equals("VN", ignoreCase = true) -> "+84"
        countryIsoCode.equals("SA", ignoreCase = true) -> "+966"
        countryIsoCode.equals("TH", ignoreCase = true) -> "+66"
        else -> ""
    }
}
