/*
 * Gson model of the post category answer, a list of categories each holding only its name.
 */
package com.evrivia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The PostCategoryListApi answer: the post categories in server order.
 */
public class CategoryList {

    @Expose
    @SerializedName("PostCategoryList")
    private List<PostCategoryList> PostCategoryList;

    public List<PostCategoryList> getPostCategoryList() {
        // null when the key is missing from the answer.
        return PostCategoryList;
    }

    /**
     * One category; only its name is read from the JSON.
     */
    public static class PostCategoryList {

        @Expose
        @SerializedName("CategoryNm")
        private String CategoryNm;

        public String getCategoryNm() {
            return CategoryNm;
        }
    }
}
