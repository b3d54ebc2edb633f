// Stand-in for GeTui's PushManager: keeps the client id, tags and push on/off state in memory
// and hands the client id to the registered intent service, as the push host does after it starts.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final int RESULT_OK = 0;
    private static final int RESULT_NOT_INITIALIZED = 1;
    private static final int RESULT_BAD_TAGS = 2;

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private boolean pushOn;
    private final List<String> tags = new ArrayList<>();
    private Class<? extends GTIntentService> intentServiceClass;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The push service itself is not started here: messages arrive by calling the intent service. */
    public void initialize(Context context, Class<? extends PushService> pushServiceClass) {
        this.context = context.getApplicationContext();
        intentService = null;
        if (clientId == null) {
            // The client id is made locally as 32 hex digits here, while GeTui's SDK receives it
            // from its service after registering.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        pushOn = true;
        deliverClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        intentService = null;
        deliverClientId();
    }

    public void turnOnPush(Context context) {
        // Only a flag changes here; GeTui's turnOnPush and turnOffPush start and stop the push
        // service.
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /** Replaces the tags of this client; 0 when they are taken. */
    public int setTag(Context context, Tag[] tagList, String sn) {
        if (clientId == null) {
            return RESULT_NOT_INITIALIZED;
        }
        if (tagList == null) {
            return RESULT_BAD_TAGS;
        }
        List<String> names = new ArrayList<>();
        for (Tag tag : tagList) {
            if (tag == null || tag.getName() == null || tag.getName().isEmpty()) {
                return RESULT_BAD_TAGS;
            }
            names.add(tag.getName());
        }
        tags.clear();
        tags.addAll(names);
        return RESULT_OK;
    }

    /** Accepted only for a started client with push on and a message that names its task and id. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // Nothing is sent here; GeTui's SDK reports the feedback to its server.
        return clientId != null && pushOn && taskId != null && !taskId.isEmpty()
                && messageId != null && !messageId.isEmpty();
    }

    /** Once both the client and the intent service are known, the intent service gets the client id. */
    private void deliverClientId() {
        if (context == null || intentServiceClass == null) {
            return;
        }
        if (intentService == null) {
            try {
                intentService = intentServiceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + intentServiceClass.getName(), e);
            }
            intentService.attach(context);
            intentService.onCreate();
        }
        GTIntentService service = intentService;
        String cid = clientId;
        new Handler(Looper.getMainLooper()).post(() -> service.onReceiveClientId(context, cid));
    }
}
