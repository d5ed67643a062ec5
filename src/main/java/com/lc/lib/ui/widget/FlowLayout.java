/*
 * Places its children left to right and wraps to a new row whenever the next child, with its
 * margins, would pass the width inside the padding. onMeasure measures each visible child and
 * reports the widest row and the summed row heights plus padding, unless an EXACTLY spec fixes a
 * size. onLayout repeats the same row split against the real width, saves the rows in lines and
 * their heights in lineHeights, then places the rows top to bottom. Children carry
 * MarginLayoutParams, ensured by the layout-params overrides, so margins count in both passes, and
 * GONE children take no space.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * One list of child views per row, with lineHeights holding the matching row height at the
     * same index; both are rebuilt on every layout.
     */
    public final ArrayList lines = new ArrayList();
    public final ArrayList lineHeights = new ArrayList();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so rows from an earlier layout pass do not pile up.
        this.lines.clear();
        this.lineHeights.clear();
        //整个ViewGroup的宽度
        int width = getWidth();
        int lineHeight = 0;
        int lineWidth = 0;
        //每一行的view集合
        List lineViews = new ArrayList();
        //ViewGroup的直接子View的个数
        int childCount = getChildCount();
        //遍历ViewGroup的所有子view
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // The cast holds because checkLayoutParams only accepts MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子view测量后的宽和高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //判断是否需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                //换行，意味着我们要记录这一行的height，累加上一行的height
                this.lineHeights.add(lineHeight);
                //把该行的view集合保存起来
                this.lines.add(lineViews);
                //换行后之前的数据都需要重置,把新的childView当做新行的第一个view添加进lineViews
                lineWidth = 0;
                // If the first visible child is already wider than the space, an empty row of
                // height 0 is recorded before it.
                lineViews = new ArrayList();
                // E.g. with 300 px free and children 120, 120 and 100 px wide with margins, the
                // third gives 340 > 300 and starts row two.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
            }
            //添加进lineViews
            lineViews.add(child);
            //把当前子view的width累加到lineWidth
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            //取高度最大的那个子view的高度作为该行的height
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
        }
        //加上最后一行
        this.lineHeights.add(lineHeight);
        // The last row is always added, so with no visible children lines holds one empty row.
        this.lines.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        //布局每一个child view
        int lines = this.lines.size();
        for (int i = 0; i < lines; i++) {
            //取出每一行view的集合
            lineViews = (List) this.lines.get(i);
            //取出上面记录的每一行的高度
            lineHeight = (int) this.lineHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++) {
                //每一个子view
                View child = (View) lineViews.get(j);
                // GONE children are left out of the rows above and are not placed.
                if (child.getVisibility() != View.GONE) {
                    //View的两个属性
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int lc = left + lp.leftMargin;
                    // Each child sits at the row top plus its own top margin, so children in a row
                    // are top-aligned, not centred.
                    int tc = top + lp.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();
                    //layout完成每一个view的布局
                    child.layout(lc, tc, rc, bc);
                    //layout完一个后把left右移，处理下一个child
                    left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
            // The next row starts at the left padding, one row height lower.
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets margin attributes from XML reach the children.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params failing this check are converted by generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myWidth;
        int myHeight;
        //进行measure传递下来的MeasureSpec中存储的尺寸和模式
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        /* myWidth记录当前行的宽度，myHeight记录已累加的各行高度 */
        //我们给他初始化为0
        myWidth = myHeight = 0;
        //因为子View是一个一个摆放上去的，当一行容纳不下需要折行。
        //所以我们的宽度是所有行中宽度最大的那个
        int maxWidth = 0;
        //ViewGroup的高度是每一行的高度的叠加
        int myLayoutLineHeight = 0;

        //遍历ViewGroup中所有的children view
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            //进行计算前需要让child进行一次measure动作
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // measureChild takes this layout's padding off the available size but not the child's
            // margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //获取每一个child的宽高，记得要把margin加上
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            //如果一行宽度不足够，就换到下一行
            if (myWidth + childWidth > widthSpecSize - getPaddingLeft() - getPaddingRight()) {
                maxWidth = Math.max(maxWidth, myWidth);
                myWidth = 0;
                myHeight += myLayoutLineHeight;
                // The wrapping child opens the new row, so its width and height start that row's
                // totals.
                myLayoutLineHeight = childHeight;
                myWidth += childWidth;
            } else {
                //同一行的话，宽度累加，高度取高度大的那个
                myWidth += childWidth;
                myLayoutLineHeight = Math.max(myLayoutLineHeight, childHeight);
            }

        }
        //遍历结束后，height + 最后一行的height 即当前myHeight
        myHeight += myLayoutLineHeight;
        maxWidth = Math.max(myWidth, maxWidth);
        //根据传下来的MeasureSpec和我们计算得出的结果来确定我们自己的测量结果
        //如果是精确值模式，则以传进来的结果为准，如果是最大值模式，我们就需要以我们刚才计算的宽高为准，如果不是这两个模式，则都已我们自己的为准
        myWidth = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : getPaddingLeft() + maxWidth + getPaddingRight();
        myHeight = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : getPaddingTop() + myHeight + getPaddingBottom();
        //设置ViewGroup的测量值
        setMeasuredDimension(myWidth, myHeight);
    }
}
