/*
 * Outcome of sendOtp: server message on success, else error text.
 */
package app.api

data class OtpResult(
    val success: Boolean,
    val message: String = "",
    val error: String? = null
)
