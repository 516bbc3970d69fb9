package app.login.otp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.lambda.OtpVerifyLambda
import app.lambda.StateUpdateLambda
import app.lambda.setupPanelContent
import kotlinx.coroutines.launch
import ui.AppScaffold

/**
 * Sign-in by phone: the number gets a code by SMS, and the code signs in. [onOpenKeys] leads to
 * the settings, where the user's own API key goes.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoginScreen(onVerified: () -> Unit, onOpenKeys: () -> Unit) = AppScaffold.show(dynamicColor = false) {
    val scope = rememberCoroutineScope()
    val phone = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    val verificationId = remember { mutableStateOf<String?>(null) }
    val stage = remember { mutableStateOf(OtpStage.PHONE) }
    // True while a code is being sent or checked
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp, Alignment.CenterVertically)) {
            if (stage.value == OtpStage.PHONE) {
                OutlinedTextField(
                    phone.value, StateUpdateLambda(phone as MutableState<Any?>, 2)::invoke, Modifier.fillMaxWidth(),
                    label = { Text("Phone number") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
                Button({
                    busy.value = true
                    error.value = ""
                    scope.launch { sendOtpCode(phone, busy, verificationId, stage, error) }
                }, Modifier.fillMaxWidth()) { setupPanelContent(1, busy as MutableState<Any?>) }
            } else {
                OutlinedTextField(
                    otp.value, StateUpdateLambda(otp as MutableState<Any?>, 4)::invoke, Modifier.fillMaxWidth(),
                    label = { Text("OTP") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                Button(
                    OtpVerifyLambda(scope, otp, error, busy, onVerified, phone, verificationId)::invoke, Modifier.fillMaxWidth(),
                ) { setupPanelContent(2, busy as MutableState<Any?>) }
                TextButton({ stage.value = OtpStage.PHONE }, content = changeNumberButton)
            }
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            TextButton(onOpenKeys, content = apiKeyButton)
        }
    }
}
