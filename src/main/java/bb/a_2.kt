package bb

import kotlin.random.Random

open class a_2 : ab.a_2() {
    /**
     * Overrides b() so the Random comes from jb.a_2() rather than from the base class.
     */
    override fun b(): Random {
        return jb.a_2()
    }
}
