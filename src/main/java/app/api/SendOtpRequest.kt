/*
 * Asks the backend to send a one-time code to a phone number, the first of the two sign-in calls.
 * It needs no token. On acceptance it records the phone in preferences, but verifyOtp still takes
 * the phone as an argument. Failures come back as an OtpResult and are not thrown.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Send OTP to phone number.
 */
suspend fun AuthApiClient.sendOtp(phone: String): OtpResult {
    return withContext(Dispatchers.IO) {
        try {
            val body = JSONObject().apply {
                put("phone", phone)
            }
            
            val request = Request.Builder()
                .url("$BASE_URL/auth/send-otp")
                .addHeader("Content-Type", "application/json")
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            
            val response = httpClient.newCall(request).execute()
            val json = JSONObject(response.body?.string() ?: "{}")
            
            // Both a 2xx status and "success": true are required; a 200 with success false takes
            // the else branch with the server's detail.
            if (response.isSuccessful && json.optBoolean("success", false)) {
                // Store phone number
                prefs.edit().putString("phone", phone).apply()
                OtpResult(
                    success = true,
                    message = json.optString("message", "OTP sent")
                )
            } else {
                OtpResult(
                    success = false,
                    error = json.optString("detail", "Failed to send OTP")
                )
            }
        } catch (e: Exception) {
            // Network errors and unparseable bodies become a failed result.
            OtpResult(success = false, error = "Connection error: ${e.message}")
        }
    }
}
