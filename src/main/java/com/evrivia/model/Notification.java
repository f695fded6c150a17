/*
 * Maps a JSON object whose Pushnotifications array lists entries with Message and MessageDatetime
 * keys into Java objects through Gson annotations; the list is null until it is set or filled.
 */
package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {


    @SerializedName("Pushnotifications")
    @Expose
    private List<Pushnotification> pushnotifications = null;



    public List<Pushnotification> getPushnotifications() {
        return pushnotifications;
    }

    public void setPushnotifications(List<Pushnotification> pushnotifications) {
        this.pushnotifications = pushnotifications;
    }
    /**
     * Inner, not static, so each instance belongs to an enclosing Notification, and code outside
     * must write outer.new Pushnotification() to create one.
     */
    public class Pushnotification {

        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("MessageDatetime")
        @Expose
        private String messageDatetime;


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessageDatetime() {
            return messageDatetime;
        }

        public void setMessageDatetime(String messageDatetime) {
            this.messageDatetime = messageDatetime;
        }

    }

}
