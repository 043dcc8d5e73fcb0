/*
 * Fills PatientBigEventFragment's two view fields: bind finds each view by id in the source and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientBigEventFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.PatientBigEventFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so a layout without this id fails here, and the message names
        // the field.
        view = finder.findRequiredView(source, R.id.rv_diary, "field 'rvDiary'");
        target.rvDiary = finder.castView(view, R.id.rv_diary, "field 'rvDiary'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void unbind(T target) {
        target.rvDiary = null;
        target.refreshLayout = null;
    }
}
