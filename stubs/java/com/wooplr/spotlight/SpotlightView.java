// Stand-in for Spotlight 1.2.3 (com.wooplr.spotlight), which no registry serves: an overlay on the
// activity's decor view that masks the screen except a circle around the target, draws a line to a
// heading and sub-heading, and is shown once per usage id. The builder keeps the shrunk names its
// callers use.
package com.wooplr.spotlight;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    private static final String PREFS = "spotlight_usage";

    private final Builder config;
    private final LinearLayout texts;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();
    private final int[] targetAt = new int[2];
    private final int[] selfAt = new int[2];
    private float cx, cy, radius, lineFraction;
    private boolean shown;

    private SpotlightView(Builder config) {
        super(config.activity);
        this.config = config;
        setWillNotDraw(false);
        setClickable(true);
        setFocusableInTouchMode(true);
        texts = new LinearLayout(config.activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(24);
        texts.setPadding(pad, pad, pad, pad);
        texts.addView(text(config.heading, config.headingColor, config.headingSize));
        texts.addView(text(config.subHeading, config.subHeadingColor, config.subHeadingSize));
        texts.setAlpha(0f);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(CharSequence value, int color, int sizeSp) {
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = config.target;
        target.getLocationInWindow(targetAt);
        getLocationInWindow(selfAt);
        cx = targetAt[0] - selfAt[0] + target.getWidth() / 2f;
        cy = targetAt[1] - selfAt[1] + target.getHeight() / 2f;
        radius = Math.max(target.getWidth(), target.getHeight()) / 2f + dp(12);
        // The texts go below the target when it is in the upper half, else above it.
        boolean below = cy < getHeight() / 2f;
        float textTop = below ? cy + radius + dp(48) : cy - radius - dp(48) - texts.getHeight();
        texts.setTranslationY(textTop - texts.getTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mask.reset();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addCircle(cx, cy, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.maskColor);
        canvas.drawPath(mask, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(config.lineAndArcColor);
        canvas.drawCircle(cx, cy, radius, paint);
        float from = cy < getHeight() / 2f ? cy + radius : cy - radius;
        float to = cy < getHeight() / 2f ? from + dp(48) : from - dp(48);
        canvas.drawLine(cx, from, cx, from + (to - from) * lineFraction, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && (shown || !config.dismissAfterShown)) {
            float dx = event.getX() - cx, dy = event.getY() - cy;
            boolean onTarget = dx * dx + dy * dy <= radius * radius;
            if (config.dismissOnTouch || (onTarget && config.performClick)) {
                dismiss();
            }
            if (onTarget && config.performClick) {
                config.target.performClick();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (config.dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void dismiss() {
        // The overlay is removed at once; the library fades it out, or reverses its reveal, before
        // removing it.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Reveals the mask, then draws the line, then fades the texts in. */
    private void animateIn() {
        // The reveal here is a plain fade of the whole overlay; the library uses a circular reveal
        // from the target where the platform supports it.
        setAlpha(config.revealAnimation ? 0f : 1f);
        animate().alpha(1f).setDuration(config.revealAnimation ? config.introDuration : 0).withEndAction(() -> {
            ValueAnimator line = ValueAnimator.ofFloat(0f, 1f).setDuration(config.lineAnimDuration);
            line.addUpdateListener(a -> {
                lineFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            line.start();
            texts.animate().alpha(1f).setStartDelay(config.lineAnimDuration).setDuration(config.fadeinTextDuration)
                    .withEndAction(() -> shown = true);
        });
    }

    public static class Builder {

        private final Activity activity;
        private long introDuration = 400, fadeinTextDuration = 400, lineAnimDuration = 300;
        private boolean revealAnimation = true, performClick, dismissOnTouch, dismissOnBackPress, dismissAfterShown;
        private int headingColor = Color.WHITE, headingSize = 24, subHeadingColor = Color.WHITE, subHeadingSize = 16;
        private int maskColor = 0xcc000000, lineAndArcColor = Color.WHITE;
        private CharSequence heading, subHeading;
        private View target;
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Intro (reveal) animation duration. */
        public Builder a(long millis) {
            introDuration = millis;
            return this;
        }

        /** Text fade-in duration. */
        public Builder b(long millis) {
            fadeinTextDuration = millis;
            return this;
        }

        /** Line animation duration. */
        public Builder c(long millis) {
            lineAnimDuration = millis;
            return this;
        }

        /** Enables the reveal animation. */
        public Builder a(boolean enable) {
            revealAnimation = enable;
            return this;
        }

        /** Dismisses on a touch anywhere. */
        public Builder b(boolean enable) {
            dismissOnTouch = enable;
            return this;
        }

        /** Dismisses on the back key. */
        public Builder c(boolean enable) {
            dismissOnBackPress = enable;
            return this;
        }

        /** A touch on the target also clicks it. */
        public Builder d(boolean enable) {
            performClick = enable;
            return this;
        }

        /** Touches dismiss only once the animations have ended. */
        public Builder e(boolean enable) {
            dismissAfterShown = enable;
            return this;
        }

        /** Mask colour. */
        public Builder a(int color) {
            maskColor = color;
            return this;
        }

        /** Heading text size, in sp. */
        public Builder b(int sizeSp) {
            headingSize = sizeSp;
            return this;
        }

        /** Heading text colour. */
        public Builder c(int color) {
            headingColor = color;
            return this;
        }

        /** Sub-heading text size, in sp. */
        public Builder d(int sizeSp) {
            subHeadingSize = sizeSp;
            return this;
        }

        /** Sub-heading text colour. */
        public Builder e(int color) {
            subHeadingColor = color;
            return this;
        }

        /** Line and arc colour. */
        public Builder f(int color) {
            lineAndArcColor = color;
            return this;
        }

        /** Heading text. */
        public Builder a(CharSequence text) {
            heading = text;
            return this;
        }

        /** Sub-heading text. */
        public Builder b(String text) {
            subHeading = text;
            return this;
        }

        /** The view to highlight. */
        public Builder a(View view) {
            target = view;
            return this;
        }

        /** The id under which this spotlight is shown only once. */
        public Builder a(String id) {
            usageId = id;
            return this;
        }

        /** Shows the spotlight unless its usage id was shown before; returns null then. */
        public SpotlightView b() {
            android.content.SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // An id seen before makes this stub return null; the library's builder still returns
            // the spotlight view, only without showing it.
            if (prefs.getBoolean(usageId, false)) {
                return null;
            }
            prefs.edit().putBoolean(usageId, true).apply();
            SpotlightView view = new SpotlightView(this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestFocus();
            view.animateIn();
            return view;
        }
    }
}
