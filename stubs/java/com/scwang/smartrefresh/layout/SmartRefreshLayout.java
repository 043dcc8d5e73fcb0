// Stand-in for SmartRefreshLayout 1.0.3 (com.scwang.smartrefresh), which no registry serves: a
// layout whose last child is the content and whose first child, when there are two, is the header
// shown above it. Pulling the content down from its top calls onRefresh; pulling it up from its
// end calls onLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private boolean mPullingDown;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTrigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        mContent = count > 0 ? getChildAt(count - 1) : null;
        mHeader = count > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mContent) {
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing && mDisableContentWhenRefresh) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing && mDisableContentWhenRefresh) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (mDragging) {
                    float offset = (ev.getY() - mDownY) / 2;
                    setOffset(mPullingDown ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                break;
        }
        return true;
    }

    /** Starts a drag once the finger has moved past the slop toward a pull this content allows. */
    private void checkDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDragging || mRefreshing || mLoading || mContent == null || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0) {
            mDragging = mEnableRefresh && !mContent.canScrollVertically(-1);
        } else {
            mDragging = mEnableLoadmore && !mContent.canScrollVertically(1);
        }
        mPullingDown = dy > 0;
    }

    private void release(boolean up) {
        float offset = mContent.getTranslationY();
        if (up && offset >= mTrigger && mEnableRefresh) {
            mRefreshing = true;
            // The content jumps straight to the header's height here, and straight back to zero
            // further down; the library animates both moves.
            setOffset(mHeader != null ? mHeader.getMeasuredHeight() : 0);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
            return;
        }
        setOffset(0);
        if (up && offset <= -mTrigger && mEnableLoadmore) {
            mLoading = true;
            if (mLoadmoreListener != null) {
                mLoadmoreListener.onLoadmore(this);
            }
        }
    }

    private void setOffset(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(Math.max(offset, 0));
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout a(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout b(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout e(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout m() {
        // Closes at once; the library's finish-refresh animates the header away.
        mRefreshing = false;
        setOffset(0);
        return this;
    }

    @Override
    public RefreshLayout n() {
        // Only clears the flag, since this stub draws no footer and leaves nothing offset during
        // load-more; the library shows a footer and scrolls it away when loading ends.
        mLoading = false;
        return this;
    }
}
