/*
 * A Runnable that carries one download progress sample to a task listener. When run, it stores the
 * byte ratio as the task's progress and asks the fragment's list adapter to redraw that task's
 * row.
 */
package com.callevex.module.download;

public final class ProgressUpdateTask implements Runnable {
    public final long downloadedBytes;
    public final long totalBytes;
    public final DownloadFragment.TaskListener task;
    public ProgressUpdateTask(DownloadFragment.TaskListener task, long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.task = task;
    }

    @Override
    public final void run() {
        // 仅在状态为 2 或 0 时更新进度并刷新对应的列表项
        if(task.task.status == 2||task.task.status == 0){
            task.task.status = 0;
            // The cast to double keeps the fraction, so 512 of 2048 bytes gives 0.25 rather than
            // the 0 that long division would give.
            task.task.progress = (float) (downloadedBytes/ (double) totalBytes);
            if (task.fragment.listAdapter != null) {
                task.fragment.listAdapter.refreshItem(task.task);
            }
        }
    }
}
