/*
 * The outer class declares no members and only namespaces QuestionBean, a question with content,
 * sort, type and a list of AnswerBean options. Each answer carries its text, a score, a selection
 * state and fields that point to a follow-up question, all held as Strings and filled through
 * setters.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class LocalAsthmaQuestionBean {

    public static class QuestionBean {

        private String content;
        private List<AnswerBean> answer;
        /**
         * Kept as a String, so any ordering done on it as text puts "10" before "2".
         */
        private String sort;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        /**
         * Stores the list reference itself, not a copy, so later changes to the caller's list show
         * through getAnswer.
         */
        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class AnswerBean {

            /**
             * Held as a String, not a boolean, so a checked state is tested with equals against
             * text rather than used directly as a condition.
             */
            private String isCheck;
            private String content;
            private String answerId;
            private String isNext;
            private String score;
            private String nextQuestionId;
            private String sort;

            public String getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(String isCheck) {
                this.isCheck = isCheck;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public void setIsNext(String isNext) {
                this.isNext = isNext;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setNextQuestionId(String nextQuestionId) {
                this.nextQuestionId = nextQuestionId;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
