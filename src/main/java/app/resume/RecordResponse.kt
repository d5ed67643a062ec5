/*
 * Holds one record query's results: record infos, clip rectangles, cloud flag, times, a paging
 * flag and a session id.
 */
package app.resume

import clip.ClipRect
import com.tellaza.pad.entity.RecordInfo

data class RecordResponse(
    val recordInfos: ArrayList<RecordInfo>,
    val clipRects: ArrayList<ClipRect>,
    val isCloud: Boolean,
    val startTime: Long,
    var beginTime: Long = 0,
    var endTime: Long = 0,
    val hasNextQuery: Boolean = false,
    val sessionId: String? = ""
)
