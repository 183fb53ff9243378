package e.f.a.c.a.b0

import e.f.a.c.a.r

interface k_2 {
    /**
     * Returns a new g_2 built from the given adapter on every call.
     */
    fun a(baseQuickAdapter: r): g_2 {
        return g_2(baseQuickAdapter)
    }
}
