/*
 * Queries the device's external image collection through MediaStore and turns each cursor row into
 * a PhotoInfo, newest first. search builds one selection from optional filters (start date or days
 * back, end date, text query, type), joins them with AND, and passes every value as a bound
 * argument. getGalleryStats calls search with a large limit and sorts each result into categories
 * using PhotoInfo's path and bucket checks.
 */
package dev.tallerix.launcher.engine.tools

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Photo search and gallery intelligence.
 *
 * Capabilities:
 *   - Search by date, type, filename, folder
 *   - Stats
 */
class PhotoSearchTool(private val context: Context) {

    /**
     * other is total minus the three category counts, so a photo that passes more than one check
     * is subtracted once per check it passes.
     */
    data class GalleryStats(
        val total: Int, val screenshots: Int, val camera: Int,
        val downloads: Int, val other: Int, val totalSizeBytes: Long,
        val oldestDate: String, val newestDate: String
    ) {
        fun totalSizeFormatted(): String {
            // Integer division truncates: 1,610,612,736 bytes is 1536 MB and shows as "1 GB",
            // while exactly 1024 MB stays "1024 MB" because the test is strictly greater.
            val mb = totalSizeBytes / (1024 * 1024)
            return if (mb > 1024) "${mb / 1024} GB" else "$mb MB"
        }
    }

    data class PhotoInfo(
        val uri: Uri, val displayName: String, val dateTaken: Long,
        val size: Long, val width: Int, val height: Int, val bucketName: String, val relativePath: String
    ) {
        /**
         * dateTaken holds epoch milliseconds, formatted in the default locale and time zone.
         */
        fun formattedDate(): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(dateTaken))
        fun sizeFormatted(): String { val kb = size/1024; return if (kb > 1024) "${kb/1024} MB" else "$kb KB" }
        fun isScreenshot(): Boolean {
            // Path and name are checked as one lowercase string, and the bucket is checked
            // separately.
            val lc = relativePath.lowercase() + displayName.lowercase()
            return lc.contains("screenshot") || bucketName.lowercase().contains("screenshot")
        }
        /**
         * Only the bucket name is checked here, while search's "camera" type matches either bucket
         * or relative path.
         */
        fun isCamera(): Boolean { val b = bucketName.lowercase(); return b.contains("camera") || b.contains("dcim") }
        fun isDownload(): Boolean = relativePath.lowercase().contains("download")
    }

    fun getGalleryStats(): GalleryStats {
        // Stats cover at most the 10000 newest photos, since search sorts by date descending
        // before applying the limit.
        val all = search(limit = 10000); val shots = all.count { it.isScreenshot() }; val cam = all.count { it.isCamera() }; val dl = all.count { it.isDownload() }
        return GalleryStats(all.size, shots, cam, dl, all.size - shots - cam - dl, all.sumOf { it.size }, all.minByOrNull { it.dateTaken }?.formattedDate() ?: "N/A", all.maxByOrNull { it.dateTaken }?.formattedDate() ?: "N/A")
    }

    fun search(
        query: String? = null, type: String? = null, daysBack: Int? = null,
        startDate: Long? = null, endDate: Long? = null, limit: Int = 20
    ): List<PhotoInfo> {
        val results = mutableListOf<PhotoInfo>()
        val collection = MediaStore.Images.Media.getContentUri("external")
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH)
        val sel = mutableListOf<String>(); val selArgs = mutableListOf<String>()
        // An explicit startDate overrides daysBack; with daysBack = 7 the start is this moment
        // minus seven calendar days.
        val startMillis = startDate ?: daysBack?.let { Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -it) }.timeInMillis }
        startMillis?.let { sel.add("${MediaStore.Images.Media.DATE_TAKEN} >= ?"); selArgs.add(it.toString()) }
        endDate?.let { sel.add("${MediaStore.Images.Media.DATE_TAKEN} <= ?"); selArgs.add(it.toString()) }
        // The same "%query%" pattern is bound three times, once for each placeholder.
        query?.takeIf { it.isNotBlank() }?.let { sel.add("(${MediaStore.Images.Media.DISPLAY_NAME} LIKE ? OR ${MediaStore.Images.Media.RELATIVE_PATH} LIKE ? OR ${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} LIKE ?)"); selArgs.add("%$it%"); selArgs.add("%$it%"); selArgs.add("%$it%") }
        // A null or unrecognised type adds no filter.
        when (type?.lowercase()) {
            "screenshot", "screenshots" -> { sel.add("(${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} LIKE ? OR ${MediaStore.Images.Media.RELATIVE_PATH} LIKE ?)"); selArgs.add("%screenshot%"); selArgs.add("%screenshot%") }
            "camera" -> { sel.add("(${MediaStore.Images.Media.BUCKET_DISPLAY_NAME} LIKE ? OR ${MediaStore.Images.Media.RELATIVE_PATH} LIKE ?)"); selArgs.add("%camera%"); selArgs.add("%DCIM%") }
            "download", "downloads" -> { sel.add("${MediaStore.Images.Media.RELATIVE_PATH} LIKE ?"); selArgs.add("%download%") }
        }
        // Null selection and arguments make the query return every image.
        val selection = if (sel.isNotEmpty()) sel.joinToString(" AND ") else null
        val selArgsArray = if (selArgs.isNotEmpty()) selArgs.toTypedArray() else null
        // If the query throws, the exception is dropped and whatever rows were already collected
        // are returned, possibly none.
        try { context.contentResolver.query(collection, projection, selection, selArgsArray, "${MediaStore.Images.Media.DATE_TAKEN} DESC")?.use { cursor ->
            val iId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID); val iName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME); val iDate = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN); val iSize = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE); val iW = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH); val iH = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT); val iBucket = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME); val iPath = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)
            // A null name, bucket or path becomes an empty string, so the PhotoInfo checks never
            // see null.
            while (cursor.moveToNext() && results.size < limit) { results.add(PhotoInfo(ContentUris.withAppendedId(collection, cursor.getLong(iId)), cursor.getString(iName) ?: "", cursor.getLong(iDate), cursor.getLong(iSize), cursor.getInt(iW), cursor.getInt(iH), cursor.getString(iBucket) ?: "", cursor.getString(iPath) ?: "")) }
        } } catch (e: Exception) {}; return results
    }
}
