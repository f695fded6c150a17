/*
 * Holds one subscription-list result: a status, a message and a list of plans, each with a price
 * and a time as text plus a post count as an int. Callers fill it through the setters and read the
 * list back. The getter returns the stored list itself, so edits to that list change this object.
 */
package com.evrivia.model;

import java.util.List;

public class AllSubscription {

    private String Status;
    private String Message;
    private List<SubscriptionsListBean> SubscriptionsList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<SubscriptionsListBean> getSubscriptionsList() {
        return SubscriptionsList;
    }

    public void setSubscriptionsList(List<SubscriptionsListBean> subscriptionsList) {
        this.SubscriptionsList = subscriptionsList;
    }

    /**
     * Static, so a plan can be built on its own without an AllSubscription instance around it.
     */
    public static class SubscriptionsListBean {

        private String SubscriptionPrice;
        private String SubscriptionTime;
        /**
         * Primitive, so an unset count reads as 0 rather than null.
         */
        private int NoOfPost;

        public String getSubscriptionPrice() {
            return SubscriptionPrice;
        }

        public void setSubscriptionPrice(String SubscriptionPrice) {
            this.SubscriptionPrice = SubscriptionPrice;
        }

        public String getSubscriptionTime() {
            return SubscriptionTime;
        }

        public void setSubscriptionTime(String SubscriptionTime) {
            this.SubscriptionTime = SubscriptionTime;
        }

        public int getNoOfPost() {
            return NoOfPost;
        }

        public void setNoOfPost(int NoOfPost) {
            this.NoOfPost = NoOfPost;
        }
    }
}
