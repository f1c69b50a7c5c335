package topic;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/** Subscribes this install to one push topic once messaging is ready. */
public final class TopicName implements SuccessContinuation<FirebaseMessaging, Void> {
    public final String topic;

    public TopicName(String topic) {
        this.topic = topic;
    }

    @NonNull
    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        return messaging.subscribeToTopic(topic);
    }
}
