package plugin.file

import com.blankj.utilcode.util.PathUtils

class FileConstantsMap {
    companion object {
        /**
         * Paths are resolved once, on first use of the companion, and reused unchanged after that.
         */
        val valueMap = mutableMapOf(
            "APP_FILE_PATH" to PathUtils.E(),
            "APP_CACHE_PATH" to PathUtils.h(),
            "APP_DOWNLOAD_PATH" to PathUtils.l(),
            "APP_INTERNAL_FILE_PATH" to PathUtils.K(),
            "APP_INTERNAL_CACHE_PATH" to PathUtils.F(),
        )
    }
}
