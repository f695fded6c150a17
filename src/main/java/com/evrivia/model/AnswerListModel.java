/*
 * Plain holder for one question, its id, a user id and an answer, all strings set and read through
 * accessors.
 */
package com.evrivia.model;

public class AnswerListModel {

    String Question;

    /**
     * The accessor name uses a lowercase i, so bean-style tools see the property as questionid
     * while the field stays QuestionId.
     */
    public String getQuestionid() {
        return QuestionId;
    }

    public void setQuestionid(String questionid) {
        QuestionId = questionid;
    }

    String UserId;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    String QuestionId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    String Answer;
}
