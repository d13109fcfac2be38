/*
 * Compound row built like TextAndTextViewLeft but from layout_text_message. It reads
 * TextAndTextView attributes, inflates the left text, right text and arrow into itself, finds the
 * three views, and then applies the stored values to them. It has no hint, and its default colors
 * are swapped: gray on the left and color_text on the right. The public setters change the child
 * views directly and leave the fields at their XML values.
 */
package com.mellemex.caihuaprogram.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.utils.CommonUtil;

public class TextItem extends LinearLayout {
    /**
     * 左边文本
     */
    private String mTextLeft;
    /**
     * 左边文本颜色和大小
     */
    private int mLeftColor;
    private float mLeftSize;
    /**
     * 是否添加箭头
     */
    private Boolean mTextEnter;
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvArrows;

    /**
     * 右边文字
     */
    private String mTextRight;
    /**
     * 右边文本颜色和大小
     */
    private int mRightColor;
    private float mRightSize;
    /**
     * 右边的文本的展示位置
     */
    private int mGravityRight;

    public TextItem(Context context) {
        this(context, null);
    }

    public TextItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before inflation, and the views found before initView, which reads
     * both.
     */
    public TextItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndTextView);
        initAttrs(typedArray);

        LayoutInflater.from(context).inflate(R.layout.layout_text_message, this, true);
        findView();
        initView();

    }

    private void initAttrs(TypedArray typedArray) {
        mTextLeft = typedArray.getString(R.styleable.TextAndTextView_textLeft);
        mTextRight = typedArray.getString(R.styleable.TextAndTextView_textRight);
        mTextEnter = typedArray.getBoolean(R.styleable.TextAndTextView_textEnter, false);
        mGravityRight = typedArray.getInteger(R.styleable.TextAndTextView_gravityRight, 0);


        mLeftColor = typedArray.getColor(R.styleable.TextAndTextView_textLeftColor, getContext().getResources().getColor(R.color.color_gray));
        mRightColor = typedArray.getColor(R.styleable.TextAndTextView_textRightColor, getContext().getResources().getColor(R.color.color_text));
        // Without the attribute each size is 15sp in pixels as truncated by spToPx: at a
        // scaledDensity of 3.0 that is 45, which initView applies in COMPLEX_UNIT_PX.
        mLeftSize = typedArray.getDimension(R.styleable.TextAndTextView_textLeftSize, spToPx(15));
        mRightSize = typedArray.getDimension(R.styleable.TextAndTextView_textRightSize, spToPx(15));
        // recycle releases the array, so nothing may read typedArray after this line.
        typedArray.recycle();
    }

    private final int spToPx(float value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast truncates: 15 at 2.75 gives 41.25, returned as 41.
        return (int) (value * metrics.scaledDensity);
    }


    private void findView() {
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mTvArrows = findViewById(R.id.tv_arrows);
    }

    private void initView() {
        mTvLeft.setText(mTextLeft);
        mTvRight.setText(mTextRight);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setTextColor(mRightColor);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);
        // The arrow is shown only when textEnter is true; the default false hides it with GONE, so
        // it takes no space.
        if (mTextEnter){
            mTvArrows.setVisibility(VISIBLE);
        }else {
            mTvArrows.setVisibility(GONE);
        }
        // Unlike TextAndTextViewLeft, 0 and the absent-attribute default align left here, 1 aligns
        // right, 2 centers, and anything else aligns left, the same mapping as setGravityRight.
        switch (mGravityRight) {
            case 0:
                mTvRight.setGravity(Gravity.LEFT);
                break;
            case 1:
                mTvRight.setGravity(Gravity.RIGHT);
                break;
            case 2:
                mTvRight.setGravity(Gravity.CENTER );
                break;
            default:
                mTvRight.setGravity(Gravity.LEFT);
                break;
        }
    }

    public void setTextLeft(CharSequence sequence) {
        mTvLeft.setText(sequence);
    }

    public void setTextRight(CharSequence sequence) {
        mTvRight.setText(sequence);
    }

    public void setColorLeft(int color) {
        mTvLeft.setTextColor(color);
    }

    public void setColorRight(int color) {
        mTvRight.setTextColor(color);
    }

    /**
     * setTextSize with an int here uses sp units, not the pixels that initView applies.
     */
    public void setSizeLeft(int size) {
        mTvLeft.setTextSize(size);
    }

    public void setSizeRight(int size) {
        mTvRight.setTextSize(size);
    }

    /**
     * 设置右边文本的展示位置：0 左，1 右，2 居中，其他 左
     */
    public void setGravityRight(int gravity) {
        switch (gravity) {
            case 0:
                mTvRight.setGravity(Gravity.LEFT);
                break;
            case 1:
                mTvRight.setGravity(Gravity.RIGHT);
                break;
            case 2:
                mTvRight.setGravity(Gravity.CENTER );
                break;
            default:
                mTvRight.setGravity(Gravity.LEFT);
                break;
        }
    }

    public void setLineSpacingExtraRight(float spDp) {
        // spDp is rounded to the nearest whole value first, so 2.4 becomes 2, and the multiplier
        // stays at 1, so only the converted extra space changes the line height.
        mTvRight.setLineSpacing(CommonUtil.dp2px(getContext(), Math.round(spDp)),1);
    }
}
