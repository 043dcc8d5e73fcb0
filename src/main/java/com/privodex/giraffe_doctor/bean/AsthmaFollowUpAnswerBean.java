/*
 * Holds a list of question answers, each of which is a list of content strings wrapped in
 * QuestionContent, so reaching one text takes getResult().get(i).getAnswer().get(j).getContent().
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AsthmaFollowUpAnswerBean {

    private List<QuestionAnswer> result;

    public List<QuestionAnswer> getResult() {
        return result;
    }

    public static class QuestionAnswer {

        private List<QuestionContent> answer;

        public List<QuestionContent> getAnswer() {
            return answer;
        }
    }

    public static class QuestionContent {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
