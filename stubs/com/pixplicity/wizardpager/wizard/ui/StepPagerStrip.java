// Stand-in for the wizard-pager fork's StepPagerStrip (com.pixplicity.wizardpager): a row of small
// bars, one per wizard step; steps done and the current one are drawn in another colour than the
// steps to come.
package com.pixplicity.wizardpager.wizard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pixplicity.wizardpager.R$dimen;

public class StepPagerStrip extends View {
    private final int mTabWidth;
    private final int mTabHeight;
    private final int mTabSpacing;
    private final Paint mDonePaint = new Paint();
    private final Paint mNextPaint = new Paint();
    private int mPageCount;
    private int mCurrentPage;

    public StepPagerStrip(Context context) {
        this(context, null);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        mTabWidth = res.getDimensionPixelSize(R$dimen.step_pager_tab_width);
        mTabHeight = res.getDimensionPixelSize(R$dimen.step_pager_tab_height);
        mTabSpacing = res.getDimensionPixelSize(R$dimen.step_pager_tab_spacing);
        mDonePaint.setColor(0xff0099cc);
        mNextPaint.setColor(0x40000000);
    }

    public void setPageCount(int count) {
        mPageCount = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + mPageCount * mTabWidth + Math.max(0, mPageCount - 1) * mTabSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mTabHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount == 0) {
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int tabWidth = Math.min(mTabWidth, (available - (mPageCount - 1) * mTabSpacing) / mPageCount);
        int top = getPaddingTop();
        for (int i = 0; i < mPageCount; i++) {
            int left = getPaddingLeft() + i * (tabWidth + mTabSpacing);
            // Here the current step shares the done colour and taps are ignored, while the
            // library's strip paints the current step apart and reports a tapped step.
            canvas.drawRect(left, top, left + tabWidth, top + mTabHeight,
                    i <= mCurrentPage ? mDonePaint : mNextPaint);
        }
    }
}
