/*
 * A mutable holder for three text values, Message, Status and Type, each read and replaced through
 * its own getter and setter with no checks; all start null.
 */
package com.evrivia.model;

public class InsertPostImage {
    private String Message;

    private String Status;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    private String Type;


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
