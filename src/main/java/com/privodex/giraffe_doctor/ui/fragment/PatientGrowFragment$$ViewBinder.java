/*
 * Fills PatientGrowFragment's tab bar and pager fields: bind finds each view by id in the source
 * and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.privodex.giraffe_doctor.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.privodex.giraffe_doctor.R;

public class PatientGrowFragment$$ViewBinder<T extends com.privodex.giraffe_doctor.ui.fragment.PatientGrowFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so a layout without this id fails here, and the message names
        // the field.
        view = finder.findRequiredView(source, R.id.tl_grow, "field 'tlGrow'");
        target.tlGrow = finder.castView(view, R.id.tl_grow, "field 'tlGrow'");
        view = finder.findRequiredView(source, R.id.vp_grow, "field 'vpGrow'");
        target.vpGrow = finder.castView(view, R.id.vp_grow, "field 'vpGrow'");
    }

    @Override public void unbind(T target) {
        target.tlGrow = null;
        target.vpGrow = null;
    }
}
