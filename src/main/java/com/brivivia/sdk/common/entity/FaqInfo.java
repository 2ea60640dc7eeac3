/*
 * Read-only question-and-answer pair of texts; the shown code never assigns either field.
 */
package com.brivivia.sdk.common.entity;

/**
 * 客服常见问题
 */
public class FaqInfo {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
