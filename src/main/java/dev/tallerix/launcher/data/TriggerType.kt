/*
 * Defines four string constants, one for each trigger type value.
 */
package dev.tallerix.launcher.data

object TriggerType {
    const val ON_DEMAND = "on_demand"
    const val SCHEDULED = "scheduled"
    const val EVENT     = "event"
    const val PHRASE    = "phrase"
}
