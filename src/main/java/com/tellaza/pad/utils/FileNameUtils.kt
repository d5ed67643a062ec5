package com.tellaza.pad.utils

import app.util.StoragePaths
import kotlinx.serialization.AppServices
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names of the local media files (recordings, downloads and their thumbnails). A file lives in the
 * user's video directory and is named `<yyyyMMddHHmmssSSS>_<device id>_<type>_<duration s>_<name>`
 * with `.mp4` for the video and `.jpg` for its thumbnail; the file lists read the start time from
 * the first part, the type (L, C, T, LCORRIDOR, CCORRIDOR) from the third and the duration from the
 * fourth, and a rename replaces the name after the fourth part.
 */
object FileNameUtils {

    /** The directory of the current user's videos, the prefix of every local media path. */
    @JvmStatic
    fun getRootPath(): String = StoragePaths.getVideoDir(AppServices.requireAccountProvider().getUserId())

    /**
     * Makes the parent directories of the file at [path] (under [dir] when given), so a writer can
     * create it there; the file itself is left to its writer.
     */
    @JvmStatic
    fun prepareFile(dir: String?, path: String?): File? {
        if (path == null) {
            return null
        }
        val file = if (dir == null) File(path) else File(dir, path)
        file.parentFile?.mkdirs()
        return file
    }

    /** The file's name without its directory, e.g. "/v/a_b.mp4" gives "a_b.mp4". */
    @JvmStatic
    fun getNameOnly(path: String?): String? = if (path == null) null else File(path).name

    /**
     * The video and thumbnail paths of a new download of device [did]'s record starting at
     * [startTime] ms: duration 0 until it is known, [tag] and the record's start time as its name.
     * They are prepared as [prepareFile] does (the SD-card download's names are), for the caller
     * to rename with the duration.
     */
    @JvmStatic
    fun buildSegmentPaths(did: String?, insType: String, startTime: Long, tag: String): Array<String> {
        val now = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())
        val start = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date(startTime))
        val base = getRootPath() + now + "_" + did + "_" + insType + "_0_" + tag + start
        return arrayOf("$base.mp4", "$base.jpg").also { paths -> paths.forEach { prepareFile(null, it) } }
    }

    /**
     * The path with its duration part (the fourth "_" part of the file name) set to [duration]
     * seconds; a name with fewer parts is returned as it is.
     */
    @JvmStatic
    fun withDuration(duration: Int, path: String?): String? {
        if (path == null) {
            return null
        }
        val file = File(path)
        val parts = file.name.split("_").toMutableList()
        if (parts.size < 4) {
            return path
        }
        parts[3] = duration.toString()
        val name = parts.joinToString("_")
        return if (file.parent == null) name else file.parent + File.separator + name
    }

    /** The name shown for a local file: what follows its fourth "_" part, without the extension. */
    @JvmStatic
    fun getDisplayName(path: String): String {
        val name = File(path).name
        val stem = name.substringBeforeLast('.')
        val parts = stem.split("_")
        return if (parts.size > 4) parts.subList(4, parts.size).joinToString("_") else stem
    }
}
