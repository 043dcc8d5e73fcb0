/*
 * Models one questionnaire's detail: a creation date and a list of questions, each with its text,
 * sort key, type and a list of answers. Every answer can point to a follow-up question, either by
 * id or as an embedded NextQuestionBean, which lists its own NextAnswerBean choices. The chain
 * stops there: NextAnswerBean has no nextQuestion field, so branching deeper than one step cannot
 * be represented in this structure. All values are strings read through getters only.
 */
package com.privodex.giraffe_doctor.bean;

import java.util.List;

public class AsthmaQuestionDetailResBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String createDate;
        private List<QuestionBean> question;

        public String getCreateDate() {
            return createDate;
        }

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public static class QuestionBean {

            private List<AnswerBean> answer;
            private String content;
            /**
             * sort is text, so ordering by it compares characters unless parsed first; for example
             * "10" sorts before "9" as a string.
             */
            private String sort;
            private String type;

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public String getContent() {
                return content;
            }

            public String getSort() {
                return sort;
            }

            public String getType() {
                return type;
            }

            public static class AnswerBean {

                private String answerId;
                private String content;
                /**
                 * isCheck, isNext and score are strings, not booleans or numbers; readers must
                 * compare or parse the text themselves, and a missing value is null rather than
                 * false or 0.
                 */
                private String isCheck;
                private String isNext;
                private String score;
                /**
                 * nextQuestionId and nextQuestion are independent fields; either, both or neither
                 * may be filled, and nothing here checks that the id matches the embedded
                 * question.
                 */
                private String nextQuestionId;
                private String sort;
                private NextQuestionBean nextQuestion;

                public String getAnswerId() {
                    return answerId;
                }

                public String getContent() {
                    return content;
                }

                public String getIsCheck() {
                    return isCheck;
                }

                public String getIsNext() {
                    return isNext;
                }

                public String getScore() {
                    return score;
                }

                public String getNextQuestionId() {
                    return nextQuestionId;
                }

                public String getSort() {
                    return sort;
                }

                public NextQuestionBean getNextQuestion() {
                    return nextQuestion;
                }

                public static class NextQuestionBean {

                    private List<NextAnswerBean> nextAnswer;
                    private String type;
                    private String sort;
                    private String content;

                    public List<NextAnswerBean> getNextAnswer() {
                        return nextAnswer;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getSort() {
                        return sort;
                    }

                    public String getContent() {
                        return content;
                    }

                    /**
                     * Has the same fields as AnswerBean except isNext, nextQuestionId and
                     * nextQuestion, so an answer chosen under a follow-up question carries no
                     * further branch.
                     */
                    public static class NextAnswerBean {

                        private String sort;
                        private String score;
                        private String isCheck;
                        private String content;
                        private String answerId;

                        public String getSort() {
                            return sort;
                        }

                        public String getScore() {
                            return score;
                        }

                        public String getIsCheck() {
                            return isCheck;
                        }

                        public String getContent() {
                            return content;
                        }

                        public String getAnswerId() {
                            return answerId;
                        }
                    }
                }
            }
        }
    }
}
