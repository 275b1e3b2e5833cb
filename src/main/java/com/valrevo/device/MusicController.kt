/*
 * Tracks the device's active media sessions and passes song title, artist, play state and volume
 * to a single listener, while sending playback and volume commands to whichever session changed
 * most recently. Each SessionHolder wraps one MediaController, registers itself for its callbacks
 * and takes a fresh value from the shared versionCounter on each change, so findActiveController
 * picks the holder with the highest version. Changes flow through updateSongInfo or the volume
 * receiver into main-looper Handler message 2, which calls the listener only when the
 * "music_switch" preference is on and songName is non-empty. enable() must come first: it opens
 * the enable gate and registers the volume receiver, while disable() unregisters the receiver and
 * releases every holder. refreshSessions needs notification access for componentName; without it
 * the SecurityException is logged and no sessions are tracked.
 */
package com.valrevo.device

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import com.blankj.utilcode.util.SPUtils
import logging.Logger
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class MusicController(private val context: Context, private val componentName: ComponentName) : MediaController.Callback() {
    /**
     * songName and artist are assigned together, only in updateSongInfo and updateFromController,
     * so a non-empty songName means artist is non-null when the handler unwraps both with !!.
     */
    private var songName: String? = null
    private var artist: String? = null
    private var playing = false
    /**
     * Set by volumeUp/volumeDown just before setVolumeTo. The next music-stream volume broadcast
     * clears it and posts an update only when getIsFlag() is true. Without it, a broadcast posts
     * an update whenever some controller can be found.
     */
    private var isChangeVolume = false
    /**
     * Set by play/pause. The next play-state change on any holder clears it, and that one change
     * reaches the listener only when getIsFlag() is true.
     */
    private var isClick = false
    /**
     * Arguments in order: title, artist, playing, maxVolume, volume. Empty strings with false mean
     * no player is available.
     */
    private var infoUpdateListener: ((String, String, Boolean, Int, Int) -> Unit)? = null
    private var volumeReceiver: MyVolumeReceiver? = null
    private val mediaSessionManager: MediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Seeded from the STREAM_MUSIC level in init, later overwritten by the volume receiver and by
     * a controller's PlaybackInfo in updateFromController. The 100 for maxVolume is replaced by
     * init.
     */
    private var volume = 0
    private var maxVolume = 100


    /**
     * Declared inner so it can write the outer volume and read isChangeVolume and enable.
     */
    inner class MyVolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.d("onReceive, isChangeVolume=" + isChangeVolume + ", enable=" + enable)
            if (!enable) return
            // A missing extra yields -1, which fails the STREAM_MUSIC check, so such broadcasts
            // are ignored.
            val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
            Logger.d("streamType=%s", streamType)
            if (streamType != AudioManager.STREAM_MUSIC) return
            // The level is read back from AudioManager rather than from the intent.
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            Logger.d("音量：%s", volume)
            if (isChangeVolume) {
                isChangeVolume = false
                if (getIsFlag()) {
                    handler.sendEmptyMessage(2)
                }
            } else {
                // findActiveController may call refreshSessions when nothing is tracked, so this
                // check can add holders as a side effect.
                if (findActiveController() != null) {
                    handler.sendEmptyMessage(2)
                }
            }
        }
    }

    /**
     * Reads the active controller directly instead of waiting for callbacks. With no controller,
     * the listener gets empty info at once on the calling thread, without the music-switch check
     * the handler applies.
     */
    fun syncCurrentMusicInfo() {
        Logger.d("sync current music info, enable=" + enable)
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            updateFromController(controller)
            handler.sendEmptyMessage(2)
        } else Logger.d("没打开播放器").also {
            if (infoUpdateListener != null) {
                infoUpdateListener!!(
                    "", "",
                    false, this.maxVolume, volume
                )
            }
        }
    }

    /**
     * from is only logged. The listener call is deferred to the handler, so it runs on the main
     * looper and is subject to the switch check there.
     */
    fun updateSongInfo(from: String, songName: String, artist: String, playing: Boolean) {
        Logger.d(from + ", song name:" + songName + ", singer:" + artist)
        this.songName = songName
        this.artist = artist
        this.playing = playing
        handler.sendEmptyMessage(2)
    }

    /**
     * 上一曲
     */
    fun playPrevious() {
        Logger.d("上一曲")
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            // For the package matched by isQqMusic, a media key event goes through sendMediaKey,
            // which looks up the active controller again, instead of through transport controls.
            if (isQqMusic(controller.packageName))
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            else {
                controller.transportControls.skipToPrevious()
            }
        }
    }

    /**
     * 下一曲
     */
    fun playNext() {
        Logger.d("下一曲 enable=" + enable)
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            if (isQqMusic(controller.packageName))
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT)
            else
                controller.transportControls.skipToNext()
        } else Logger.d("没打开播放器")
    }

    /**
     * 播放
     */
    fun play() {
        Logger.d("播放 enable=" + enable)
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            isClick = true
            if (isQqMusic(controller.packageName))
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY)
            else
                controller.transportControls.play()
        } else Logger.d("没打开播放器")
    }

    /**
     * 暂停
     */
    fun pause() {
        Logger.d("暂停 enable=" + enable)
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            isClick = true
            if (isQqMusic(controller.packageName))
                sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE)
            else
                controller.transportControls.pause()
        } else Logger.d("没打开播放器")
    }

    /**
     * Decides from the cached playing flag, which holds the last reported state rather than a
     * fresh query.
     */
    fun togglePlayPause() {
        if (playing) pause() else play()
    }

    /**
     * 音量上加
     */
    fun volumeUp() {
        Logger.d("音量+ enable=" + enable)
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            val playbackInfo = controller.playbackInfo
            if (playbackInfo != null) {
                var v = playbackInfo.currentVolume
                val max = playbackInfo.maxVolume
                // Clamped step of one: current 14 with max 15 gives 15, and 15 stays 15.
                if (v >= max)
                    v = max
                else
                    v++
                Logger.d("watchToUpVolume=音量：$v, max=$max")
                // Set before setVolumeTo so the flag is already up when the resulting broadcast
                // reaches MyVolumeReceiver.
                isChangeVolume = true
                controller.setVolumeTo(v, controller.flags.toInt())
            }
        } else Logger.d("没打开播放器")
    }

    /**
     * 音量减
     */
    fun volumeDown() {
        Logger.d("音量- enable=" + enable)
        if (!enable) return
        val controller = findActiveController()
        if (controller != null) {
            val playbackInfo = controller.playbackInfo
            if (playbackInfo != null) {
                var v = playbackInfo.currentVolume
                // Clamped step of one: 3 gives 2, and 0 stays 0.
                if (v <= 0)
                    v = 0
                else
                    v--
                Logger.d("watchToDownVolume=音量：$v, max=${this.maxVolume}")
                isChangeVolume = true
                controller.setVolumeTo(v, controller.flags.toInt())
            }
        } else Logger.d("没打开播放器")
    }

    /****************************Variable*****************************/
    private val sessions = ArrayList<SessionHolder>()
    /**
     * Messages 1 and 2 take the same path. The switch is checked when a message is handled, so an
     * update posted while the switch is off is dropped, not held back.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!isMusicSwitchOn) {
                Logger.d("音乐开关未打开")
                return
            }
            when (msg.what) {
                1, 2 -> if (!songName.isNullOrEmpty()) {
                    Logger.d("歌曲：" + songName + " 作者:" + artist + " 状态:" + playing)
                    if (infoUpdateListener != null) {
                        infoUpdateListener!!(
                            songName!!, artist!!,
                            playing, maxVolume, volume
                        )
                    }
                } else Logger.i("歌曲名称为空！！！")
            }
        }
    }
    /**
     * Starts false, so every gated command and the receiver do nothing until enable() is called.
     */
    private var enable = false

    /****************************fuction*****************************/
    init {
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        this.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Calling it twice is harmless, because registerVolumeReceiver unregisters an existing
     * receiver before registering it again.
     */
    fun enable() {
        enable = true
        registerVolumeReceiver()
    }

    /**
     * Order: stop volume broadcasts, unregister every holder's callback and clear the list, then
     * close the gate. The next findActiveController after enable rebuilds the list.
     */
    fun disable() {
        unregisterVolumeReceiver()
        releaseSessions()
        enable = false
    }

    fun setInfoUpdateListener(listener: ((String, String, Boolean, Int, Int) -> Unit)?) {
        infoUpdateListener = listener
    }

    private fun isQqMusic(name: String?): Boolean {
        return "com.tencent.qqmusic" == name
    }

    /**
     * 模拟系统事件
     */
    fun sendMediaKey(keyCode: Int) {
        val controller = findActiveController()
        val eventTime = SystemClock.uptimeMillis()
        val downEvent = KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0)
        controller?.dispatchMediaButtonEvent(downEvent)
    }

    /**
     * A session is tracked only once it exposes playback info, metadata and playback state.
     * Sessions lacking any of them are skipped and looked at again on the next refresh.
     */
    private fun isControllerReady(controller: MediaController?): Boolean {
        val playbackInfo = controller?.playbackInfo
        val metadata = controller?.metadata
        val playbackState = controller?.playbackState
        if (playbackInfo == null || metadata == null || playbackState == null) {
            return false
        }
        return true
    }

    /**
     * Only adds holders. A package that already has a holder keeps it, and nothing is removed
     * here; removal happens in onSessionDestroyed and releaseSessions.
     */
    fun refreshSessions() {
        val activeSessions = try {
            mediaSessionManager.getActiveSessions(componentName)
        } catch (e: SecurityException) {
            Logger.d("未开启消息通知权限")
            return
        }
        val readyControllers = activeSessions.filter { isControllerReady(it) }
        readyControllers.forEach { controller ->
            if (!hasSessionFor(controller.packageName)) {
                sessions += SessionHolder(controller)
            }
        }
    }

    fun releaseSessions() {
        sessions.forEach {
            it.release()
        }
        sessions.clear()
    }

    private fun hasSessionFor(packageName: String) =
        sessions.find { it.packageName == packageName } != null

    /**
     * When the last holder goes, the listener is called directly with empty info, without going
     * through the handler or the switch check.
     */
    private fun removeSession(sessionToRemove: SessionHolder) {
        sessions.remove(sessionToRemove)
        if (sessions.isEmpty())
            infoUpdateListener?.invoke("", "", false, maxVolume, volume)
    }

    /**
     * The highest version marks the holder created or changed most recently. Example: A is created
     * (1), B is created (2), then A's metadata changes (3), so A is chosen. A refresh happens only
     * when the list is empty.
     */
    private fun findActiveController(): MediaController? {
        var activeSession = sessions.maxByOrNull { it.version }?.controller
        if (activeSession == null) {
            refreshSessions()
            activeSession = sessions.maxByOrNull { it.version }?.controller
        }
        return activeSession
    }

    /**
     * Copies state straight from the controller into the outer cache. A null part leaves the
     * matching cached values unchanged.
     */
    fun updateFromController(controller: MediaController) {
        val playbackInfo = controller.playbackInfo
        if (playbackInfo != null) {
            volume = playbackInfo.currentVolume
            maxVolume = playbackInfo.maxVolume
        }
        val metadata = controller.metadata
        if (metadata != null) {
            // TextUtils.isEmpty also covers a null title or subtitle, so both become "" rather
            // than "null".
            songName = if (TextUtils.isEmpty(metadata.description.title)) "" else metadata.description.title.toString()
            artist = if (TextUtils.isEmpty(metadata.description.subtitle)) "" else metadata.description.subtitle.toString()
        }
        val playbackState = controller.playbackState
        if (playbackState != null) {
            playing = playbackState.state == PlaybackState.STATE_PLAYING
        }
    }

    /**
     * Returns false whenever disabled. Otherwise an untracked package triggers a single refresh
     * before the answer is given.
     */
    fun isPackageTracked(packageName: String): Boolean {
        if (!enable) {
            Logger.d("Not enable")
        } else {
            if (!hasSessionFor(packageName)) {
                refreshSessions()
                if (hasSessionFor(packageName)) return true
            } else {
                return true
            }
        }
        return false
    }

    /**
     * volumeReceiver is non-null only while registered, so the unregister branch never targets an
     * unregistered receiver.
     */
    fun registerVolumeReceiver() {
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver)
        } else {
            volumeReceiver = MyVolumeReceiver()
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(volumeReceiver, intentFilter)
    }

    fun unregisterVolumeReceiver() {
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver)
            volumeReceiver = null
        }
    }

    /**
     * Keeps its own title, artist and playing, separate from the outer cache, and pushes them
     * outward through updateSongInfo.
     */
    inner class SessionHolder(val controller: MediaController) : MediaController.Callback() {
        var version: Int = 0
        var title = ""
        var artist = ""
        var playing = false

        /**
         * Order matters: register first so no change is missed, read the initial state, then bump
         * so the new holder outranks every existing one.
         */
        init {
            controller.registerCallback(this)
            readState(controller)
            bumpVersion()
        }

        val packageName get() = controller.packageName

        fun bumpVersion() {
            version = versionCounter.incrementAndGet()
            Logger.d("%s - %d", packageName, version)
        }

        /**
         * A zero version ranks below every live holder, since live versions come from
         * incrementAndGet and start at 1.
         */
        fun release() {
            version = 0
            controller.unregisterCallback(this)
        }

        fun readState(controller: MediaController) {
            val metadata = controller.metadata
            if (metadata != null) {
                title =
                    if (TextUtils.isEmpty(metadata.description.title)) "" else metadata.description.title.toString()
                artist =
                    if (TextUtils.isEmpty(metadata.description.subtitle)) "" else metadata.description.subtitle.toString()
            } else {
                title = ""
                artist = ""
            }
            val playbackState = controller.playbackState
            if (playbackState != null) {
                playing = playbackState.state == PlaybackState.STATE_PLAYING
            }
        }

        /**
         * Republishes the cached title, artist and playing and moves this holder to the front. The
         * outer volume is not changed here.
         */
        override fun onAudioInfoChanged(info: MediaController.PlaybackInfo) {
            Logger.d("$packageName onAudioInfoChanged=%s", info.toString())
            bumpVersion()
            updateSongInfo(packageName, title, artist, playing)
        }

        override fun onExtrasChanged(extras: Bundle?) {
            if (extras != null)
                Logger.d("onExtrasChanged=%s", extras.toString())
        }

        /**
         * A null metadata is ignored, keeping the previous title and artist.
         */
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            if (metadata != null) {
                bumpVersion()
                title = if (TextUtils.isEmpty(metadata.description.title)) "" else metadata.description.title.toString()
                artist = if (TextUtils.isEmpty(metadata.description.subtitle)) "" else metadata.description.subtitle.toString()
                updateSongInfo(packageName, title, artist, playing)
            }
        }

        /**
         * Only a real flip of playing bumps the version and notifies. Example: pause() sets
         * isClick, then the state turns paused, so isClick is cleared and the listener fires only
         * if getIsFlag() is true. Because isClick is outer, whichever holder flips first consumes
         * it.
         */
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            if (state != null) {
                val newStatus = state.state == PlaybackState.STATE_PLAYING
                Logger.d("%s status=%s", packageName, newStatus)
                if (playing != newStatus) {
                    bumpVersion()
                    playing = newStatus
                    if (isClick) {
                        isClick = false
                        if (getIsFlag()) updateSongInfo(packageName, title, artist, playing)
                    } else {
                        updateSongInfo(packageName, title, artist, playing)
                    }
                }
            }
        }

        override fun onQueueChanged(queue: MutableList<MediaSession.QueueItem>?) {
            if (queue != null)
                Logger.d("onQueueChanged=%s", queue.toString())
        }

        override fun onQueueTitleChanged(title: CharSequence?) {
            if (title != null)
                Logger.d("onQueueTitleChanged=%s", title.toString())
        }

        /**
         * Releases before removing, so this holder's callback is unregistered and its version
         * zeroed before removeSession checks for an empty list.
         */
        override fun onSessionDestroyed() {
            Logger.d("$packageName, 播放器退出了")
            release()
            removeSession(this)
        }

        override fun onSessionEvent(event: String, extras: Bundle?) {
            Logger.d("onSessionEvent=%s", event)
        }
    }

    /**
     * Read from SPUtils on every handler message, so a change to the preference applies to the
     * next message.
     */
    val isMusicSwitchOn: Boolean
        get() = SPUtils.getInstance().getBoolean("music_switch")

    /**
     * flag and versionCounter are shared by all MusicController instances. The atomic counter
     * gives each bumpVersion call a distinct, increasing value.
     */
    companion object {
        private var flag = false
        val versionCounter = AtomicInteger()

        fun getIsFlag(): Boolean {
            return flag
        }

        fun putFLag(flag: Boolean) {
            this.flag = flag
        }
    }
}
