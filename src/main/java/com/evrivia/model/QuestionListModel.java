/*
 * Holds one question with an id, the question text, four option texts, an answer, an ordering
 * number and a status flag, each with a plain getter and setter.
 */
package com.evrivia.model;

public class QuestionListModel {

    /**
     * Fields have no access modifier, so any class in com.evrivia.model can read or change them
     * directly, bypassing the setters.
     */
    String Questionid;
    String Question;
    String OptionA;
    String OptionB;
    String OptionC;
    String OptionD;
    /**
     * Answer is a String with no link to OptionA through OptionD; nothing here checks that it
     * matches one of them.
     */
    String Answer;
    /**
     * Primitive int and boolean, so OrderBy is 0 and Status is false until set; Status is never
     * null.
     */
    int OrderBy;
    boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getQuestionid() {
        return Questionid;
    }

    public void setQuestionid(String questionid) {
        Questionid = questionid;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getOptionA() {
        return OptionA;
    }

    public void setOptionA(String optionA) {
        OptionA = optionA;
    }

    public String getOptionB() {
        return OptionB;
    }

    public void setOptionB(String optionB) {
        OptionB = optionB;
    }

    public String getOptionC() {
        return OptionC;
    }

    public void setOptionC(String optionC) {
        OptionC = optionC;
    }

    public String getOptionD() {
        return OptionD;
    }

    public void setOptionD(String optionD) {
        OptionD = optionD;
    }
}
