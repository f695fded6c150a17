/*
 * Gson reads the shared-post answer into SharedPostList and its nested PostList rows, each JSON
 * key named by @SerializedName; when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation, only these @Expose fields are read. Nothing here sets or
 * checks a value after parsing, so callers get exactly what the server sent.
 */
package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The InfluencerPostShareListApi answer: the posts the influencer has shared.
 */
public class SharedPostList {

    @Expose
    @SerializedName("PostList")
    private ArrayList<PostList> PostList;

    public ArrayList<PostList> getPostList() {
        return PostList;
    }

    /**
     * One shared post with its payment state. PaymentStatus true = paid; RequestSent true = the
     * influencer has asked for payment.
     */
    public static class PostList {

        @Expose
        @SerializedName("PostId")
        private String PostId;

        @Expose
        @SerializedName("PostTitle")
        private String PostTitle;

        /**
         * Kept as the server's text, so any sum or comparison needs parsing first.
         */
        @Expose
        @SerializedName("PaymentAmount")
        private String PaymentAmount;

        /**
         * A missing PaymentStatus or RequestSent key leaves false, the primitive default.
         */
        @Expose
        @SerializedName("PaymentStatus")
        private boolean PaymentStatus;

        @Expose
        @SerializedName("RequestSent")
        private boolean RequestSent;

        @Expose
        @SerializedName("Picture")
        private String Picture;

        @Expose
        @SerializedName("MediaType")
        private String MediaType;

        public String getPostId() {
            return PostId;
        }

        public String getPostTitle() {
            return PostTitle;
        }

        public String getPaymentAmount() {
            return PaymentAmount;
        }

        public boolean getPaymentStatus() {
            return PaymentStatus;
        }

        public boolean getRequestSent() {
            return RequestSent;
        }

        public String getPicture() {
            return Picture;
        }

        public String getMediaType() {
            return MediaType;
        }
    }
}
