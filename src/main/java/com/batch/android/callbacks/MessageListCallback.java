package com.batch.android.callbacks;

import com.batch.android.FailReason;
import com.batch.android.inbox.InboxNotificationContent;

import java.util.List;

/**
 * Callback receiving a list of inbox notifications
 */
public interface MessageListCallback
{
    /**
     * The fetch has successfully completed<br />
     * @param inboxNotifications The fetched notifications
     */
    void onSuccess(List<InboxNotificationContent> inboxNotifications);

    /**
     * The fetch failed to complete<br />
     * @param reason The failure definition
     * @param inboxNotifications The fetched notifications
     */
    void onFailure(FailReason reason, List<InboxNotificationContent> inboxNotifications);

    /**
     * The fetch has completed
     */
    void onComplete();
}
