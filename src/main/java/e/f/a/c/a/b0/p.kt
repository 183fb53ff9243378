package e.f.a.c.a.b0

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule

interface p {
    /**
     * Returns a new BaseUpFetchModule built from the given adapter on every call.
     */
    fun a(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
        return BaseUpFetchModule(baseQuickAdapter)
    }
}
