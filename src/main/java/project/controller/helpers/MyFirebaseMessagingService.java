/*
 * Receives Firebase Cloud Messaging callbacks and passes each one to the SerializerRegistry
 * singleton when it exists, logging whatever is left. Incoming messages go first to
 * registry.handleMessage. Any message it does not claim gets, on Android O and later, the
 * notification channel with id "150" created, and then has its sender and payloads logged. Token
 * refreshes, sent confirmations and send errors are wrapped in SerializerRegistry task objects and
 * handed to CryptUtils.INSTANCE.runTask, and a null registry skips that hand-off. Deleted-message
 * notices are ignored.
 */
package project.controller.helpers;

import app.messaging.serialization.SerializerRegistry;
import common.utils.CryptUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import project.controller.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // When the message is the SDK's, the method returns before creating the channel or
        // logging anything.
        SerializerRegistry registry = SerializerRegistry.getInstance();
        if(registry != null && registry.handleMessage(remoteMessage))
            return;

        // Creating a channel whose id already exists does not add a second one, so repeating this
        // for every message still leaves one channel with id 150; its name and description come
        // from string resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.push_channel_name);
            String description = getString(R.string.push_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("150", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Log.d("MyFirebaseMsgService23", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService23", "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService23", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * The token is logged every time, even when no registry exists to receive it.
     */
    @Override
    public void onNewToken(String token) {
        SerializerRegistry registry = SerializerRegistry.getInstance();
        if (registry != null) CryptUtils.INSTANCE.runTask(new SerializerRegistry.NewToken(registry, token));

        Log.d("MyFirebaseMsgService23", "Refreshed token: " + token);
    }

    @Override
    public void onMessageSent(String msgId) {
        SerializerRegistry registry = SerializerRegistry.getInstance();
        if (registry != null) CryptUtils.INSTANCE.runTask(new SerializerRegistry.MessageSent(registry, msgId));
    }

    @Override
    public void onDeletedMessages() {
        // The SDK keeps nothing to fetch again (FcmService does the same).
    }

    /**
     * The exception goes along unchanged inside the task object, and nothing here logs it.
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        SerializerRegistry registry = SerializerRegistry.getInstance();
        if (registry != null) CryptUtils.INSTANCE.runTask(new SerializerRegistry.SendError(registry, msgId, exception));
    }
}
