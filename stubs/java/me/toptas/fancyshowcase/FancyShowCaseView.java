// Stand-in for FancyShowCaseView 1.0.0 (me.toptas.fancyshowcase), which no registry serves: an
// overlay on the activity's decor view that dims the screen except around the focused view, shows
// a title and goes away on a touch; with a showOnce id it is shown only once. The builder keeps the
// shrunk names its callers use.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An overlay added to the activity's decor view at full size: onDraw fills an even-odd path
 * holding the whole view plus a circle or rounded rectangle over the focused view, so the hole
 * stays undimmed, with the title centred on top. A touch that ends (ACTION_UP) removes the overlay
 * and runs the callback given to show. With a showOnce id, the flag is saved when the overlay is
 * first attached, before any touch, so a later show skips straight to the callback.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final String PREFS = "fancy_showcase";

    private final Builder config;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dim = new Path();
    private final RectF focus = new RectF();
    private final int[] targetAt = new int[2];
    private final int[] selfAt = new int[2];
    private Runnable onDismissed;

    private FancyShowCaseView(Builder config) {
        super(config.activity);
        this.config = config;
        setWillNotDraw(false);
        paint.setColor(0xb3000000);
        TextView title = new TextView(config.activity);
        title.setText(config.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Attaches the overlay, or at once calls onDismissed when its showOnce id was shown before. */
    void show(Runnable onDismissed) {
        if (config.showOnceId != null) {
            SharedPreferences prefs = config.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(config.showOnceId, false)) {
                onDismissed.run();
                return;
            }
            prefs.edit().putBoolean(config.showOnceId, true).apply();
        }
        this.onDismissed = onDismissed;
        ((ViewGroup) config.activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dim.reset();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        View target = config.focusOn;
        if (target != null) {
            target.getLocationInWindow(targetAt);
            getLocationInWindow(selfAt);
            float left = targetAt[0] - selfAt[0], top = targetAt[1] - selfAt[1];
            focus.set(left, top, left + target.getWidth(), top + target.getHeight());
            if (config.shape == FocusShape.CIRCLE) {
                dim.addCircle(focus.centerX(), focus.centerY(), Math.max(focus.width(), focus.height()) / 2f, Path.Direction.CW);
            } else {
                dim.addRoundRect(focus, config.roundRectRadius, config.roundRectRadius, Path.Direction.CW);
            }
        }
        canvas.drawPath(dim, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            onDismissed.run();
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private FocusShape shape = FocusShape.CIRCLE;
        private int roundRectRadius;
        private View focusOn;
        private String showOnceId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Title. */
        public Builder a(String title) {
            this.title = title;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        /** Corner radius of the rounded rectangle. */
        public Builder a(int radius) {
            roundRectRadius = radius;
            return this;
        }

        public Builder focusOn(View view) {
            focusOn = view;
            return this;
        }

        /** Shows the view only once under this id. */
        public Builder b(String id) {
            showOnceId = id;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
