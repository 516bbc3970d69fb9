// Stand-in for Room's private schema readers (androidx.room.util.TableInfoKt), which the checked-in
// TalleRixDatabase_Impl calls by this name; it reads the same PRAGMA rows for real.
package roomutil

import android.database.Cursor
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

object TableUtils {
    class FieldMapping(val id: Int, val sequence: Int, val from: String, val to: String)

    /** One entry per row of PRAGMA foreign_key_list, ordered by key id and column position. */
    fun readForeignKeyFieldMappings(cursor: Cursor): List<FieldMapping> {
        val id = cursor.getColumnIndex("id")
        val seq = cursor.getColumnIndex("seq")
        val from = cursor.getColumnIndex("from")
        val to = cursor.getColumnIndex("to")
        val result = ArrayList<FieldMapping>()
        while (cursor.moveToNext()) {
            result.add(FieldMapping(cursor.getInt(id), cursor.getInt(seq), cursor.getString(from), cursor.getString(to)))
        }
        return result.sortedWith(compareBy({ it.id }, { it.sequence }))
    }

    /** The index's key columns from PRAGMA index_xinfo, or null when none can be read. */
    fun readIndex(db: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? =
        db.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
            val seqno = cursor.getColumnIndex("seqno")
            val cid = cursor.getColumnIndex("cid")
            val column = cursor.getColumnIndex("name")
            val desc = cursor.getColumnIndex("desc")
            if (seqno == -1 || cid == -1 || column == -1 || desc == -1) return@use null
            val columns = sortedMapOf<Int, Pair<String, String>>()
            while (cursor.moveToNext()) {
                if (cursor.getInt(cid) < 0) continue
                columns[cursor.getInt(seqno)] = cursor.getString(column) to (if (cursor.getInt(desc) > 0) "DESC" else "ASC")
            }
            TableInfo.Index(name, unique, columns.values.map { it.first }, columns.values.map { it.second })
        }
}
