package bb

import kotlin.random.Random

open class a_2 : app.errors.ThrowableSuppressor() {
    /**
     * Overrides b() so the Random comes from jb.a_2() rather than from the base class.
     */
    open fun b(): Random {
        return app.random2.PerThreadRandom()
    }
}
