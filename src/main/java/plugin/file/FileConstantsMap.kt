/*
 * Gathers the app's external and internal files and cache directory paths, plus the external
 * download path, from PathUtils into one map that is evaluated once, when the companion object is
 * first used.
 */
package plugin.file

import com.blankj.utilcode.util.PathUtils

class FileConstantsMap {
    companion object {
        val valueMap = mutableMapOf(
            "APP_FILE_PATH" to PathUtils.getExternalAppFilesPath(),
            "APP_CACHE_PATH" to PathUtils.getExternalAppCachePath(),
            "APP_DOWNLOAD_PATH" to PathUtils.getExternalAppDownloadPath(),
            "APP_INTERNAL_FILE_PATH" to PathUtils.getInternalAppFilesPath(),
            "APP_INTERNAL_CACHE_PATH" to PathUtils.getInternalAppCachePath(),
        )
    }
}
