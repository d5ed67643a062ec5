/*
 * Holds one recording download: the record and device it comes from, its time span, file paths and
 * the progress and speed fields that change while it runs. Identity rests on recordKey and
 * recordId only. equals, hashCode and isRecordId use these fields, so two tasks with the same pair
 * count as one even if their progress differs. toString also shows only filePath and recordId.
 */
package playback.task;

import android.text.TextUtils;

import com.tellaza.pad.entity.RecordInfo;

public final class DownloadTask implements Cloneable {
  
  public String filePath;
  public String recordId;
  public final String fileName;
  public final String deviceId;
  public final String channel;
  public final String date;
  public final String extra;
  public final long startTime;
  public final long endTime;
  public long totalSize;
  public long progressBytes;
  public float progress;
  public String localPath;
  public String thumbnail;
  public final String recordKey;
  public final RecordInfo.RecordType recordType;
  public final String sourceUrl;
  /**
   * Volatile, so a status written on one thread is seen by readers on other threads without
   * locking; unlike state, it can change after construction.
   */
  public volatile int status;
  public final int state;
  public String remark;
  public long duration;
  public long speed;
  public final String title;
  public int fileType = -1;
  public String cover;
  /**
   * The record's event type as the cloud names it (RecordEventType.description), which a cloud
   * download asks the record URL for; stored as the download row's record type.
   */
  public String calreRioType;
  
  /**
   * Copies each argument into the field of the same name; totalSize and calreRioType are not
   * parameters and start at zero and null.
   */
  public DownloadTask(String fileName, String localPath, String recordKey, int state, String deviceId, String filePath,
                      String recordId, String channel, String date, long startTime, long progressBytes, float progress, String extra, int status,
                      long endTime, String title, String sourceUrl, String remark, int fileType, String cover, long duration, long speed, RecordInfo.RecordType recordType) {
    this.fileName = fileName;
    this.localPath = localPath;
    this.recordKey = recordKey;
    this.state = state;
    this.deviceId = deviceId;
    this.filePath = filePath;
    this.recordId = recordId;
    this.channel = channel;
    this.date = date;
    this.startTime = startTime;
    this.progressBytes = progressBytes;
    this.progress = progress;
    this.extra = extra;
    this.status = status;
    this.endTime = endTime;
    this.title = title;
    this.sourceUrl = sourceUrl;
    this.remark = remark;
    this.fileType = fileType;
    this.cover = cover;
    this.duration = duration;
    this.speed = speed;
    this.recordType = recordType;
  }
  
  /**
   * Matches case-insensitively, so "ABC" matches "abc". Returns false whenever this task's own
   * recordId is null or empty, and also when the argument is null.
   */
  public final boolean isRecordId(String recordId) {
    return !TextUtils.isEmpty(this.recordId) && this.recordId.equalsIgnoreCase(recordId);
  }
  
  /**
   * Returns -1 when recordId is null or not a decimal long, after printing the stack trace, so a
   * stored "-1" gives the same result as a failed parse.
   */
  public final long parseRecordId() {
    try {
      long l = Long.valueOf(this.recordId);
      return l;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }
  
  @Override
  public final Object clone() {
    DownloadTask downloadTask = new DownloadTask(this.fileName, this.localPath, this.recordKey, this.state, this.deviceId, this.filePath, this.recordId, this.channel, this.date, this.startTime, this.progressBytes, this.progress, this.extra, this.status, this.endTime, this.title, this.sourceUrl, this.remark, this.fileType, this.cover, this.duration, this.speed, this.recordType);
    downloadTask.totalSize = this.totalSize;
    // Object.clone makes a shallow field-by-field copy, so totalSize, calreRioType and the mutable
    // progress fields all carry over to the result.
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return downloadTask;
    }
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    // Compares exact runtime classes; because the class is final, this gives the same result as an
    // instanceof check.
    if (this.getClass() != other.getClass()) {
      return false;
    }
    DownloadTask task = (DownloadTask) other;
    
    // recordKey is compared null-safely: null matches only null, and otherwise String.equals
    // decides case-sensitively, unlike isRecordId.
    if (this.recordKey == null) {
      if (task.recordKey != null) {
        return false;
      }
    } else {
      String recordKey = this.recordKey;
      String otherKey = task.recordKey;
      if (!recordKey.equals(otherKey)) {
        return false;
      }
    }
    
    // recordId is compared null-safely. Two null recordIds count as equal.
    return TextUtils.equals(this.recordId, task.recordId);
  }
  
  @Override
  public final int hashCode() {
    int n;
    if (this.recordKey == null) {
      n = 0;
    } else {
      n = this.recordKey.hashCode();
    }
    // Mixes both key fields so the hash agrees with equals. For example, with both fields null the
    // result is 31 * (0 + 31) = 961, then 961 * 31 + 0 = 29791.
    n = 31 * (n + 31);
    
    // recordId is hashed null-safely, as equals compares it.
    return n * 31
        + (this.recordId == null ? 0 : this.recordId.hashCode());
  }
  
  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder();
    result = result.append("DownloadTask [mFilePath=");
    String mFilePath = this.filePath;
    result = result.append(mFilePath).append(", mRecordId=");
    
    String mRecordId = this.recordId;
    result = result.append(mRecordId).append("]");
    
    return result.toString();
  }
}
