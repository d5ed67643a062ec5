/*
 * Posts a TaskDispatcher wrapping the given task list to the download manager's main handler, so
 * the result is handled on that handler's thread; the dispatcher code is 18 on success and 17 on
 * failure.
 */
package app.download2;

import app.lifecycle.TaskDispatcher;

import java.util.LinkedList;

public final class ResultDispatchTask implements Runnable {
   public final boolean success;
   public final DownloadManager2 manager;
   public final LinkedList tasks;

   public ResultDispatchTask(boolean success, DownloadManager2 manager, LinkedList tasks) {
      this.success = success;
      this.manager = manager;
      this.tasks = tasks;
   }

   @Override
   public final void run() {
      LinkedList tasks = this.tasks;
      boolean success = this.success;
      DownloadManager2 manager = this.manager;
      if(success) {
         TaskDispatcher task = new TaskDispatcher(18, tasks);
         manager.mainHandler.post(task);
      } else {
         TaskDispatcher task = new TaskDispatcher(17, tasks);
         manager.mainHandler.post(task);
      }

   }
}
