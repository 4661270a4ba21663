/*
 * Plain holder for one feedback message: five string fields, each with a getter and setter, and no
 * logic between them.
 */
package com.elrevia.app.data;

/**
 * One feedback message, kept in Firebase under feedback/{feedbackId}. date is epoch milliseconds in
 * string form.
 */
public class Feedback {
    public String feedbackId, userid, email, feedback, date;

    /**
     * Takes no arguments and sets nothing, so every field stays null until its setter or a bean
     * mapper fills it.
     */
    public Feedback() {

    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
