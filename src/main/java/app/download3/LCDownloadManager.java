package app.download3;

import android.text.TextUtils;

import app.AppContext;
import record.DatabaseHelper;
import app.player5.ListCallback;
import app.util.AesCipher;
import app.util.StoragePaths;
import app.util.StringUtil;

import com.tellaza.pad.db.table.LCDownload;
import com.tellaza.pad.entity.RecordInfo;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlinx.serialization.AppServices;

import playback.task.DownloadTask;

public final class LCDownloadManager {

    public static volatile LCDownloadManager instance;
    public volatile List<ListCallback<DownloadTask>>                listeners;

    public static DownloadTask toRecordInfo(final LCDownload entity) {
        String filePath = entity.getFilePath();
        String thumbPath = entity.getThumbPath();
        entity.setFilePath(filePath);
        entity.setThumbPath(thumbPath);
        DownloadTask record = new DownloadTask(
            entity.getId(),
            entity.getFileName(),
            entity.getDeviceSn(),
            entity.getChannelIndex(),
            entity.getProductId(),
            entity.getFilePath(),
            entity.getRecordId(),
            entity.getRegion(),
            entity.getRecordPath(),
                (long) entity.getTotalSize(),
                (long) entity.getFinishSize(),
            entity.getPercent(),
            entity.getDownLoadTime(),
                entity.getState(),
            (long) entity.getTotalTime(),
            entity.getThumburl(),
            entity.getThumbPath(),
                entity.getRecordType(),
                entity.getErrorCode(),
                AesCipher.INSTANCE.decrypt(entity.getPasswod(),StringUtil.md5Lower(entity.getDeviceSn())),
                entity.getStartTime(),entity.getEndTime(), RecordInfo.RecordType.valueOf(entity.getRecordCatalog()));
        // remark cuts as many leading characters from filePath as the default base directory has
        // and puts the current baseDir and a separator in front. Example: with default "/a/"
        // (length 3), "/a/v.mp4" becomes baseDir + separator + "v.mp4". filePath must be non-null
        // and at least that long.
        String rootDir = StoragePaths.defaultBaseDir;
        int rootLength = rootDir.length();
        String curRootDir = StoragePaths.baseDir;
        record.remark = curRootDir + File.separator
                + record.filePath.substring(rootLength);
        record.calreRioType = entity.getRecordType();
        if (!TextUtils.isEmpty(entity.getLoginSuccessHandle())) {
            record.totalSize = Long.valueOf(entity.getLoginSuccessHandle());
        }

        if (TextUtils.isEmpty(record.cover)) {
            record.cover = entity.getDeviceSn();
        }
        return (record);
    }

    /**
     * Builds the row used by createOrUpdate. setId takes task.fileName, so that value decides
     * which row is replaced. A null recordType is stored as PublicCloud, so rows written here
     * always give toRecordInfo a valid constant name.
     */
    public static LCDownload toDownloadEntity(final DownloadTask task) {
        LCDownload entity = new LCDownload();
        entity.setId(task.fileName);
        entity.setRecordId(task.recordId);
        entity.setDeviceSn(task.recordKey);
        entity.setProductId(task.deviceId);
        entity.setChannelIndex(task.state);
        entity.setDownLoadTime(task.extra);
        entity.setFilePath(task.filePath);
        entity.setFinishSize(task.progressBytes);
        entity.setPercent(task.progress);
        entity.setTotalSize(task.startTime);
        entity.setState(task.status);
        entity.setRecordType(task.calreRioType);
        entity.setThumburl(task.title);
        entity.setThumbPath(task.sourceUrl);
        entity.setFileName(task.localPath);
        entity.setTotalTime(task.endTime);
        entity.setRegion(task.channel);
        entity.setRecordPath(task.date);
        entity.setPasswod(AesCipher.INSTANCE.encrypt(task.cover,StringUtil.md5Lower(task.recordKey)));
        entity.setErrorCode(task.fileType);
        entity.setLoginSuccessHandle(String.valueOf(task.totalSize));
        entity.setStartTime(task.duration);
        entity.setEndTime(task.speed);
        entity.setRecordCatalog(task.recordType == null ? RecordInfo.RecordType.PublicCloud.name():task.recordType.name() );
        return (entity);
    }

    public LCDownloadManager() {
        // synchronizedList locks the list on each single call, but iteration still needs a manual
        // lock on the list.
        this.listeners = Collections.synchronizedList(new LinkedList<ListCallback<DownloadTask>>());
    }


    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two racing threads from each creating
     * one.
     */
    public static LCDownloadManager getInstance() {
        if (instance == null) {
            synchronized (LCDownloadManager.class) {
                if (instance == null) {
                    instance = new LCDownloadManager();
                }
            }

        }

        return instance;

    }

    /**
     * Returns a new list with every stored row converted, in the DAO's order. A query failure
     * yields an empty list.
     */
    public static ArrayList<DownloadTask> queryAll() {
        DatabaseHelper dbHelper = new DatabaseHelper(AppContext.getAppContext());
        List<LCDownload> entityList;
        try {
            entityList = dbHelper.getDownloadDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            entityList = new ArrayList();
        }

        ArrayList<DownloadTask> result = new ArrayList();
        Iterator iterator = entityList.iterator();

        while(iterator.hasNext()) {
            LCDownload lcd = (LCDownload)iterator.next();
            result.add(toRecordInfo(lcd));
        }

        return result;
    }
    /**
     * Queries rows whose recordId column equals the argument and converts only the first. No match
     * or a query failure returns null.
     */
    public static DownloadTask queryByRecordId(String recordId){
        DatabaseHelper dbHelper = new DatabaseHelper(AppContext.getAppContext());
        List<LCDownload> entityList;
        try {
            QueryBuilder builder = dbHelper.getDownloadDao().queryBuilder();
            builder.where().eq("recordId",recordId);
            entityList = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            entityList = new ArrayList();
        }

        if(entityList != null && entityList.size()>0){
            return toRecordInfo(entityList.get(0));
        }else{
            return null;
        }

    }
    /**
     * Stores the task's row, adding it or replacing the row with the same id; failures are only
     * logged.
     */
    public static void saveTask(DownloadTask task) {
        DatabaseHelper dbHelper = new DatabaseHelper(AppContext.getAppContext());
        try {
            dbHelper.getDownloadDao().createOrUpdate(toDownloadEntity(task));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row whose recordId column equals the task's recordId, not only the row with
     * the task's id. Failures are only printed.
     */
    public static void deleteByRecordId(DownloadTask task){
        DatabaseHelper dbHelper = new DatabaseHelper(AppContext.getAppContext());
        String recordId = task.recordId;
        try {
            DeleteBuilder builder = dbHelper.getDownloadDao().deleteBuilder();
            Where where = builder.where();
            where.eq("recordId",recordId);
            builder.delete();

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
