package com.valrevo.mvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.mvvm.base.livedata.StatusEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens' view models. Holds the screen's [BaseModel], runs requests in a scope that
 * ends with the view model, and reports loading and page state to the screen (BaseActivity /
 * BaseFragment observe [loadingEvent] and [statusLiveData]). Added as a lifecycle observer by its
 * screen, so the [IViewModel] callbacks follow the screen's lifecycle.
 */
abstract class BaseViewModel<M : BaseModel>(application: Application, model: M) :
    AndroidViewModel(application), IViewModel {

    /** Main-thread scope cancelled in onCleared. */
    val viewModelScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** (show, cancelable) requests for the screen's loading dialog. */
    val loadingEvent = SingleLiveEvent<Pair<Boolean, Boolean>>()

    private val statusEvent = StatusEvent()

    /** The screen's model. */
    protected val mModel: M = model

    /** Page state (1 loaded, 2 failed, ...) the screen listens to through addStatusListener. */
    fun statusLiveData(): StatusEvent = statusEvent

    /** Sets the page state; [post] delivers it from a background thread. */
    fun updateState(status: Int, post: Boolean = false) {
        if (post) statusEvent.postValue(status) else statusEvent.value = status
    }

    fun showLoading(cancelable: Boolean = false) {
        loadingEvent.postValue(Pair(true, cancelable))
    }

    fun hideLoading() {
        loadingEvent.postValue(Pair(false, false))
    }

    /** Runs [block] on the main thread; a failure other than cancellation is dropped. */
    fun launch(showLoading: Boolean = false, block: suspend CoroutineScope.() -> Unit): Job =
        launch(showLoading, block) {}

    /**
     * Runs [block] on the main thread, with the loading dialog shown meanwhile when [showLoading].
     * A failure goes to [error]; an HTTP error status arrives there as [ApiException]. Cancelling
     * the returned job (e.g. with a cause) also reaches [error]; the end of the view model does not.
     */
    fun launch(
        showLoading: Boolean,
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit
    ): Job = viewModelScope.launch {
        if (showLoading) showLoading()
        try {
            block()
        } catch (e: CancellationException) {
            if (viewModelScope.isActive) error(e)
            throw e
        } catch (e: HttpException) {
            val apiException = ApiException(e.code(), e.message())
            // A refused login token concerns the whole app: MainViewModel subscribes to it and
            // logs out (or renews a visitor's token).
            if (apiException.isTokenExpried) EventBus.getDefault().post(apiException)
            error(apiException)
        } catch (e: Throwable) {
            error(e)
        } finally {
            if (showLoading) hideLoading()
        }
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
        mModel.onDestroy()
    }
}

/**
 * The first concrete [BaseViewModel] type argument found up [screen]'s class chain, below [base]
 * (BaseActivity / BaseFragment); null when there is none.
 */
@Suppress("UNCHECKED_CAST")
internal fun viewModelClassOf(screen: Any, base: Class<*>): Class<ViewModel>? {
    var cls: Class<*>? = screen.javaClass
    while (cls != null && cls != base) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                if (arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg) &&
                    !Modifier.isAbstract(arg.modifiers)
                ) {
                    return arg as Class<ViewModel>
                }
            }
        }
        cls = cls.superclass
    }
    return null
}
