package app.login.otp

import androidx.compose.runtime.MutableState
import core.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VerifyOtpCoroutine(
    onVerified: () -> Unit,
    phoneNumber: MutableState<String>,
    otp: MutableState<String>,
    verificationId: MutableState<String?>,
    isVerifying: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    val cloud = AppContainer.get().cloud
    val fullPhone = "+91${phoneNumber.value}"
    // The number must carry the same prefix used when sending; verificationId is passed even when
    // null.
    val result = withContext(Dispatchers.IO) { cloud.verifyOtp(fullPhone, verificationId.value, otp.value) }
    isVerifying.value = false
    // A null errorMessage falls back to a fixed text.
    if (result.success) onVerified() else errorMessage.value = result.errorMessage ?: "Verification failed"
}
