/*
 * Completes sign-in by sending the phone, code and name to the backend. If the backend accepts
 * them, it stores the returned token together with the profile fields. think and isLoggedIn read
 * these stored values. Every outcome is returned as an AuthResult, with failures carried in its
 * error text.
 */
package app.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Verify OTP and get session token.
 */
suspend fun AuthApiClient.verifyOtp(phone: String, name: String, otp: String): AuthResult {
    return withContext(Dispatchers.IO) {
        try {
            val body = JSONObject().apply {
                put("phone", phone)
                put("otp", otp)
                put("name", name)
            }
            
            val request = Request.Builder()
                .url("$BASE_URL/auth/verify-otp")
                .addHeader("Content-Type", "application/json")
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            
            val response = httpClient.newCall(request).execute()
            val json = JSONObject(response.body?.string() ?: "{}")
            
            // Acceptance requires both a 2xx status and "success": true in the body.
            if (response.isSuccessful && json.optBoolean("success", false)) {
                // getString throws when "token" is absent, so such a reply ends in the catch as a
                // connection error and nothing is stored.
                val token = json.getString("token")
                val tier = json.optString("tier", "free")
                val dailyLimit = json.optInt("daily_limit", 20)
                
                // Store credentials
                prefs.edit()
                    .putString("auth_token", token)
                    .putString("phone", phone)
                    .putString("user_name", name)
                    .putString("tier", tier)
                    .putInt("daily_limit", dailyLimit)
                    .apply()
                
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // isLoggedIn already returns true when this result reaches the caller.
                AuthResult(
                    success = true,
                    token = token,
                    tier = tier,
                    dailyLimit = dailyLimit,
                    message = json.optString("message", "Welcome!"),
                    isNewUser = json.optBoolean("is_new_user", false)
                )
            } else {
                // On rejection nothing is written, so a token stored earlier stays in place.
                AuthResult(
                    success = false,
                    error = json.optString("detail", "Verification failed")
                )
            }
        } catch (e: Exception) {
            // Any exception, including the missing-token case above, yields a failed result.
            AuthResult(success = false, error = "Connection error: ${e.message}")
        }
    }
}
