// The Runnable a decompiled PreferenceLambda branch hands to Handler.removeCallbacks.
package h4

typealias v0_2 = Runnable
