/*
 * Runs a name substring query on the contacts phone table and turns the rows into Contact values;
 * resolveNumber narrows that search to a single number. Any exception from the query, such as a
 * missing permission, leaves the list empty.
 */
package dev.tallerix.launcher.engine.tools

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * Looks up phone numbers in the contacts provider. Without contacts permission every lookup
 * finds nothing.
 */
class ContactResolver(private val context: Context) {

    data class Contact(val name: String, val phoneNumber: String, val phoneType: String)

    /** The number of the contact named exactly so, else of the first whose name contains it. */
    fun resolveNumber(name: String): String? {
        val matches = searchByName(name, limit = 10)
        /**
         * Among up to 10 hits in name order, a case-insensitive exact name wins; otherwise the
         * first hit is used, or null when there are none. Rows are per phone number, so for a
         * contact with several numbers the first of its rows supplies the number.
         */
        return (matches.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: matches.firstOrNull())?.phoneNumber
    }

    /** Phone entries whose display name contains [name], in name order. */
    fun searchByName(name: String, limit: Int = 10): List<Contact> {
        val results = mutableListOf<Contact>()
        try {
            // The name is bound as a selection argument wrapped in '%'. Columns are read by
            // position 0–3 in projection order: name, number, type, label.
            context.contentResolver.query(
                Phone.CONTENT_URI,
                arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Phone.LABEL),
                "${Phone.DISPLAY_NAME} LIKE ?", arrayOf("%$name%"), "${Phone.DISPLAY_NAME} ASC"
            )?.use { c ->
                while (c.moveToNext() && results.size < limit) {
                    // getTypeLabel uses the LABEL column only for custom-typed entries; otherwise
                    // it gives the standard label for the TYPE code.
                    val type = Phone.getTypeLabel(context.resources, c.getInt(2), c.getString(3)).toString()
                    // A null name or number column becomes "" instead of dropping the row.
                    results.add(Contact(c.getString(0) ?: "", c.getString(1) ?: "", type))
                }
            }
        } catch (_: Exception) {
            // No permission or no contacts provider
        }
        return results
    }
}
