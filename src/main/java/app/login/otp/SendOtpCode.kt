package app.login.otp

import androidx.compose.runtime.MutableState
import app.api.sendOtp
import core.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendOtpCode(
    phoneNumber: MutableState<String>,
    isSending: MutableState<Boolean>,
    verificationId: MutableState<String?>,
    stage: MutableState<OtpStage>,
    errorMessage: MutableState<String?>
) {
    val cloud = AppContainer.get().cloud
    // The stored number lacks a country code; this +91 prefix must match verifyOtpCode.
    val fullPhone = "+91${phoneNumber.value}"
    val result = withContext(Dispatchers.IO) { cloud.sendOtp(fullPhone) }
    // Cleared on success and failure alike once the call returns.
    isSending.value = false
    // The backend gives no verification id: the code is checked against the number itself.
    if (result.success) {
        stage.value = OtpStage.OTP
    } else {
        errorMessage.value = result.error ?: "Failed to send OTP"
    }
}
