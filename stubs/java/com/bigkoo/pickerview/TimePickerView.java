// Stand-in for Android-PickerView 3.2.7 (com.bigkoo.pickerview), which no registry serves:
// a date picker laid over the bottom of the activity (or of the setDecorView view). The
// caller's layout (setLayoutRes) heads it and is handed to customLayout; below it sits one
// framework NumberPicker for each field setType turns on (year, month, day, hour, minute,
// second), kept within setRangDate and starting at setDate. returnData() reports the date.
// Shrunk members are named in their comments.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel;
        private boolean cyclic;
        private boolean outSideCancelable;
        private int contentSize = 18;
        private Calendar date = Calendar.getInstance();
        private Calendar startDate;
        private Calendar endDate;
        private int titleBgColor = Color.WHITE;
        private int bgColor = Color.WHITE;
        private int dividerColor = Color.LTGRAY;
        private ViewGroup decorView;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** isCenterLabel: true shows each label once beside its wheel, false after every value. */
        public Builder c(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /** isCyclic */
        public Builder b(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** setContentSize, in sp */
        public Builder a(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** setOutSideCancelable: a tap outside the picker dismisses it. */
        public Builder a(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /** setTitleBgColor: background of the caller's layout */
        public Builder c(int color) {
            titleBgColor = color;
            return this;
        }

        /** setBgColor: background of the wheels */
        public Builder b(int color) {
            bgColor = color;
            return this;
        }

        /** setDividerColor: line between the caller's layout and the wheels */
        public Builder d(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** build() */
        public TimePickerView a() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final FrameLayout root;

    private TimePickerView(final Builder builder) {
        this.builder = builder;
        current = (Calendar) builder.date.clone();
        clamp();
        Context context = builder.context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.outSideCancelable) g();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Without setLayoutRes the id is 0 and inflating it fails. The library instead falls back
        // to its own title bar with confirm and cancel buttons.
        View custom = LayoutInflater.from(context).inflate(builder.layoutRes, panel, false);
        custom.setBackgroundColor(builder.titleBgColor);
        panel.addView(custom);
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(builder.bgColor);
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) continue;
            final int field = FIELDS[i];
            final String label = builder.centerLabel ? "" : builder.labels[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 the wheels keep the framework's text size, because
            // NumberPicker.setTextSize exists only from API 29. The library's own wheels take the
            // size on any version.
            if (Build.VERSION.SDK_INT >= 29) wheel.setTextSize(textPx);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (field == Calendar.MONTH ? value + 1 : value) + label;
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal);
                    refresh();
                }
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel) {
                TextView text = new TextView(context);
                text.setText(builder.labels[i]);
                text.setTextSize(builder.contentSize);
                row.addView(text);
            }
            wheels[i] = wheel;
        }
        refresh();
        if (builder.customListener != null) builder.customListener.customLayout(custom);
    }

    /** show() */
    public void e() {
        // Shows the picker at once, without the slide-in animation the library plays.
        if (root.getParent() != null) return;
        ViewGroup decor = builder.decorView != null ? builder.decorView
                : (ViewGroup) ((Activity) builder.context).getWindow().getDecorView().findViewById(android.R.id.content);
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** dismiss() */
    public void g() {
        // Removes the picker at once, without the library's slide-out animation.
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    /** returnData(): hands the picked date to the OnTimeSelectListener. */
    public void a() {
        // Passes null as the view, where the library passes the view that was clicked to confirm.
        builder.listener.onTimeSelect(current.getTime(), null);
    }

    /** Sets one field, keeping the day within the month, then keeps the date within the range. */
    private void set(int field, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
    }

    private void clamp() {
        if (builder.startDate != null && current.before(builder.startDate)) {
            current.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && current.after(builder.endDate)) {
            current.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
    }

    private void refresh() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            wheels[i].setMinValue(bound(builder.startDate, i, true));
            wheels[i].setMaxValue(bound(builder.endDate, i, false));
            wheels[i].setValue(current.get(FIELDS[i]));
            wheels[i].setWrapSelectorWheel(builder.cyclic);
        }
    }

    /** A wheel's range is the limit's own value while every larger field sits at that limit, else the whole field. */
    private int bound(Calendar limit, int index, boolean low) {
        boolean atLimit = limit != null;
        for (int j = 0; j < index && atLimit; j++) {
            atLimit = current.get(FIELDS[j]) == limit.get(FIELDS[j]);
        }
        if (atLimit) return limit.get(FIELDS[index]);
        return low ? current.getActualMinimum(FIELDS[index]) : current.getActualMaximum(FIELDS[index]);
    }
}
