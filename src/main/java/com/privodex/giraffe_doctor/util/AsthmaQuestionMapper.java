/*
 * Turns a JSON string of stored follow-up answers into a list of thirty-one display questions for
 * a childhood asthma questionnaire. The one static method parses the string with Gson into
 * AsthmaFollowUpAnswerBean and takes its result list. It reads entry k of that list as the stored
 * answers for question k+1 and appends one QuestionBean per question, in order. Questions 2 to 30
 * each get a fixed list of unchecked options, and any stored answer text that equals an option's
 * text exactly flips that option's isCheck to "1". Questions 1 and 31 instead copy the stored text
 * itself, adding a unit or a label, and mark every copied item checked.
 */
package com.privodex.giraffe_doctor.util;

import android.text.TextUtils;

import com.privodex.giraffe_doctor.bean.AsthmaFollowUpAnswerBean;
import com.privodex.giraffe_doctor.bean.LocalAsthmaQuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no fields, so nothing carries over between calls. Each call builds fresh lists,
 * fresh beans and a fresh Gson, which means separate calls cannot affect one another's results.
 */
public class AsthmaQuestionMapper {
    /**
     * Returns the questions in a fixed order, reading stored entries 0 through 30, so the parsed
     * result list must hold at least 31 entries. A shorter list throws IndexOutOfBoundsException
     * at the first missing index, and entries past index 30 are never read. Each entry's answer
     * list must be non-null, because every block takes its size(). Answer items whose content is
     * null or empty are skipped in every block through TextUtils.isEmpty, which treats both null
     * and zero-length text as empty.
     */
    public static List<LocalAsthmaQuestionBean.QuestionBean> buildQuestionList(String jsonStr) {
        // Each block below appends exactly one question. That keeps question n at output index
        // n-1, the same position as the stored entry it was read from, which callers can rely on
        // when pairing the output with the input.
        List<LocalAsthmaQuestionBean.QuestionBean> questionList = new ArrayList<>();
        // A default Gson instance does the parsing and is discarded when the method returns. No
        // type adapters or naming policy are set on it here.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // If gson.fromJson returns null, the getResult call throws a NullPointerException. If getResult
        // returns null, the first historyList.get throws instead. Nothing here catches either one,
        // so the caller gets the exception and never a partly built list.
        List<AsthmaFollowUpAnswerBean.QuestionAnswer> historyList = gson.fromJson(jsonStr, AsthmaFollowUpAnswerBean.class)
                .getResult();
        //第1题
        LocalAsthmaQuestionBean.QuestionBean questionBean1 = new LocalAsthmaQuestionBean.QuestionBean();
        // Unlike the later blocks, question 1 has no preset options. This list receives only the
        // values that were actually stored, one item per non-empty part.
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList = new ArrayList<>();
        // Entry 0 of the stored results holds question 1's answer parts, and they are read by
        // position: position 0 is shown as a number of years (岁) and every later position as
        // months (月).
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList = historyList.get(0).getAnswer();
        questionBean1.setContent("您的孩子第一次出现喘息发作时的年龄？");
        // The loop is index-based rather than for-each because the unit chosen for each part
        // depends on its position i, not on the text it contains.
        for (int i = 0; i < questionContentList.size(); i++) {
            AsthmaFollowUpAnswerBean.QuestionContent questionContent = questionContentList.get(i);
            // An empty or null part is dropped, so a blank years field produces no '岁' item at
            // all. Example: parts ["", "8"] give one answer, "8月". Parts ["2", ""] give only "2岁".
            // Parts ["2", "8"] give "2岁" followed by "8月", in that order.
            if (!TextUtils.isEmpty(questionContent.getContent())) {
                LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
                // Only position 0 gets '岁'. Positions 1, 2 and beyond all take '月', so a third
                // part such as "5" would also be shown as "5月". The stored text is appended as is,
                // with no parsing or range check, so "2.5" becomes "2.5岁".
                if (i == 0) {
                    answerBean.setContent(questionContent.getContent() + "岁");
                } else {
                    answerBean.setContent(questionContent.getContent() + "月");
                }
                // Entered values are shown as chosen answers, so every item built here carries the
                // string flag "1". The fixed-option blocks below start their options at "0" and
                // raise only the matched ones to "1".
                answerBean.setIsCheck("1");
                answerBeanList.add(answerBean);
            }
        }
        // If every part was empty, question 1 is still added, with an empty answer list. The
        // output therefore keeps its 31 questions even when this answer was never filled in.
        questionBean1.setAnswer(answerBeanList);
        questionList.add(questionBean1);
        //第2题
        LocalAsthmaQuestionBean.QuestionBean questionBean2 = new LocalAsthmaQuestionBean.QuestionBean();
        // Each fixed-option block builds its own list and its own option beans. Marking an option
        // in one question can never show up as a mark in another question, even where two
        // questions use the same option texts.
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList2 = new ArrayList<>();
        // Question 2's stored answers are entry 1. The six options built next must match those
        // stored strings character for character, because selection is found with String.equals
        // and not by number or range.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList2 = historyList.get(1).getAnswer();
        questionBean2.setContent("您的孩子在开始长期规范化治疗或确诊为哮喘前共有几次喘息发作？");
        // Every option starts unchecked. Options keep the order they are added in, from the lowest
        // range to the highest, and that order is the order the caller receives.
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean1_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean1_1.setContent("1-2次");
        answerBean1_1.setIsCheck("0");
        answerBeanList2.add(answerBean1_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean1_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean1_2.setContent("3-4次");
        answerBean1_2.setIsCheck("0");
        answerBeanList2.add(answerBean1_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean1_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean1_3.setContent("5-7次");
        answerBean1_3.setIsCheck("0");
        answerBeanList2.add(answerBean1_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean1_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean1_4.setContent("8-10次");
        answerBean1_4.setIsCheck("0");
        answerBeanList2.add(answerBean1_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean1_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean1_5.setContent("11次以上");
        answerBean1_5.setIsCheck("0");
        answerBeanList2.add(answerBean1_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean1_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean1_6.setContent("20次以上");
        answerBean1_6.setIsCheck("0");
        answerBeanList2.add(answerBean1_6);
        // Marks the chosen options. Each non-empty stored text is compared with every option, and
        // an exact match sets isCheck to "1". Example: stored ["3-4次"] checks only the second
        // option. Stored text that matches no option, such as "3～4次" or "3-4次 " with a trailing
        // space, is ignored without any error, and the question is then shown with nothing
        // checked.
        for (int i = 0; i < questionContentList2.size(); i++) {
            String content = questionContentList2.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                // The inner loop does not stop at the first match. No option text repeats within
                // any one list in this method, so a given stored string can check at most one
                // option per question.
                for (int j = 0; j < answerBeanList2.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList2.get(j);
                    // content is known to be non-null here, so calling equals on it, rather than
                    // on the option's text, cannot throw.
                    if (content.equals(answerBean.getContent())) {
                        // Setting the flag is idempotent. A duplicate stored answer sets the same
                        // option to "1" again, and nothing in this method resets a flag to "0", so
                        // several different stored answers leave several options checked.
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        // The question takes the whole option list, checked and unchecked alike, so the caller can
        // show the options that were not chosen alongside the chosen one.
        questionBean2.setAnswer(answerBeanList2);
        questionList.add(questionBean2);
        //第3题
        LocalAsthmaQuestionBean.QuestionBean questionBean3 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList3 = new ArrayList<>();
        // Entry 2 feeds question 3, on episodes of marked shortness of breath. Its eight options
        // are the counts 0 through 5 followed by two open-ended bands.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList3 = historyList.get(2).getAnswer();
        questionBean3.setContent("在既往哮喘发作中，出现明显气急、呼吸困难有几次？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_1.setContent("0次");
        answerBean2_1.setIsCheck("0");
        answerBeanList3.add(answerBean2_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_2.setContent("1次");
        answerBean2_2.setIsCheck("0");
        answerBeanList3.add(answerBean2_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_3.setContent("2次");
        answerBean2_3.setIsCheck("0");
        answerBeanList3.add(answerBean2_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_4.setContent("3次");
        answerBean2_4.setIsCheck("0");
        answerBeanList3.add(answerBean2_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_5.setContent("4次");
        answerBean2_5.setIsCheck("0");
        answerBeanList3.add(answerBean2_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_6.setContent("5次");
        answerBean2_6.setIsCheck("0");
        answerBeanList3.add(answerBean2_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // "6次以上" and "10次以上" are separate options. Because matching is exact, a stored "10次以上"
        // checks only the last option and not the 'six or more' option as well.
        answerBean2_7.setContent("6次以上");
        answerBean2_7.setIsCheck("0");
        answerBeanList3.add(answerBean2_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean2_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean2_8.setContent("10次以上");
        answerBean2_8.setIsCheck("0");
        answerBeanList3.add(answerBean2_8);
        // Example: stored ["0次"] checks the first of the eight options. Stored ["0"], without the
        // unit 次, matches nothing, and question 3 is shown with every option unchecked.
        for (int i = 0; i < questionContentList3.size(); i++) {
            String content = questionContentList3.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList3.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList3.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        // With no match at all, the question still carries all eight options, each left at "0".
        questionBean3.setAnswer(answerBeanList3);
        questionList.add(questionBean3);
        //第4题
        LocalAsthmaQuestionBean.QuestionBean questionBean4 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList4 = new ArrayList<>();
        // Entry 3 feeds question 4, on episodes with cyanosis that needed oxygen. The option texts
        // are the same eight counts as in question 3, but built as separate bean objects.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList4 = historyList.get(3).getAnswer();
        questionBean4.setContent("在既往哮喘发作中，出现面色青紫，血氧饱和度明显下降，需要吸氧治疗有几次？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_1.setContent("0次");
        answerBean3_1.setIsCheck("0");
        answerBeanList4.add(answerBean3_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_2.setContent("1次");
        answerBean3_2.setIsCheck("0");
        answerBeanList4.add(answerBean3_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_3.setContent("2次");
        answerBean3_3.setIsCheck("0");
        answerBeanList4.add(answerBean3_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_4.setContent("3次");
        answerBean3_4.setIsCheck("0");
        answerBeanList4.add(answerBean3_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_5.setContent("4次");
        answerBean3_5.setIsCheck("0");
        answerBeanList4.add(answerBean3_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_6.setContent("5次");
        answerBean3_6.setIsCheck("0");
        answerBeanList4.add(answerBean3_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_7.setContent("6次以上");
        answerBean3_7.setIsCheck("0");
        answerBeanList4.add(answerBean3_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean3_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean3_8.setContent("10次以上");
        answerBean3_8.setIsCheck("0");
        answerBeanList4.add(answerBean3_8);
        // Example: stored ["2次"] flips answerBean3_3 to "1" and leaves the other seven options at
        // "0".
        for (int i = 0; i < questionContentList4.size(); i++) {
            String content = questionContentList4.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList4.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList4.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean4.setAnswer(answerBeanList4);
        questionList.add(questionBean4);
        //第5题
        LocalAsthmaQuestionBean.QuestionBean questionBean5 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList5 = new ArrayList<>();
        // Entry 4 feeds question 5, on episodes of respiratory failure that needed intubation and
        // a ventilator. It again has its own copy of the eight count options.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList5 = historyList.get(4).getAnswer();
        questionBean5.setContent("在既往哮喘发作中，出现呼吸衰竭而需要气管插管，辅助呼吸机治疗有几次？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_1.setContent("0次");
        answerBean4_1.setIsCheck("0");
        answerBeanList5.add(answerBean4_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_2.setContent("1次");
        answerBean4_2.setIsCheck("0");
        answerBeanList5.add(answerBean4_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_3.setContent("2次");
        answerBean4_3.setIsCheck("0");
        answerBeanList5.add(answerBean4_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_4.setContent("3次");
        answerBean4_4.setIsCheck("0");
        answerBeanList5.add(answerBean4_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_5.setContent("4次");
        answerBean4_5.setIsCheck("0");
        answerBeanList5.add(answerBean4_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_6.setContent("5次");
        answerBean4_6.setIsCheck("0");
        answerBeanList5.add(answerBean4_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_7.setContent("6次以上");
        answerBean4_7.setIsCheck("0");
        answerBeanList5.add(answerBean4_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean4_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean4_8.setContent("10次以上");
        answerBean4_8.setIsCheck("0");
        answerBeanList5.add(answerBean4_8);
        // Example: stored ["1次", "1次"] sets the second option twice, which still leaves exactly
        // one checked option. Stored [""] is skipped by the empty check, and nothing is checked.
        for (int i = 0; i < questionContentList5.size(); i++) {
            String content = questionContentList5.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList5.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList5.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean5.setAnswer(answerBeanList5);
        questionList.add(questionBean5);
        //第6题
        LocalAsthmaQuestionBean.QuestionBean questionBean6 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList6 = new ArrayList<>();
        // Entry 5 feeds question 6, on likely triggers, whose text says several answers may be
        // chosen. The twelve options are long sentences, and a stored answer checks one only when
        // it repeats that sentence exactly, including its full-width punctuation.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList6 = historyList.get(5).getAnswer();
        questionBean6.setContent("在日常观察中，您孩子的哮喘最可能的诱发因素是什么？(可多选)");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_1.setContent("感冒、气管炎、肺炎等呼吸道疾病诱发气喘");
        answerBean5_1.setIsCheck("0");
        answerBeanList6.add(answerBean5_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_2.setContent("吸入冷空气诱发气喘");
        answerBean5_2.setIsCheck("0");
        answerBeanList6.add(answerBean5_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_3.setContent("季节转换，尤其是秋冬季或春季出现气喘");
        answerBean5_3.setIsCheck("0");
        answerBeanList6.add(answerBean5_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_4.setContent("空气污染，当PM2.5浓度增高或明显雾霾天诱发气喘");
        answerBean5_4.setIsCheck("0");
        answerBeanList6.add(answerBean5_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_5.setContent("运动、跑步、上楼、登山等运动后出现咳嗽/气喘");
        answerBean5_5.setIsCheck("0");
        answerBeanList6.add(answerBean5_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_6.setContent("尘螨，日常生活中进入有地毯的环境，接触到羽毛枕或灰尘、家中大扫除，、进入空调房间就会打喷嚏/咳嗽");
        answerBean5_6.setIsCheck("0");
        answerBeanList6.add(answerBean5_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_7.setContent("花粉，外出吸入柳絮或其他植物出现咳嗽/气喘");
        answerBean5_7.setIsCheck("0");
        answerBeanList6.add(answerBean5_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_8.setContent("动物变应原，接触宠物后出现打喷嚏/咳嗽");
        answerBean5_8.setIsCheck("0");
        answerBeanList6.add(answerBean5_8);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_9 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_9.setContent("日常生活中吸入刺激性或有害气体，如烟草、烟雾、异味出现打喷嚏/咳嗽/气喘");
        answerBean5_9.setIsCheck("0");
        answerBeanList6.add(answerBean5_9);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_10 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_10.setContent("食物因素，吃海鲜、芒果等可疑的食物诱发气喘");
        answerBean5_10.setIsCheck("0");
        answerBeanList6.add(answerBean5_10);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_11 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean5_11.setContent("精神因素，情绪变化、受到家长或老师的指责出现不愉快的心境时可能会诱发气喘");
        answerBean5_11.setIsCheck("0");
        answerBeanList6.add(answerBean5_11);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean5_12 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // '说不清楚' (can't tell) is an ordinary option here. Nothing stops it from being checked
        // together with specific triggers if both texts are stored.
        answerBean5_12.setContent("说不清楚");
        answerBean5_12.setIsCheck("0");
        answerBeanList6.add(answerBean5_12);
        // Multi-select works through the same loop as the single-answer questions: every stored
        // text that equals an option checks it. Example: stored ["吸入冷空气诱发气喘", "说不清楚"] checks the
        // second and the twelfth options and leaves the other ten at "0".
        for (int i = 0; i < questionContentList6.size(); i++) {
            String content = questionContentList6.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList6.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList6.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean6.setAnswer(answerBeanList6);
        questionList.add(questionBean6);
        //第7题
        LocalAsthmaQuestionBean.QuestionBean questionBean7 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList7 = new ArrayList<>();
        // Entry 6 feeds question 7, on the response to bronchodilator treatment. Its text also
        // marks it multi-select, and it has six options, the last again '说不清楚'.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList7 = historyList.get(6).getAnswer();
        questionBean7.setContent("您的孩子哮喘发作后，对支气管扩张剂的治疗反应如何？(可多选)");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean6_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // The option texts mix ASCII parentheses with full-width commas and colons. Stored answers
        // must use the same characters, since equals compares exact characters, and a full-width
        // parenthesis in the stored text would fail to match.
        answerBean6_1.setContent("雾化吸入治疗(特布他林，可比特)或气雾剂吸入治疗(万托林，沙丁胺醇)可以使气喘得到缓解");
        answerBean6_1.setIsCheck("0");
        answerBeanList7.add(answerBean6_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean6_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean6_2.setContent("口服支气管扩张剂可以使气喘得到缓解，比如:美普清、爱纳灵、易坦静、舒喘灵、博利康尼");
        answerBean6_2.setIsCheck("0");
        answerBeanList7.add(answerBean6_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean6_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean6_3.setContent("每次都需要补液才能缓解气喘症状");
        answerBean6_3.setIsCheck("0");
        answerBeanList7.add(answerBean6_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean6_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean6_4.setContent("目前的所有治疗(包括雾化、口服、补液)都很难有效缓解气喘症状");
        answerBean6_4.setIsCheck("0");
        answerBeanList7.add(answerBean6_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean6_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean6_5.setContent("不需要药物，可以自行缓解");
        answerBean6_5.setIsCheck("0");
        answerBeanList7.add(answerBean6_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean6_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean6_6.setContent("说不清楚");
        answerBean6_6.setIsCheck("0");
        answerBeanList7.add(answerBean6_6);
        // Example: stored ["不需要药物，可以自行缓解"] checks option 5 only. Adding "说不清楚" to the stored list
        // would check option 6 as well.
        for (int i = 0; i < questionContentList7.size(); i++) {
            String content = questionContentList7.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList7.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList7.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean7.setAnswer(answerBeanList7);
        questionList.add(questionBean7);
        //第8题
        LocalAsthmaQuestionBean.QuestionBean questionBean8 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList8 = new ArrayList<>();
        // Entry 7 feeds question 8, a yes/no question on eczema or atopic dermatitis, with '是'
        // (yes) first and '否' (no) second.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList8 = historyList.get(7).getAnswer();
        questionBean8.setContent("您的孩子是否有湿疹/奶藓，或医生诊断的特应性皮炎？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean7_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean7_1.setContent("是");
        answerBean7_1.setIsCheck("0");
        answerBeanList8.add(answerBean7_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean7_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean7_2.setContent("否");
        answerBean7_2.setIsCheck("0");
        answerBeanList8.add(answerBean7_2);
        // If both '是' and '否' are stored, both options end up checked, because the loop does not
        // enforce a single answer. If neither is stored, both stay at "0".
        for (int i = 0; i < questionContentList8.size(); i++) {
            String content = questionContentList8.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList8.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList8.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean8.setAnswer(answerBeanList8);
        questionList.add(questionBean8);
        //第9题
        LocalAsthmaQuestionBean.QuestionBean questionBean9 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList9 = new ArrayList<>();
        // Entry 8 feeds question 9, on allergic-rhinitis symptoms, using the same yes/no pair as
        // question 8 in fresh beans.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList9 = historyList.get(8).getAnswer();
        questionBean9.setContent("您的孩子是否经常有鼻塞、鼻痒、流鼻涕、打喷嚏的现象，或医生诊断的过敏性鼻炎？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean8_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean8_1.setContent("是");
        answerBean8_1.setIsCheck("0");
        answerBeanList9.add(answerBean8_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean8_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean8_2.setContent("否");
        answerBean8_2.setIsCheck("0");
        answerBeanList9.add(answerBean8_2);
        // Example: stored ["否"] leaves answerBean8_1 at "0" and sets answerBean8_2 to "1".
        for (int i = 0; i < questionContentList9.size(); i++) {
            String content = questionContentList9.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList9.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList9.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean9.setAnswer(answerBeanList9);
        questionList.add(questionBean9);
        //第10题
        LocalAsthmaQuestionBean.QuestionBean questionBean10 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList10 = new ArrayList<>();
        // Entry 9 feeds question 10, on a known food or drug allergy, again as a yes/no pair.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList10 = historyList.get(9).getAnswer();
        questionBean10.setContent("您的孩子是否有明确的食物或药物过敏？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean9_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean9_1.setContent("是");
        answerBean9_1.setIsCheck("0");
        answerBeanList10.add(answerBean9_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean9_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean9_2.setContent("否");
        answerBean9_2.setIsCheck("0");
        answerBeanList10.add(answerBean9_2);
        // A stored answer such as '是的' or 'yes' matches neither option. Only the exact single
        // characters '是' and '否' are recognised.
        for (int i = 0; i < questionContentList10.size(); i++) {
            String content = questionContentList10.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList10.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList10.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean10.setAnswer(answerBeanList10);
        questionList.add(questionBean10);
        //第11题
        LocalAsthmaQuestionBean.QuestionBean questionBean11 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList11 = new ArrayList<>();
        // Entry 10 feeds question 11, on the mother's allergic diseases (multi-select): dermatitis
        // or hives, allergic rhinitis, asthma, or '无' (none).
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList11 = historyList.get(10).getAnswer();
        questionBean11.setContent("孩子的母亲是否有以下过敏性疾病？(可多选)");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean10_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean10_1.setContent("特应性皮炎或荨麻疹");
        answerBean10_1.setIsCheck("0");
        answerBeanList11.add(answerBean10_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean10_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean10_2.setContent("过敏性鼻炎");
        answerBean10_2.setIsCheck("0");
        answerBeanList11.add(answerBean10_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean10_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean10_3.setContent("哮喘");
        answerBean10_3.setIsCheck("0");
        answerBeanList11.add(answerBean10_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean10_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean10_4.setContent("无");
        answerBean10_4.setIsCheck("0");
        answerBeanList11.add(answerBean10_4);
        // Example: stored ["过敏性鼻炎", "哮喘"] checks options 2 and 3. '无' is checked only if it is
        // stored literally; it is not inferred from an empty answer list.
        for (int i = 0; i < questionContentList11.size(); i++) {
            String content = questionContentList11.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList11.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList11.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean11.setAnswer(answerBeanList11);
        questionList.add(questionBean11);
        //第12题
        LocalAsthmaQuestionBean.QuestionBean questionBean12 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList12 = new ArrayList<>();
        // Entry 11 feeds question 12, the father's version of question 11, with the same four
        // option texts in new beans.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList12 = historyList.get(11).getAnswer();
        questionBean12.setContent("孩子的父亲是否有以下过敏性疾病？(可多选)");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean11_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean11_1.setContent("特应性皮炎或荨麻疹");
        answerBean11_1.setIsCheck("0");
        answerBeanList12.add(answerBean11_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean11_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean11_2.setContent("过敏性鼻炎");
        answerBean11_2.setIsCheck("0");
        answerBeanList12.add(answerBean11_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean11_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean11_3.setContent("哮喘");
        answerBean11_3.setIsCheck("0");
        answerBeanList12.add(answerBean11_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean11_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean11_4.setContent("无");
        answerBean11_4.setIsCheck("0");
        answerBeanList12.add(answerBean11_4);
        // The mother's and father's answers are matched independently. The same stored text in
        // entry 10 and entry 11 checks the matching option in both questions, each on its own
        // bean.
        for (int i = 0; i < questionContentList12.size(); i++) {
            String content = questionContentList12.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList12.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList12.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean12.setAnswer(answerBeanList12);
        questionList.add(questionBean12);
        //第13题
        LocalAsthmaQuestionBean.QuestionBean questionBean13 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList13 = new ArrayList<>();
        // Entry 12 feeds question 13, on smoking in the rooms the child uses, in cigarettes per
        // day: none, under 1, 1 to 5, or over 5.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList13 = historyList.get(12).getAnswer();
        questionBean13.setContent("是否有人在您孩子经常活动或休息房间吸烟？频率为:");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean12_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean12_1.setContent("无");
        answerBean12_1.setIsCheck("0");
        answerBeanList13.add(answerBean12_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean12_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // The '<' and '>' signs are part of the option text, so a stored "1支/天" without the sign
        // matches nothing.
        answerBean12_2.setContent("<1支/天");
        answerBean12_2.setIsCheck("0");
        answerBeanList13.add(answerBean12_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean12_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean12_3.setContent("1-5支/天");
        answerBean12_3.setIsCheck("0");
        answerBeanList13.add(answerBean12_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean12_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean12_4.setContent(">5支/天");
        answerBean12_4.setIsCheck("0");
        answerBeanList13.add(answerBean12_4);
        // Example: stored [">5支/天"] checks the fourth option.
        for (int i = 0; i < questionContentList13.size(); i++) {
            String content = questionContentList13.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList13.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList13.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean13.setAnswer(answerBeanList13);
        questionList.add(questionBean13);
        //第14题
        LocalAsthmaQuestionBean.QuestionBean questionBean14 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList14 = new ArrayList<>();
        // Entry 13 feeds question 14, on the child's contact with smokers anywhere, in hours per
        // day, with five bands from none to over 8.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList14 = historyList.get(13).getAnswer();
        questionBean14.setContent("是否有吸烟者接触您的孩子(无论吸烟者在何处吸烟)？频率为:");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean13_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean13_1.setContent("无");
        answerBean13_1.setIsCheck("0");
        answerBeanList14.add(answerBean13_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean13_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean13_2.setContent("<1小时/天");
        answerBean13_2.setIsCheck("0");
        answerBeanList14.add(answerBean13_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean13_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean13_3.setContent("1-4小时/天");
        answerBean13_3.setIsCheck("0");
        answerBeanList14.add(answerBean13_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean13_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean13_4.setContent("4-8小时/天");
        answerBean13_4.setIsCheck("0");
        answerBeanList14.add(answerBean13_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean13_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean13_5.setContent(">8小时/天");
        answerBean13_5.setIsCheck("0");
        answerBeanList14.add(answerBean13_5);
        // Example: stored ["1-4小时/天"] checks the third option. The bands share an endpoint ('1-4'
        // and '4-8'), but the code matches text, not numbers, so that overlap never decides
        // anything here.
        for (int i = 0; i < questionContentList14.size(); i++) {
            String content = questionContentList14.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList14.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList14.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean14.setAnswer(answerBeanList14);
        questionList.add(questionBean14);
        //第15题
        LocalAsthmaQuestionBean.QuestionBean questionBean15 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList15 = new ArrayList<>();
        // Entry 14 feeds question 15, a yes/no question on family members kept from normal work by
        // the child's asthma.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList15 = historyList.get(14).getAnswer();
        questionBean15.setContent("您或您的家人是否因为孩子的哮喘常年不能正常工作？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean14_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean14_1.setContent("是");
        answerBean14_1.setIsCheck("0");
        answerBeanList15.add(answerBean14_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean14_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean14_2.setContent("否");
        answerBean14_2.setIsCheck("0");
        answerBeanList15.add(answerBean14_2);
        // Example: stored ["是"] checks answerBean14_1. Any stored text other than the two exact
        // characters leaves both options at "0".
        for (int i = 0; i < questionContentList15.size(); i++) {
            String content = questionContentList15.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList15.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList15.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean15.setAnswer(answerBeanList15);
        questionList.add(questionBean15);
        //第16题
        LocalAsthmaQuestionBean.QuestionBean questionBean16 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList16 = new ArrayList<>();
        // Entry 15 feeds question 16, on missed or exempted physical-education classes. The text
        // limits it to children over 7, but no age check happens here: whatever is stored is
        // matched.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList16 = historyList.get(15).getAnswer();
        questionBean16.setContent("您的孩子是否因为哮喘而影响体育课或免修该课程？（7岁以上儿童填写）");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean15_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean15_1.setContent("是");
        answerBean15_1.setIsCheck("0");
        answerBeanList16.add(answerBean15_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean15_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean15_2.setContent("否");
        answerBean15_2.setIsCheck("0");
        answerBeanList16.add(answerBean15_2);
        // If the stored answer list is empty or holds only empty strings, the loop checks nothing.
        // The question is still added, with '是' and '否' both unchecked.
        for (int i = 0; i < questionContentList16.size(); i++) {
            String content = questionContentList16.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList16.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList16.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean16.setAnswer(answerBeanList16);
        questionList.add(questionBean16);
        //第17题
        LocalAsthmaQuestionBean.QuestionBean questionBean17 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList17 = new ArrayList<>();
        // Entry 16 feeds question 17, on suspension from school or repeating a grade. It is also
        // labelled for children over 7 and is likewise matched without any age check.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList17 = historyList.get(16).getAnswer();
        questionBean17.setContent("您的孩子是否因为哮喘导致停学或留级？（7岁以上儿童填写）");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean16_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean16_1.setContent("是");
        answerBean16_1.setIsCheck("0");
        answerBeanList17.add(answerBean16_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean16_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean16_2.setContent("否");
        answerBean16_2.setIsCheck("0");
        answerBeanList17.add(answerBean16_2);
        // Example: stored ["否"] checks answerBean16_2 only.
        for (int i = 0; i < questionContentList17.size(); i++) {
            String content = questionContentList17.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList17.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList17.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean17.setAnswer(answerBeanList17);
        questionList.add(questionBean17);
        //第18题
        LocalAsthmaQuestionBean.QuestionBean questionBean18 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList18 = new ArrayList<>();
        // Entry 17 feeds question 18, on hospital stays in the year before treatment began. It
        // reuses the eight count texts from questions 3 to 5 in its own beans.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList18 = historyList.get(17).getAnswer();
        questionBean18.setContent("在开始长期规范化治疗或确诊为哮喘前1年，您的孩子因为哮喘发作住院有几次？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_1.setContent("0次");
        answerBean17_1.setIsCheck("0");
        answerBeanList18.add(answerBean17_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_2.setContent("1次");
        answerBean17_2.setIsCheck("0");
        answerBeanList18.add(answerBean17_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_3.setContent("2次");
        answerBean17_3.setIsCheck("0");
        answerBeanList18.add(answerBean17_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_4.setContent("3次");
        answerBean17_4.setIsCheck("0");
        answerBeanList18.add(answerBean17_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_5.setContent("4次");
        answerBean17_5.setIsCheck("0");
        answerBeanList18.add(answerBean17_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_6.setContent("5次");
        answerBean17_6.setIsCheck("0");
        answerBeanList18.add(answerBean17_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_7.setContent("6次以上");
        answerBean17_7.setIsCheck("0");
        answerBeanList18.add(answerBean17_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean17_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean17_8.setContent("10次以上");
        answerBean17_8.setIsCheck("0");
        answerBeanList18.add(answerBean17_8);
        // Example: stored ["6次以上"] checks the seventh option only, and "10次以上" stays at "0".
        for (int i = 0; i < questionContentList18.size(); i++) {
            String content = questionContentList18.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList18.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList18.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean18.setAnswer(answerBeanList18);
        questionList.add(questionBean18);
        //第19题
        LocalAsthmaQuestionBean.QuestionBean questionBean19 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList19 = new ArrayList<>();
        // Entry 18 feeds question 19, on respiratory infections in that year. Its seven options
        // are two-count ranges, a different set from question 18, so a stored "1次" matches nothing
        // here.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList19 = historyList.get(18).getAnswer();
        questionBean19.setContent("在开始长期规范化治疗或确诊为哮喘前1年，您的孩子患呼吸道感染(包括感冒、气管炎和肺炎)有几次？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_1.setContent("0次");
        answerBean18_1.setIsCheck("0");
        answerBeanList19.add(answerBean18_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_2.setContent("1-2次");
        answerBean18_2.setIsCheck("0");
        answerBeanList19.add(answerBean18_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_3.setContent("3-4次");
        answerBean18_3.setIsCheck("0");
        answerBeanList19.add(answerBean18_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_4.setContent("5-6次");
        answerBean18_4.setIsCheck("0");
        answerBeanList19.add(answerBean18_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_5.setContent("7-8次");
        answerBean18_5.setIsCheck("0");
        answerBeanList19.add(answerBean18_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_6.setContent("9-10次");
        answerBean18_6.setIsCheck("0");
        answerBeanList19.add(answerBean18_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean18_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean18_7.setContent("11次以上");
        answerBean18_7.setIsCheck("0");
        answerBeanList19.add(answerBean18_7);
        // Example: stored ["5-6次"] checks the fourth option. Stored ["11次以上"] checks the last.
        for (int i = 0; i < questionContentList19.size(); i++) {
            String content = questionContentList19.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList19.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList19.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean19.setAnswer(answerBeanList19);
        questionList.add(questionBean19);
        //第20题
        LocalAsthmaQuestionBean.QuestionBean questionBean20 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList20 = new ArrayList<>();
        // Entry 19 feeds question 20, on days of antibiotic use, with seven bands from 0 days to
        // over two months.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList20 = historyList.get(19).getAnswer();
        questionBean20.setContent("在开始长期规范化治疗或确诊为哮喘的前1年，您的孩子使用抗生素有几天？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean19_1.setContent("0天");
        answerBean19_1.setIsCheck("0");
        answerBeanList20.add(answerBean19_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean19_2.setContent("1-7天");
        answerBean19_2.setIsCheck("0");
        answerBeanList20.add(answerBean19_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean19_3.setContent("8-14天");
        answerBean19_3.setIsCheck("0");
        answerBeanList20.add(answerBean19_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean19_4.setContent("15-21天");
        answerBean19_4.setIsCheck("0");
        answerBeanList20.add(answerBean19_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean19_5.setContent("22-28天");
        answerBean19_5.setIsCheck("0");
        answerBeanList20.add(answerBean19_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // The last two bands switch the unit from 天 (days) to 月 (months). Stored text must use the
        // same unit to match.
        answerBean19_6.setContent("1月以上");
        answerBean19_6.setIsCheck("0");
        answerBeanList20.add(answerBean19_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean19_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean19_7.setContent("2月以上");
        answerBean19_7.setIsCheck("0");
        answerBeanList20.add(answerBean19_7);
        // Example: stored ["8-14天"] checks the third option. Stored ["10天"] falls inside that band
        // as a number but matches nothing, because the comparison is textual.
        for (int i = 0; i < questionContentList20.size(); i++) {
            String content = questionContentList20.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList20.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList20.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean20.setAnswer(answerBeanList20);
        questionList.add(questionBean20);
        //第21题
        LocalAsthmaQuestionBean.QuestionBean questionBean21 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList21 = new ArrayList<>();
        // Entry 20 feeds question 21, on days of work the parents lost, with the same seven band
        // texts as question 20.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList21 = historyList.get(20).getAnswer();
        questionBean21.setContent("在开始长期规范化治疗或确诊为哮喘的前1年，因为孩子患病，父母误工有几天？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_1.setContent("0天");
        answerBean20_1.setIsCheck("0");
        answerBeanList21.add(answerBean20_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_2.setContent("1-7天");
        answerBean20_2.setIsCheck("0");
        answerBeanList21.add(answerBean20_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_3.setContent("8-14天");
        answerBean20_3.setIsCheck("0");
        answerBeanList21.add(answerBean20_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_4.setContent("15-21天");
        answerBean20_4.setIsCheck("0");
        answerBeanList21.add(answerBean20_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_5.setContent("22-28天");
        answerBean20_5.setIsCheck("0");
        answerBeanList21.add(answerBean20_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_6.setContent("1月以上");
        answerBean20_6.setIsCheck("0");
        answerBeanList21.add(answerBean20_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean20_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean20_7.setContent("2月以上");
        answerBean20_7.setIsCheck("0");
        answerBeanList21.add(answerBean20_7);
        // Example: stored ["1月以上"] checks the sixth option.
        for (int i = 0; i < questionContentList21.size(); i++) {
            String content = questionContentList21.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList21.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList21.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean21.setAnswer(answerBeanList21);
        questionList.add(questionBean21);
        //第22题
        LocalAsthmaQuestionBean.QuestionBean questionBean22 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList22 = new ArrayList<>();
        // Entry 21 feeds question 22, on missed school or kindergarten days. It is labelled for
        // children over 3 but uses the same seven day bands, with no age check in this code.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList22 = historyList.get(21).getAnswer();
        questionBean22.setContent("在开始长期规范化治疗或确诊为哮喘的前1年，因为孩子患病，孩子缺课或幼儿园缺勤有几天？(3岁以上儿童填写)");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_1.setContent("0天");
        answerBean21_1.setIsCheck("0");
        answerBeanList22.add(answerBean21_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_2.setContent("1-7天");
        answerBean21_2.setIsCheck("0");
        answerBeanList22.add(answerBean21_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_3.setContent("8-14天");
        answerBean21_3.setIsCheck("0");
        answerBeanList22.add(answerBean21_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_4.setContent("15-21天");
        answerBean21_4.setIsCheck("0");
        answerBeanList22.add(answerBean21_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_5.setContent("22-28天");
        answerBean21_5.setIsCheck("0");
        answerBeanList22.add(answerBean21_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_6.setContent("1月以上");
        answerBean21_6.setIsCheck("0");
        answerBeanList22.add(answerBean21_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean21_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean21_7.setContent("2月以上");
        answerBean21_7.setIsCheck("0");
        answerBeanList22.add(answerBean21_7);
        // Example: stored ["0天"] checks the first option. An empty stored list leaves all seven
        // options unchecked.
        for (int i = 0; i < questionContentList22.size(); i++) {
            String content = questionContentList22.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList22.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList22.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean22.setAnswer(answerBeanList22);
        questionList.add(questionBean22);
        //第23题
        LocalAsthmaQuestionBean.QuestionBean questionBean23 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList23 = new ArrayList<>();
        // Entry 22 feeds question 23, on the average round trip to hospital, with ten bands from
        // under 30 minutes to over 8 hours.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList23 = historyList.get(22).getAnswer();
        questionBean23.setContent("在开始长期规范化治疗或确诊为哮喘的前1年，带孩子到医院看病，每次往返医院的平均时间是多少？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_1.setContent("30分钟以内");
        answerBean22_1.setIsCheck("0");
        answerBeanList23.add(answerBean22_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_2.setContent("30分钟-1小时");
        answerBean22_2.setIsCheck("0");
        answerBeanList23.add(answerBean22_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_3.setContent("1-2小时");
        answerBean22_3.setIsCheck("0");
        answerBeanList23.add(answerBean22_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_4.setContent("2-3小时");
        answerBean22_4.setIsCheck("0");
        answerBeanList23.add(answerBean22_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_5.setContent("3-4小时");
        answerBean22_5.setIsCheck("0");
        answerBeanList23.add(answerBean22_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_6.setContent("4-5小时");
        answerBean22_6.setIsCheck("0");
        answerBeanList23.add(answerBean22_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_7.setContent("5-6小时");
        answerBean22_7.setIsCheck("0");
        answerBeanList23.add(answerBean22_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_8.setContent("6-7小时");
        answerBean22_8.setIsCheck("0");
        answerBeanList23.add(answerBean22_8);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_9 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_9.setContent("7-8小时");
        answerBean22_9.setIsCheck("0");
        answerBeanList23.add(answerBean22_9);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean22_10 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean22_10.setContent("8小时以上");
        answerBean22_10.setIsCheck("0");
        answerBeanList23.add(answerBean22_10);
        // Example: stored ["2-3小时"] checks the fourth option. A stored "30分钟" matches neither the
        // first nor the second option, although both of their texts contain it.
        for (int i = 0; i < questionContentList23.size(); i++) {
            String content = questionContentList23.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList23.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList23.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean23.setAnswer(answerBeanList23);
        questionList.add(questionBean23);
        //第24题
        LocalAsthmaQuestionBean.QuestionBean questionBean24 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList24 = new ArrayList<>();
        // Entry 23 feeds question 24, on the total medical cost in the year before treatment. The
        // question text tells the user how to work out the total; this code only shows that text
        // and does no arithmetic.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList24 = historyList.get(23).getAnswer();
        questionBean24.setContent("在开始长期规范化治疗或确诊为哮喘的前1年，因为孩子患病，总的医疗费用是多少(包括医保部分，上海儿童门诊医保比例为50%，总费用为实际付出费用*2)？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_1.setContent("1000元以下");
        answerBean23_1.setIsCheck("0");
        answerBeanList24.add(answerBean23_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_2.setContent("1000-1999元");
        answerBean23_2.setIsCheck("0");
        answerBeanList24.add(answerBean23_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_3.setContent("2000-4999元");
        answerBean23_3.setIsCheck("0");
        answerBeanList24.add(answerBean23_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_4.setContent("5000-9999元");
        answerBean23_4.setIsCheck("0");
        answerBeanList24.add(answerBean23_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_5.setContent("10000-19999元");
        answerBean23_5.setIsCheck("0");
        answerBeanList24.add(answerBean23_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_6.setContent("20000-29999元");
        answerBean23_6.setIsCheck("0");
        answerBeanList24.add(answerBean23_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_7.setContent("30000-49999元");
        answerBean23_7.setIsCheck("0");
        answerBeanList24.add(answerBean23_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean23_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean23_8.setContent("50000元以上");
        answerBean23_8.setIsCheck("0");
        answerBeanList24.add(answerBean23_8);
        // Example: stored ["5000-9999元"] checks the fourth of the eight options. A plain number
        // such as "6000" matches no band.
        for (int i = 0; i < questionContentList24.size(); i++) {
            String content = questionContentList24.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList24.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList24.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean24.setAnswer(answerBeanList24);
        questionList.add(questionBean24);
        //第25题
        LocalAsthmaQuestionBean.QuestionBean questionBean25 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList25 = new ArrayList<>();
        // Entry 24 feeds question 25, a score of how much rhinitis troubled the child over the
        // past four weeks. The options are the strings "0" through "10", eleven in all.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList25 = historyList.get(24).getAnswer();
        questionBean25.setContent("在过去4周内，过敏性鼻炎对孩子日常生活造成多大的困扰？（非感冒造成的鼻塞、鼻痒、流鼻涕、打喷嚏，根据影响的严重程度打分）");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_1.setContent("0");
        answerBean24_1.setIsCheck("0");
        answerBeanList25.add(answerBean24_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_2.setContent("1");
        answerBean24_2.setIsCheck("0");
        answerBeanList25.add(answerBean24_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_3.setContent("2");
        answerBean24_3.setIsCheck("0");
        answerBeanList25.add(answerBean24_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_4.setContent("3");
        answerBean24_4.setIsCheck("0");
        answerBeanList25.add(answerBean24_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_5.setContent("4");
        answerBean24_5.setIsCheck("0");
        answerBeanList25.add(answerBean24_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_6.setContent("5");
        answerBean24_6.setIsCheck("0");
        answerBeanList25.add(answerBean24_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_7.setContent("6");
        answerBean24_7.setIsCheck("0");
        answerBeanList25.add(answerBean24_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_8.setContent("7");
        answerBean24_8.setIsCheck("0");
        answerBeanList25.add(answerBean24_8);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_9 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_9.setContent("8");
        answerBean24_9.setIsCheck("0");
        answerBeanList25.add(answerBean24_9);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_10 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_10.setContent("9");
        answerBean24_10.setIsCheck("0");
        answerBeanList25.add(answerBean24_10);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean24_11 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean24_11.setContent("10");
        answerBean24_11.setIsCheck("0");
        answerBeanList25.add(answerBean24_11);
        // Scores are matched as strings. Stored "7" checks the eighth option, the one at index 7,
        // while "07" or "7.0" checks none.
        for (int i = 0; i < questionContentList25.size(); i++) {
            String content = questionContentList25.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList25.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList25.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean25.setAnswer(answerBeanList25);
        questionList.add(questionBean25);
        //第26题
        LocalAsthmaQuestionBean.QuestionBean questionBean26 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList26 = new ArrayList<>();
        // Entry 25 feeds question 26, the same 0-to-10 score for skin allergy, built as a second
        // set of eleven beans.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList26 = historyList.get(25).getAnswer();
        questionBean26.setContent("在过去4周内，皮肤过敏对孩子日常生活造成多大的困扰？（根据影响的严重程度打分）");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_1.setContent("0");
        answerBean25_1.setIsCheck("0");
        answerBeanList26.add(answerBean25_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_2.setContent("1");
        answerBean25_2.setIsCheck("0");
        answerBeanList26.add(answerBean25_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_3.setContent("2");
        answerBean25_3.setIsCheck("0");
        answerBeanList26.add(answerBean25_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_4.setContent("3");
        answerBean25_4.setIsCheck("0");
        answerBeanList26.add(answerBean25_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_5.setContent("4");
        answerBean25_5.setIsCheck("0");
        answerBeanList26.add(answerBean25_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_6.setContent("5");
        answerBean25_6.setIsCheck("0");
        answerBeanList26.add(answerBean25_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_7.setContent("6");
        answerBean25_7.setIsCheck("0");
        answerBeanList26.add(answerBean25_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_8.setContent("7");
        answerBean25_8.setIsCheck("0");
        answerBeanList26.add(answerBean25_8);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_9 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_9.setContent("8");
        answerBean25_9.setIsCheck("0");
        answerBeanList26.add(answerBean25_9);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_10 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_10.setContent("9");
        answerBean25_10.setIsCheck("0");
        answerBeanList26.add(answerBean25_10);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean25_11 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean25_11.setContent("10");
        answerBean25_11.setIsCheck("0");
        answerBeanList26.add(answerBean25_11);
        // Example: stored ["0"] checks the first option. TextUtils.isEmpty rejects only null and
        // zero-length text, so the string "0" is kept and matched like any other score.
        for (int i = 0; i < questionContentList26.size(); i++) {
            String content = questionContentList26.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList26.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList26.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean26.setAnswer(answerBeanList26);
        questionList.add(questionBean26);
        //第27题
        LocalAsthmaQuestionBean.QuestionBean questionBean27 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList27 = new ArrayList<>();
        // Entry 26 feeds question 27, on the child's main caregiver: mother, father, grandparents,
        // nanny, or other.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList27 = historyList.get(26).getAnswer();
        questionBean27.setContent("孩子的主要看护者是谁？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean26_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean26_1.setContent("母亲");
        answerBean26_1.setIsCheck("0");
        answerBeanList27.add(answerBean26_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean26_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean26_2.setContent("父亲");
        answerBean26_2.setIsCheck("0");
        answerBeanList27.add(answerBean26_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean26_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean26_3.setContent("祖父母(外祖父母)");
        answerBean26_3.setIsCheck("0");
        answerBeanList27.add(answerBean26_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean26_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean26_4.setContent("保姆");
        answerBean26_4.setIsCheck("0");
        answerBeanList27.add(answerBean26_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean26_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // '其它' (other) is a plain option. This block has no free-text field, so any detail behind
        // 'other' is not carried into the result.
        answerBean26_5.setContent("其它");
        answerBean26_5.setIsCheck("0");
        answerBeanList27.add(answerBean26_5);
        // Example: stored ["保姆"] checks the fourth option.
        for (int i = 0; i < questionContentList27.size(); i++) {
            String content = questionContentList27.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList27.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList27.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean27.setAnswer(answerBeanList27);
        questionList.add(questionBean27);
        //第28题
        LocalAsthmaQuestionBean.QuestionBean questionBean28 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList28 = new ArrayList<>();
        // Entry 27 feeds question 28, on the mother's education, with four levels from primary or
        // junior school up to master's degree or above.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList28 = historyList.get(27).getAnswer();
        questionBean28.setContent("母亲受教育程度？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean27_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean27_1.setContent("小学及初中");
        answerBean27_1.setIsCheck("0");
        answerBeanList28.add(answerBean27_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean27_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean27_2.setContent("高中或中专");
        answerBean27_2.setIsCheck("0");
        answerBeanList28.add(answerBean27_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean27_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean27_3.setContent("大专及本科");
        answerBean27_3.setIsCheck("0");
        answerBeanList28.add(answerBean27_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean27_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean27_4.setContent("硕士及以上");
        answerBean27_4.setIsCheck("0");
        answerBeanList28.add(answerBean27_4);
        // Example: stored ["高中或中专"] checks the second option.
        for (int i = 0; i < questionContentList28.size(); i++) {
            String content = questionContentList28.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList28.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList28.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean28.setAnswer(answerBeanList28);
        questionList.add(questionBean28);
        //第29题
        LocalAsthmaQuestionBean.QuestionBean questionBean29 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList29 = new ArrayList<>();
        // Entry 28 feeds question 29, the father's education, with the same four texts in its own
        // beans.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList29 = historyList.get(28).getAnswer();
        questionBean29.setContent("父亲受教育程度？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean28_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean28_1.setContent("小学及初中");
        answerBean28_1.setIsCheck("0");
        answerBeanList29.add(answerBean28_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean28_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean28_2.setContent("高中或中专");
        answerBean28_2.setIsCheck("0");
        answerBeanList29.add(answerBean28_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean28_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean28_3.setContent("大专及本科");
        answerBean28_3.setIsCheck("0");
        answerBeanList29.add(answerBean28_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean28_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean28_4.setContent("硕士及以上");
        answerBean28_4.setIsCheck("0");
        answerBeanList29.add(answerBean28_4);
        // Example: stored ["大专及本科"] checks the third option.
        for (int i = 0; i < questionContentList29.size(); i++) {
            String content = questionContentList29.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList29.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList29.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean29.setAnswer(answerBeanList29);
        questionList.add(questionBean29);
        //第30题
        LocalAsthmaQuestionBean.QuestionBean questionBean30 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList30 = new ArrayList<>();
        // Entry 29 feeds question 30, on last year's total household income, in eight bands
        // counted in 万 (ten thousand) per year.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList30 = historyList.get(29).getAnswer();
        questionBean30.setContent("您家去年的全家总收入是？");
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_1 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_1.setContent("<1万/年");
        answerBean29_1.setIsCheck("0");
        answerBeanList30.add(answerBean29_1);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_2 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_2.setContent("1万-3万/年");
        answerBean29_2.setIsCheck("0");
        answerBeanList30.add(answerBean29_2);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_3 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_3.setContent("3万-5万/年");
        answerBean29_3.setIsCheck("0");
        answerBeanList30.add(answerBean29_3);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_4 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_4.setContent("5万-10万/年");
        answerBean29_4.setIsCheck("0");
        answerBeanList30.add(answerBean29_4);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_5 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_5.setContent("10万-15万/年");
        answerBean29_5.setIsCheck("0");
        answerBeanList30.add(answerBean29_5);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_6 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_6.setContent("15万-30万/年");
        answerBean29_6.setIsCheck("0");
        answerBeanList30.add(answerBean29_6);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_7 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        answerBean29_7.setContent("30万-100万/年");
        answerBean29_7.setIsCheck("0");
        answerBeanList30.add(answerBean29_7);
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean29_8 = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
        // This band begins with the full-width '≥' sign, while the first band begins with an ASCII
        // '<'. Stored text must use the same characters to match.
        answerBean29_8.setContent("≥100万/年");
        answerBean29_8.setIsCheck("0");
        answerBeanList30.add(answerBean29_8);
        // Example: stored ["10万-15万/年"] checks the fifth option.
        for (int i = 0; i < questionContentList30.size(); i++) {
            String content = questionContentList30.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                for (int j = 0; j < answerBeanList30.size(); j++) {
                    LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = answerBeanList30.get(j);
                    if (content.equals(answerBean.getContent())) {
                        answerBean.setIsCheck("1");
                    }
                }
            }
        }
        questionBean30.setAnswer(answerBeanList30);
        questionList.add(questionBean30);
        //第31题
        LocalAsthmaQuestionBean.QuestionBean questionBean31 = new LocalAsthmaQuestionBean.QuestionBean();
        List<LocalAsthmaQuestionBean.QuestionBean.AnswerBean> answerBeanList31 = new ArrayList<>();
        // Entry 30 feeds question 31, the last entry read. Like question 1, it has no preset
        // options and is built from the stored text, position by position.
        List<AsthmaFollowUpAnswerBean.QuestionContent> questionContentList31 = historyList.get(30).getAnswer();
        questionBean31.setContent("其他重要信息，需要告诉医生:");
        // Example: parts ["咳嗽较多", "1.5", "", "3.2"] give three answers: the note with its '告诉医生：'
        // prefix, "FEV1：1.5" and "PEF：3.2". The empty third part is skipped, so no FEV1% line
        // appears. Later parts keep their own labels because the label follows i, not the number
        // of answers added so far.
        for (int i = 0; i < questionContentList31.size(); i++) {
            AsthmaFollowUpAnswerBean.QuestionContent questionContent = questionContentList31.get(i);
            if (!TextUtils.isEmpty(questionContent.getContent())) {
                LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = new LocalAsthmaQuestionBean.QuestionBean.AnswerBean();
                // The position fixes the label: 0 is a free note for the doctor, 1 is FEV1, 2 is
                // FEV1%, 3 is PEF, 4 is FEF75 and 5 is a treatment plan. Each label is joined to
                // its value with a full-width colon and no space.
                switch (i) {
                    case 0:
                        answerBean.setContent("告诉医生：" + questionContent.getContent());
                        break;
                    case 1:
                        answerBean.setContent("FEV1：" + questionContent.getContent());
                        break;
                    case 2:
                        answerBean.setContent("FEV1%：" + questionContent.getContent());
                        break;
                    case 3:
                        answerBean.setContent("PEF：" + questionContent.getContent());
                        break;
                    case 4:
                        answerBean.setContent("FEF75：" + questionContent.getContent());
                        break;
                    case 5:
                        answerBean.setContent("治疗计划：" + questionContent.getContent());
                        break;
                }
                // As in question 1, every stored value becomes a checked answer, so the display
                // treats them all as given.
                answerBean.setIsCheck("1");
                answerBeanList31.add(answerBean);
            }
        }
        questionBean31.setAnswer(answerBeanList31);
        questionList.add(questionBean31);
        // When this line is reached, the list holds exactly 31 questions in order 1 to 31, because
        // each of the 31 blocks above appends one.
        return questionList;
    }
}
