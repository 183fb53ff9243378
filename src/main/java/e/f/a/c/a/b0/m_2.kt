package e.f.a.c.a.b0

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

interface m_2 {
    /**
     * Returns a new BaseLoadMoreModule built from the given adapter on every call.
     */
    fun a(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
