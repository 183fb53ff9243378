/*
 * Answers the system's download-complete broadcast. It reads the download id from the intent,
 * queries DownloadManager for that one row, and shows a toast with the row's title only when the
 * row's status column says successful.
 */
package app.bridge;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Registered by the web screens for DownloadManager.ACTION_DOWNLOAD_COMPLETE: tells the user, by the
 * download's title, that it has finished successfully.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the intent carries no id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor on every path, including when a column lookup
        // throws.
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            // DownloadManager announces a failed download too: only a successful one is told.
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(
                    DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                // The title column of the same row: a download titled "report.pdf" shows
                // "report.pdf 下载完成".
                String title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE));
                ToastUtils.showShort(title + " 下载完成");
            }
        }
    }
}
