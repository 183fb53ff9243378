package lib.okhttp.converter

import okhttp3.Request
import java.io.IOException

/**
 * 将请求转换为字符串
 *
 */
interface StringCallConverter {
    /**
     * 转换请求
     *
     * @param request 请求内容
     * @return 请求内容
     */
    @Throws(IOException::class)
    fun convertRequest(request: Request?): String?
}
