/*
 * A two-argument function object that pairs its arguments, first then second, into a Pair.
 */
package kotlinx.coroutines.channels

import kotlin.jvm.internal.Lambda

internal object ChannelsZipPair : Lambda<Pair<Any?, Any?>>(2), (Any?, Any?) -> Pair<Any?, Any?> {

    override operator fun invoke(send: Any?, receive: Any?): Pair<Any?, Any?> = send to receive
}
