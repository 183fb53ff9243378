package e.f.a.c.a.b0

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule

interface k_2 {
    /**
     * Returns a new BaseDraggableModule built from the given adapter on every call.
     */
    fun a(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(baseQuickAdapter)
    }
}
