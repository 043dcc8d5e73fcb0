/*
 * Adapts a list of questions to an ExpandableListView, with each question as a group row and each
 * of its answers as a child row. Group counts, child counts and row text are all read straight
 * from the one questions list, so setQuestions swaps that list and asks the list view to redraw.
 * Child rows color an answer marked "1" in the main color and show a divider only under a group's
 * last answer. Ids are plain positions and no child row is selectable.
 */
package com.privodex.giraffe_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.privodex.giraffe_doctor.R;
import com.privodex.giraffe_doctor.bean.LocalAsthmaQuestionBean;

import java.util.List;

public class AsthmaQuestionAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list the adapter reads on every count and view call; the constructor and setQuestions
     * only assign the reference, so changes made to it by the caller show up on the next redraw.
     */
    private List<LocalAsthmaQuestionBean.QuestionBean> questions;

    public AsthmaQuestionAdapter(Context context, List<LocalAsthmaQuestionBean.QuestionBean> questions) {
        this.context = context;
        this.questions = questions;
        inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes the expandable list query the counts and views again; without it
     * the list would keep drawing the old number of groups and children.
     */
    public void setQuestions(List<LocalAsthmaQuestionBean.QuestionBean> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    //返回组数
    @Override
    public int getGroupCount() {
        return questions.size();
    }

    //返回具体某组下的成员数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // A question with an empty answer list becomes a group with no children.
        return questions.get(groupPosition).getAnswer().size();
    }

    //获取具体的组
    @Override
    public Object getGroup(int groupPosition) {
        return getQuestion(groupPosition);
    }

    public LocalAsthmaQuestionBean.QuestionBean getQuestion(int groupPosition) {
        return questions.get(groupPosition);
    }


    //获取具体组下的成员
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAnswer2(groupPosition, childPosition);
    }

    /**
     * Looks up the answer the same way getChildView does, so getChild and the drawn row always
     * refer to the same answer.
     */
    public LocalAsthmaQuestionBean.QuestionBean.AnswerBean getAnswer2(int groupPosition, int childPosition) {
        return questions.get(groupPosition).getAnswer().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children at the same index in different groups
        // share an id; hasStableIds returning false tells the list not to rely on these ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //获取组视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AsthmaGroupHolder groupHolder;
        // The row is inflated only when no recycled view is given; its TextView is cached in a
        // holder stored as the view tag, and a reused view gets the holder back from the tag.
        if (convertView == null) {
            groupHolder = new AsthmaGroupHolder();
            convertView = inflater.inflate(R.layout.item_asthma_parent, parent, false);
            groupHolder.text = (TextView) convertView.findViewById(R.id.tv_asthma_parent);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (AsthmaGroupHolder) convertView.getTag();
        }
        LocalAsthmaQuestionBean.QuestionBean questionBean = questions.get(groupPosition);
        groupHolder.text.setText(questionBean.getContent());
        return convertView;
    }

    //获取组下的子视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        AsthmaChildHolder childHolder;
        if (convertView == null) {
            childHolder = new AsthmaChildHolder();
            convertView = inflater.inflate(R.layout.item_asthma_child, parent, false);
            childHolder.text = (TextView) convertView.findViewById(R.id.tv_asthma_child);
            childHolder.line = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(childHolder);
        } else {
            childHolder = (AsthmaChildHolder) convertView.getTag();
        }
        LocalAsthmaQuestionBean.QuestionBean.AnswerBean answerBean = questions.get(groupPosition).getAnswer().get(childPosition);
        childHolder.text.setText(answerBean.getContent());
        // The color is set in both branches because a recycled row keeps the color of the answer
        // it showed before.
        if ("1".equals(answerBean.getIsCheck())) {
            childHolder.text.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            childHolder.text.setTextColor(context.getResources().getColor(R.color.giraffe_text_color_title));
        }
        // The divider shows only for the last answer, e.g. with three answers only childPosition 2
        // shows it; every other row hides it so a recycled row does not keep it.
        if (childPosition == questions.get(groupPosition).getAnswer().size() - 1) {
            childHolder.line.setVisibility(View.VISIBLE);
        } else {
            childHolder.line.setVisibility(View.GONE);
        }

        return convertView;
    }

    //是否需要点击事件
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list treats no answer row as a selectable child.
        return false;
    }

    class AsthmaChildHolder {
        TextView text;
        TextView line;
    }

    class AsthmaGroupHolder {
        TextView text;
    }

}
