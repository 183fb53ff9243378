package e.f.a.c.a.b0

import e.f.a.c.a.r

interface m_2 {
    /**
     * Returns a new h_2 built from the given adapter on every call.
     */
    fun a(baseQuickAdapter: r): h_2 {
        return h_2(baseQuickAdapter)
    }
}
