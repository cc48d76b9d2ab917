/*
 * Response whose "result" is an array of messages. Each message holds an id, a title, texts,
 * times, flags and an optional multimedia item. The message type and content type are stored as
 * raw strings and are turned into enums only when their getters are called. As a result, an
 * unexpected value does not fail parsing and only fails on access.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.MessageContentType;
import ir.evsavia.razavi.logic.webservices.enums.MessageType;

public class MessageListModel extends Model {
    @SerializedName("result")
    private MessageListResult[] mResults;

    public MessageListResult[] getResults() {
        return mResults;
    }

    public class MessageListResult {
        @SerializedName("id")
        private long id;
        @SerializedName("title")
        private String title;
        @SerializedName("messageType")
        private String mMessageType;
        @SerializedName("messageContentType")
        private String mMessageContentType;
        @SerializedName("shortDescription")
        private String shortDescription;
        @SerializedName("text")
        private String text;
        /**
         * A long read from "endDate". It is 0 when the key is absent.
         */
        @SerializedName("endDate")
        private long endDate;
        @SerializedName("broadcast")
        private boolean broadcast;
        @SerializedName("active")
        private boolean active;
        @SerializedName("time")
        private long time;
        @SerializedName("seen")
        private boolean seen;
        /**
         * Read from "multiMedia" and exposed as the thumbnail.
         */
        @SerializedName("multiMedia")
        private MultiMedia mThumbnailMultiMedia;

        public long getEndDate() {
            return endDate;
        }

        public long getId() {
            return id;
        }

        /**
         * Enum.valueOf needs an exact constant name. A value that matches no MessageContentType
         * constant throws IllegalArgumentException, and a missing key (null) throws
         * NullPointerException. The conversion runs on every call.
         */
        public MessageContentType getMessageContentType() {
            return MessageContentType.valueOf(mMessageContentType);
        }

        /**
         * Same rule as the content type: the raw "messageType" string must exactly match a
         * MessageType constant name.
         */
        public MessageType getMessageType() {
            return MessageType.valueOf(mMessageType);
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getText() {
            return text;
        }

        public MultiMedia getThumbnailMultiMedia() {
            return mThumbnailMultiMedia;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isBroadcast() {
            return broadcast;
        }

        public boolean isSeen() {
            return seen;
        }

    }
}
