package e.f.a.c.a.y

interface d_2 {
    fun b(): Boolean

    /**
     * Returns -99 when b() is true and -100 otherwise. Implementers supply only b().
     */
    fun a(): Int {
        return if (b()) {
            -99
        } else {
            -100
        }
    }
}
