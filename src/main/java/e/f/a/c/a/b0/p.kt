package e.f.a.c.a.b0

import e.f.a.c.a.r

interface p {
    /**
     * Returns a new i_2 built from the given adapter on every call.
     */
    fun a(baseQuickAdapter: r): i_2 {
        return i_2(baseQuickAdapter)
    }
}
