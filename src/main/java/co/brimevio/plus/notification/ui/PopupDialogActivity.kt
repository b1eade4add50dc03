/*
 * Rebuilds the notification and its DialogAction from the two JSON extras that
 * DialogAction.execute puts in the intent, then fills the layout and wires the buttons from them.
 * The fields must be injected before any of them is read. The picture is fetched on the SDK's
 * thread and shown from the UI thread.
 */
package co.brimevio.plus.notification.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.config.JsonMapper
import app.config.SchedulerProvider
import app.config.ServiceLocator
import app.messaging.upstream.PostOffice
import app.notification.NotificationInjector
import app.util.log.Logger
import co.brimevio.plus.notification.actions.DialogAction
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter
import co.brimevio.plus.notification.utils.ImageDownloader
import common.utils.CryptUtils
import common.utils.subscribeLogged
import notification.action.ActionContext
import notification.action.ActionEnvironment
import notification.action.ActionHandler
import project.controller.R

/** The dialog a DialogAction shows: its title, text and picture; OK runs its action, Cancel and the close icon close it. */
class PopupDialogActivity : Activity() {
    /**
     * Set by injectPopupDialog in onCreate, and read only after it.
     */
    lateinit var jsonMapper: JsonMapper
    lateinit var actionEnvironment: ActionEnvironment
    lateinit var postOffice: PostOffice
    lateinit var imageDownloader: ImageDownloader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a registered NotificationInjector, the activity closes at once, since its
        // lateinit fields would stay unset.
        val injector = ServiceLocator.instance[NotificationInjector::class.java] ?: return finish()
        injector.injectPopupDialog(this)
        setContentView(R.layout.brimevio_dialog)
        // Both extras are required: a missing one throws at !!. The cast on the next line throws
        // ClassCastException if the stored handler is another action type.
        val message = NotificationMessageJsonAdapter(jsonMapper.moshi).fromJson(intent.getStringExtra(EXTRA_MESSAGE)!!)!!
        val dialog = jsonMapper.adapter(ActionHandler::class.java).fromJson(intent.getStringExtra(EXTRA_DIALOG)!!) as DialogAction
        findViewById<TextView>(R.id.brimevioDialogTitleTv)!!.text = dialog.title
        findViewById<TextView>(R.id.brimevioDialogContentTv)!!.text = dialog.content
        findViewById<Button>(R.id.brimevioDialogOkBtn)!!.apply {
            // A null okText keeps the layout's own button text, and cancelText does the same for
            // Cancel.
            dialog.okText?.let { text = it }
            setOnClickListener {
                // The OK action's callable is subscribed on cpuThread, with errors logged under
                // "Notification". finish runs right away without waiting for it, and with no
                // okAction, OK only closes the dialog.
                dialog.okAction?.createCallable(ActionContext(message, actionEnvironment.context, actionEnvironment.moshi))
                        ?.subscribeOn(SchedulerProvider.cpuThread)?.subscribeLogged("Notification")
                finish()
            }
        }
        findViewById<Button>(R.id.brimevioDialogCancelBtn)!!.apply {
            dialog.cancelText?.let { text = it }
            setOnClickListener { finish() }
        }
        findViewById<ImageView>(R.id.brimevioCloseIV)!!.setOnClickListener { finish() }
        val image = findViewById<ImageView>(R.id.brimevioDialogIV)!!
        // Without imageUrl, or when the download fails, the image view keeps the visibility the
        // layout gives it. A failure is only logged.
        dialog.imageUrl?.let { url ->
            CryptUtils.runTask {
                try {
                    val bitmap = imageDownloader.download(url)
                    // The download ran on cpuThread, so the view is updated back on the UI thread.
                    runOnUiThread {
                        image.setImageBitmap(bitmap)
                        image.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    Logger.warn("Notification", "Dialog picture not shown", e)
                }
            }
        }
    }

    companion object {
        /**
         * DialogAction.execute writes both extras under these keys.
         */
        const val EXTRA_MESSAGE = "brimevio_message"
        const val EXTRA_DIALOG = "brimevio_dialog"
    }
}
