/*
 * ARouter provider contract for starting a device file download with a callback, and for listing
 * tasks from a start time.
 */
package service.download;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lc.lib.dispatch.callback.Callback;

import java.util.ArrayList;

public interface DownloadService extends IProvider {
  
  void requestDownload(String deviceId, String filePath, Callback<Object> callback);
  
  ArrayList queryTasks(long startTime);
}
