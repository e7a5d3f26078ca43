/*
 * Caps an edit field at mMaxLength characters and reports to two optional listeners: one learns
 * whether the text is long enough to commit, the other learns when the cap is hit. filter() counts
 * the existing text, then the incoming text, and keeps, trims or rejects the insertion.
 * calculateLength is a standalone weighted length with its own rules.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.string;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

public class NameLengthFilter implements InputFilter {
    private Context mContext;
    private int mMaxLength = 0;
    private int minLength = 10;
    private IFeedBackTextListener mIFeedBackTextListener;
    private IFeedBackTextLengthOutListener iFeedBackTextLengthOutListener;
    private String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";

    public NameLengthFilter(int max, Context context) {
        mMaxLength = max;
        mContext = context;
    }

    public NameLengthFilter(int max, Context context, IFeedBackTextLengthOutListener iFeedBackTextLengthOutListener) {
        mMaxLength = max;
        mContext = context;
        this.iFeedBackTextLengthOutListener = iFeedBackTextLengthOutListener;
    }

    public NameLengthFilter(int max, Context context, IFeedBackTextListener iFeedBackTextListener) {
        mMaxLength = max;
        mContext = context;
        this.mIFeedBackTextListener = iFeedBackTextListener;
    }

    public NameLengthFilter(int max, Context context, IFeedBackTextListener iFeedBackTextListener, IFeedBackTextLengthOutListener iFeedBackTextLengthOutListener) {
        mMaxLength = max;
        mContext = context;
        this.mIFeedBackTextListener = iFeedBackTextListener;
        this.iFeedBackTextLengthOutListener = iFeedBackTextLengthOutListener;
    }

    public void setMinLength(int min) {
        this.minLength = min;
    }

    /**
     * Characters above 0xff weigh 1 and the rest 0.5, then the sum is rounded: "ab" plus one CJK
     * character gives 2, or 4 with alphanumericLong, and a lone "a" rounds 0.5 up to 1.
     */
    public static int calculateLength(CharSequence c, boolean alphanumericLong) {
        double d = 0.0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            d += tmp > 0xff ? 1.0 : 0.5;
        }
        return (int) Math.round(alphanumericLong ? d * 2 : d);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // 获取原输入框内容的长度，
        int dindex = 0;
        int count = 0;

        // Counts the whole dest and source rather than the replaced ranges, stopping once count
        // passes mMaxLength.
        while (count <= mMaxLength && dindex < dest.length()) {
            dest.charAt(dindex++);
            count = count + 1;
        }
        if (count > mMaxLength) {
            if (iFeedBackTextLengthOutListener != null) {
                iFeedBackTextLengthOutListener.overTextLength(true);
            }
            return "";
        }
        // 获取 当前输入的文字长度
        int sindex = 0;
        while (count <= mMaxLength && sindex < source.length()) {
            source.charAt(sindex++);
            count = count + 1;
        }

        synchronized (this) {
            // Below minLength, which starts at 10, the commit button is reported off.
            if (count < minLength) {
                if (null != mIFeedBackTextListener)
                    mIFeedBackTextListener.showCommitButton(false);
            } else if ((count == 10) && "".equals(source)) {
                // A String source equal to "", as on a deletion, leaves count at the length before
                // deleting, so exactly 10 then reports off.
                if (null != mIFeedBackTextListener)
                    mIFeedBackTextListener.showCommitButton(false);
            } else {
                if (null != mIFeedBackTextListener)
                    mIFeedBackTextListener.showCommitButton(true);
            }
        }

        if (count > mMaxLength) {
            if (iFeedBackTextLengthOutListener != null) {
                iFeedBackTextLengthOutListener.overTextLength(true);
            }
            // sindex - 1 keeps only what fits: with max 5, dest "abc" and source "xyz", count
            // passes 5 at sindex 3 and "xy" is kept; a dest already holding 5 gets "".
            return source.subSequence(0, sindex - 1);
        }

        // 长度未超出最大长度，不拦截
        return null;
    }

    public interface IFeedBackTextListener {
        /**
         * @param b true 提交按钮可用、 false， 提交按钮不可用.
         */
        void showCommitButton(boolean b);
    }

    public interface IFeedBackTextLengthOutListener {
        /**
         * @param b true 超出最大长度时调用
         */
        void overTextLength(boolean b);
    }

}
