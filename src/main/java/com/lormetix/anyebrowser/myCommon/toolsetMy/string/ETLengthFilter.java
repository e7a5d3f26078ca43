package com.lormetix.anyebrowser.myCommon.toolsetMy.string;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps the text at mMaxLength characters, counting every char as one, and reports when the cap is
 * hit.
 */
public class ETLengthFilter implements InputFilter {
    private Context mContext;
    private int mMaxLength = 0;
    private int minLength = 0;
    private ITextListener mITextListener;
    private ITextLengthOutListener iTextLengthOutListener;
    private String regex = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";

    public ETLengthFilter(int max, Context context) {
        mMaxLength = max;
        mContext = context;
    }

    public ETLengthFilter(int max, Context context, ITextLengthOutListener iTextLengthOutListener) {
        mMaxLength = max;
        mContext = context;
        this.iTextLengthOutListener = iTextLengthOutListener;
    }

    public void setMinLength(int min) {
        this.minLength = min;
    }

    /**
     * Chars above 0xFF weigh 1 and the others 0.5; alphanumericLong doubles the sum. Example: "ab"
     * plus one CJK char gives 2.0, or 4 when doubled. A lone "a" rounds 0.5 up to 1.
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

        // Get the length of the contents of the original input box
        int dindex = 0;
        int count = 0;

        // Counting stops at mMaxLength + 1, so neither loop walks more than one char past the cap.
        while (count <= mMaxLength && dindex < dest.length()) {
            dest.charAt(dindex++);
            count = count + 1;
        }
        if (count > mMaxLength) {
            if (iTextLengthOutListener != null) {
                iTextLengthOutListener.overTextLength(true);
            }
            // The existing text alone is over the cap, so nothing is inserted; a deletion still
            // goes through.
            return "";
        }
        // Get the length of the text entered currently
        int sindex = 0;
        while (count <= mMaxLength && sindex < source.length()) {
            source.charAt(sindex++);
            count = count + 1;
        }

        synchronized (this) {
            if (count < minLength) {
                if (null != mITextListener)
                    mITextListener.showCommitButton(false);
            } else if ((count == 10) && "".equals(source)) {
                if (null != mITextListener)
                    mITextListener.showCommitButton(false);
            } else {
                if (null != mITextListener)
                    mITextListener.showCommitButton(true);
            }
        }

        if (count > mMaxLength) {
            if (iTextLengthOutListener != null) {
                iTextLengthOutListener.overTextLength(true);
            }
            // Keeps only the part of source that fits. Example: with max 10, 8 chars in dest and 5
            // in source, sindex stops at 3, so 2 chars are kept.
            return source.subSequence(0, sindex - 1);
        }

        // If the length does not exceed the maximum length, do not intercept
        return null;
    }

    public interface ITextListener {
        /**
         * @param b
         *            true Commit button enabled, false, commit button disabled.
         */
        void showCommitButton(boolean b);
    }

    public interface ITextLengthOutListener {
        /**
         * @param b
         *            true when the text exceeds the maximum length
         */
        void overTextLength(boolean b);
    }

}
