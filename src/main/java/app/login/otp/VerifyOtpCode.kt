package app.login.otp

import androidx.compose.runtime.MutableState
import app.api.verifyOtp
import core.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyOtpCode(
    onVerified: () -> Unit,
    phoneNumber: MutableState<String>,
    otp: MutableState<String>,
    verificationId: MutableState<String?>,
    isVerifying: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    val cloud = AppContainer.get().cloud
    val fullPhone = "+91${phoneNumber.value}"
    // The number must carry the same prefix used when sending. verifyOtp's second argument is the
    // user's name, which this screen does not ask: verificationId (never set) passes it empty.
    val result = withContext(Dispatchers.IO) { cloud.verifyOtp(fullPhone, verificationId.value ?: "", otp.value) }
    isVerifying.value = false
    // A null error falls back to a fixed text.
    if (result.success) onVerified() else errorMessage.value = result.error ?: "Verification failed"
}
