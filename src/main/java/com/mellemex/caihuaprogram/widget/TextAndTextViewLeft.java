/*
 * Compound row that inflates a left label, a right value with a hint, and an arrow view into
 * itself, then styles them from TextAndTextView XML attributes. The constructor reads every
 * attribute first, then inflates and looks up the three views. Only after that does it apply the
 * stored values, since initView needs both the fields and the views. After construction the public
 * setters change the child views directly, and the m-prefixed fields keep only the initial XML
 * values.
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

/**
 * Description:
 *      左边文字，右边文字+右边箭头 这种搭配
 */
public class TextAndTextViewLeft extends LinearLayout {
    /**
     * 左边文本
     */
    private String mTextLeft;
    /**
     * 右边文本
     */
    private String mTextRight;
    /**
     * 右边提示语
     */
    private String mTextHid;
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
     * 右边文本颜色和大小
     */
    private int mRightColor;
    private float mRightSize;
    /**
     * 右边的文本的展示位置
     */
    private int mGravityRight;

    public TextAndTextViewLeft(Context context) {
        this(context, null);
    }

    public TextAndTextViewLeft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; the one-argument form passes null attrs, and each
     * attribute then falls back to the default given in initAttrs.
     */
    public TextAndTextViewLeft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextAndTextView);
        initAttrs(typedArray);

        LayoutInflater.from(context).inflate(R.layout.layout_text_textview_left, this, true);
        findView();
        initView();

    }

    private void initAttrs(TypedArray typedArray) {
        mTextLeft = typedArray.getString(R.styleable.TextAndTextView_textLeft);
        mTextRight = typedArray.getString(R.styleable.TextAndTextView_textRight);
        mTextHid = typedArray.getString(R.styleable.TextAndTextView_textHint);
        mTextEnter = typedArray.getBoolean(R.styleable.TextAndTextView_textEnter, false);
        // 0, which is also the value when the attribute is absent, right-aligns the right text in
        // initView.
        mGravityRight = typedArray.getInteger(R.styleable.TextAndTextView_gravityRight, 0);


        mLeftColor = typedArray.getColor(R.styleable.TextAndTextView_textLeftColor, getContext().getResources().getColor(R.color.color_text));
        mRightColor = typedArray.getColor(R.styleable.TextAndTextView_textRightColor, getContext().getResources().getColor(R.color.color_gray));
        // The sizes are in pixels; without the attribute they are those of 15sp.
        mLeftSize = typedArray.getDimension(R.styleable.TextAndTextView_textLeftSize, spToPx(15));
        mRightSize = typedArray.getDimension(R.styleable.TextAndTextView_textRightSize, spToPx(15));
        // The array is recycled here, so initAttrs must be its last reader.
        typedArray.recycle();
    }

    /**
     * Multiplies by scaledDensity, so the user's font scale is included, then truncates: 15 at a
     * scaledDensity of 2.625 gives 39.375, returned as 39.
     */
    private final int spToPx(float value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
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
        mTvRight.setHint(mTextHid);
        mTvLeft.setTextColor(mLeftColor);
        mTvRight.setTextColor(mRightColor);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftSize);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightSize);
        // GONE rather than INVISIBLE gives the arrow's space back to the other views.
        if (mTextEnter){
            mTvArrows.setVisibility(VISIBLE);
        }else {
            mTvArrows.setVisibility(GONE);
        }
        // Here attribute value 0 gives Gravity.RIGHT and 1 gives Gravity.LEFT; 2 centers, and any
        // other value falls back to LEFT.
        switch (mGravityRight) {
            case 0:
                mTvRight.setGravity(Gravity.RIGHT);
                break;
            case 1:
                mTvRight.setGravity(Gravity.LEFT);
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
     * TextView.setTextSize with one argument takes sp units, unlike the pixel sizes applied in
     * initView, so 15 here shows as 15sp.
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
        // This setter maps 0 to LEFT and 1 to RIGHT, the reverse of the gravityRight handling in
        // initView.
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
        // spDp is rounded to a whole number before conversion, so 4.6 becomes 5. The multiplier of
        // 1 keeps the normal line height, so only the converted amount is added between lines.
        mTvRight.setLineSpacing(CommonUtil.dp2px(getContext(), Math.round(spDp)),1);
    }

    public String getTextRight(){
        // Returns the text shown on the right, not the hint, so an unset value reads as an empty
        // string even while a hint is displayed.
        return mTvRight.getText().toString();
    }
}
