package router

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard

/**
 * Fills a Postcard from ARouter's route table (LogisticsCenter.completion): its destination class,
 * type and the parameters of its path. Callers use this to build a plain Intent from
 * postcard.destination and postcard.extras, e.g. to launch it through an ActivityResultLauncher.
 */
object PostcardCompleter {

    @JvmStatic
    fun complete(postcard: Postcard) {
        // The route table is there once RouterHelper has initialised ARouter.
        RouterHelper.getInstance()
        LogisticsCenter.completion(postcard)
    }

    @JvmStatic
    fun prepare(postcard: Postcard) = complete(postcard)
}

fun completePostcard(postcard: Postcard) = PostcardCompleter.complete(postcard)

fun Postcard.prepare() = PostcardCompleter.complete(this)
