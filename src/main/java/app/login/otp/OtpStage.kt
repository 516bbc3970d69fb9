package app.login.otp

/** Sign-in shows the phone number first, then the code sent to it. */
enum class OtpStage { PHONE, OTP }
