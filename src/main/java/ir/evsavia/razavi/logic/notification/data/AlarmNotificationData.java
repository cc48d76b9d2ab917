/*
 * Turns a reminder's texts into an AlarmContent holding what a messaging-style notification needs:
 * a bot sender, its messages, a conversation title, one timestamp, and the reminders channel's id,
 * name and description from string resources. Callers build it with createAlarmContent and read it
 * back through the getters, and NotificationChannelHelper takes the channel fields from it.
 */
package ir.evsavia.razavi.logic.notification.data;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.evsavia.razavi.R;

/**
 * What a reminder notification shows in messaging style: the app speaks the reminder's title and
 * description as messages in a conversation named after the reminder, on the reminders channel.
 */
public class AlarmNotificationData {
    /**
     * No instances; createAlarmContent is the entry point.
     */
    private AlarmNotificationData() {
    }

    public static AlarmContent createAlarmContent(Context context, String title, String description, String reminderTitle) {
        // The sender is marked as a bot and is the only participant, so every message appears to
        // come from the app.
        Person app = new Person.Builder().setName(context.getString(R.string.notification_reminder_sender)).setBot(true).build();
        long now = System.currentTimeMillis();
        List<NotificationCompat.MessagingStyle.Message> messages = new ArrayList<>();
        // A null or empty title or description adds no message, so the list holds zero, one or two
        // messages, all stamped with the same time.
        if (title != null && !title.isEmpty()) messages.add(new NotificationCompat.MessagingStyle.Message(title, now, app));
        if (description != null && !description.isEmpty()) {
            messages.add(new NotificationCompat.MessagingStyle.Message(description, now, app));
        }
        // Falls back to the title when reminderTitle is null or empty; for example, reminderTitle
        // "" with title "Tea" gives the conversation "Tea".
        String conversation = reminderTitle != null && !reminderTitle.isEmpty() ? reminderTitle : title;
        return new AlarmContent(app, messages, conversation, now,
                context.getString(R.string.notification_channel_reminders_id),
                context.getString(R.string.notification_channel_reminders_name),
                context.getString(R.string.notification_channel_reminders_description));
    }

    public static class AlarmContent {
        private final Person user;
        private final List<NotificationCompat.MessagingStyle.Message> messages;
        private final CharSequence conversationTitle;
        private final long timestamp;
        private final String channelId;
        private final CharSequence channelName;
        private final String channelDescription;

        AlarmContent(Person user, List<NotificationCompat.MessagingStyle.Message> messages, CharSequence conversationTitle,
                     long timestamp, String channelId, CharSequence channelName, String channelDescription) {
            this.user = user;
            // The list is stored as given, so getMessages returns the very list built in
            // createAlarmContent.
            this.messages = messages;
            this.conversationTitle = conversationTitle;
            this.timestamp = timestamp;
            this.channelId = channelId;
            this.channelName = channelName;
            this.channelDescription = channelDescription;
        }

        public Person getUser() {
            return user;
        }

        public List<NotificationCompat.MessagingStyle.Message> getMessages() {
            return messages;
        }

        public CharSequence getConversationTitle() {
            return conversationTitle;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /** The people in the conversation: only the app. */
        public List<Person> getParticipants() {
            // singletonList is immutable, so a caller that wants to add participants must copy it.
            return Collections.singletonList(user);
        }

        public String getChannelId() {
            return channelId;
        }

        public CharSequence getChannelName() {
            return channelName;
        }

        public String getChannelDescription() {
            return channelDescription;
        }
    }
}
