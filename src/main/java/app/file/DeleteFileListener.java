package app.file;

import android.content.Intent;
import android.net.Uri;

import com.common.view.common_view.LCAlertDialog;
import com.tellaza.pad.mine.R;
import com.tellaza.pad.mine.fragment.file.LocalFilePicReviewFragment;

import java.io.File;

import toast.ToastUtil;

/**
 * Confirmation listener fired when the user taps "confirm" in the
 * delete-confirmation dialog: removes the current page's file from disk
 * and updates the ViewPager accordingly.
 *
 * 该类实现了一个点击监听器，用于处理删除文件的操作
 * 实现点击监听器接口
 */
public final class DeleteFileListener implements LCAlertDialog.ButtonClickListener {
    // 成员变量，用于存储对LocalFilePicReviewFragment的引用
    public final LocalFilePicReviewFragment fragment;

    /**
     * 构造函数，初始化点击监听器
     *
     * @param fragment 本地文件图片浏览片段的实例
     */
    public DeleteFileListener(LocalFilePicReviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 按钮点击事件处理
     *
     * @param dialog 点击事件所属的对话框
     * @param positiveExists 指示是否为肯定按钮（例如：确定）
     */
    @Override
    public void onButtonClick(LCAlertDialog dialog, boolean positiveExists) {
        // 获取当前显示的文件索引
        int tempCurrentItem = fragment.currentIndex;
        // 确保索引在文件列表范围内
        if (tempCurrentItem < fragment.filePaths.size()) {
            // 获取要删除的文件路径
            String filePath = fragment.filePaths.get(tempCurrentItem);
            // 创建文件对象
            File picFile = new File(filePath);
            // 如果文件存在，则执行删除操作
            if (picFile.exists()) {
                // 从文件列表中移除对应的文件
                fragment.filePaths.remove(tempCurrentItem >= fragment.filePaths.size() ? fragment.filePaths.size() -1 : tempCurrentItem);
                // 删除文件
                picFile.delete();
                // 显示删除成功的提示
                ToastUtil.showToast(fragment.getResources().getString(R.string.common_delete_success));
                // 发送媒体扫描事件，以更新图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The broadcast runs after deletion, so the scanner sees the file gone.
                intent.setData(Uri.fromFile(picFile));
                // requireActivity throws if the fragment is no longer attached.
                fragment.requireActivity().sendBroadcast(intent);

                // 如果当前项不是第一项，则左移
                if (tempCurrentItem != 0) {
                    // Deleting index 2 of 5 shows index 1, not the file that moved into slot 2.
                    tempCurrentItem--;
                }
                // 更新当前查看的文件索引
                fragment.currentIndex = tempCurrentItem;
                // 更新ViewPager的适配器和当前项
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
                // Setting the adapter again rebuilds pages from the shortened list before
                // selecting.
                fragment.viewPager.setCurrentItem(tempCurrentItem);
                // 如果文件列表不为空且当前项是第一项，则更新标题
                if (fragment.filePaths.size() > 0 && tempCurrentItem == 0) {
                    fragment.updateTitle();
                }
                // 如果文件列表为空，则关闭当前活动
                if (fragment.filePaths.size() == 0) {
                    // Reached only when the file existed; a path whose file is missing stays
                    // listed and nothing changes.
                    fragment.requireActivity().finish();
                }
            }
        }
    }
}
