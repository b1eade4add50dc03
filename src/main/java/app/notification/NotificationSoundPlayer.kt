/*
 * Plays a notification sound from a URL and stops it after a maximum duration. Each play() call
 * creates one MediaPlayer and returns a Completable. On subscription, that Completable sets the
 * player up and prepares it asynchronously. It completes as soon as playback starts. Only after
 * that completion does a timer start, which stops and releases the player once maxSoundDuration
 * has passed. A preparation error goes to the subscriber instead, so no timer is started.
 */
package app.notification

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import app.config.SchedulerProvider
import common.utils.subscribeLogged
import app.util.TimeSpan
import co.brimevio.plus.notification.NotificationSoundException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

internal class NotificationSoundPlayer(
    private val url: String,
    private val maxSoundDuration: TimeSpan
) {
    fun play(): Completable {
        val mediaPlayer = MediaPlayer()

        // doOnComplete runs only on a successful start, so the timeout never runs after an error
        // or disposal. Those paths release the player themselves.
        return Completable.create(SoundPlayerSubscribe(this, mediaPlayer))
            .doOnComplete(SoundTimeoutStop(this, mediaPlayer))
    }

    private class SoundPlayerSubscribe(
        private val soundPlayer: NotificationSoundPlayer,
        private val mediaPlayer: MediaPlayer
    ) : CompletableOnSubscribe {
        override fun subscribe(emitter: CompletableEmitter) {
            mediaPlayer.apply {
                // Both the legacy stream type and the newer AudioAttributes are set, so the sound
                // is routed as a notification on old and new platform versions alike.
                setAudioStreamType(AudioManager.STREAM_NOTIFICATION)
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                        .build()
                )
                setDataSource(soundPlayer.url)
                setOnPreparedListener {
                    // If disposed before preparation finishes, the sound never starts, nothing
                    // completes and the player is released.
                    if (!emitter.isDisposed) {
                        mediaPlayer.start()
                        emitter.onComplete()
                    } else {
                        mediaPlayer.release()
                    }
                }
                setOnErrorListener(PlayerErrorListener(emitter))
                // Returns at once, and the prepared and error listeners are the only paths that
                // complete or fail the emitter.
                prepareAsync()
            }
        }

        private class PlayerErrorListener(
            private val emitter: CompletableEmitter
        ) : MediaPlayer.OnErrorListener {
            override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
                // tryOnError drops the error if the emitter has already completed or been
                // disposed; a preparation failure it delivers releases the player.
                if (emitter.tryOnError(
                    NotificationSoundException(
                        "Preparing notification sound failed with error code $what:$extra"
                    )
                )) {
                    player.release()
                }
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // an OnCompletionListener for it.
                return true
            }
        }
    }

    // Stops the sound once the maximum sound duration has passed, then releases the player
    private class SoundTimeoutStop(
        private val soundPlayer: NotificationSoundPlayer,
        private val mediaPlayer: MediaPlayer
    ) : Action {
        override fun run() {
            // The timer counts from the moment playback started. For example, a 5-second limit
            // gives a 5000 ms wait on the CPU scheduler. This subscription is independent of the
            // caller's, so disposing the played Completable does not cancel it.
            Completable.timer(soundPlayer.maxSoundDuration.inMillis, TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread)
                .subscribeLogged("Notification") {
                    // Sounds shorter than the limit have already stopped and are only released.
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.stop()
                    }
                    mediaPlayer.release()
                }
        }
    }
}
