/*
 * Outcome of verifyOtp: token, tier and daily limit, or error text.
 */
package app.api

data class AuthResult(
    val success: Boolean,
    val token: String = "",
    val tier: String = "free",
    val dailyLimit: Int = 20,
    val message: String = "",
    val isNewUser: Boolean = false,
    val error: String? = null
)
