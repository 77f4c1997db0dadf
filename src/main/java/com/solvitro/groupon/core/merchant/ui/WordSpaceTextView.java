/*
 * Draws a string one character at a time at positions worked out in advance, using its own gray
 * 14dp paint instead of the TextView's text settings. A layout pass measures each character and
 * places it after the previous one with a gap. It wraps to a new row when the character would pass
 * the view width, stores the x and baseline y in xAndY, and sets the view height to fit every row.
 * onDraw only replays those stored positions, so a layout pass must run before mText, length and
 * xAndY hold anything to draw.
 */
package com.solvitro.groupon.core.merchant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordSpaceTextView extends TextView {
    private String mText;
    private int viewWidth;
    private int spaceMargin;
    private int lineSpace;
    private int wordPadding;

    int[][] xAndY;
    int length;

    private Paint paint = new Paint();
    private int lineHeight;

    private WordSpaceTextView(final Context context) {
        this(context, null);
    }

    public WordSpaceTextView(final Context context, AttributeSet attrs) {
        // the given attributes are not applied
        this(context, null, 0);
    }


    private WordSpaceTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setColor(Color.parseColor("#888888"));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(dpToPx(getContext(), 14));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Line height spans the font's top to its descent plus 2px; for example top -30 and
        // descent 8 gives 38 + 2 = 40.
        lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2);
        spaceMargin = dpToPx(getContext(), 4);
        lineSpace = dpToPx(getContext(), 10);
        wordPadding = dpToPx(getContext(), 2);
    }

    private void initPaint() {
        paint = new Paint();

        paint.setColor(Color.parseColor("#888888"));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(dpToPx(getContext(), 14));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2);

        spaceMargin = dpToPx(getContext(), 4);
        lineSpace = dpToPx(getContext(), 10);
        wordPadding = dpToPx(getContext(), 2);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw still draws the TextView's own text; each character is then drawn at its
        // stored point, with y as the baseline given to drawText.
        if(!TextUtils.isEmpty(mText)) {
            for (int i=0; i<length; i++) {
                String word = String.valueOf(mText.charAt(i));
                canvas.drawText(word, xAndY[i][0], xAndY[i][1], paint);
            }
        }
    }


    private void layoutText(String text) {
        // Width is read from the view here; before the view has been laid out it is 0, so every
        // character of nonzero width starts a new row.
        viewWidth = getWidth();
        mText = text;
        length = text.length();
        xAndY = new int[length][2];
        int row = 1;
        int oldRight = 0;
        for (int i=0; i<length; i++) {
            String word = String.valueOf(mText.charAt(i));
            Rect rect = new Rect();
            paint.getTextBounds(word, 0, 1, rect);
            int wordWidth = rect.width();
            if (word.equals("《") || word.equals("（")) {
                wordWidth += wordPadding * 2;
            }
            float writeWidth = wordWidth;
            // Trace: with viewWidth 100, oldRight 90 and a 15px character, newRight is 105, so the
            // character goes to x 0 on the next row; otherwise it starts at oldRight.
            int newRight = (int) (oldRight+writeWidth);
            int newLeft;
            if (newRight > viewWidth) {
                newLeft = 0;
                row++;
            } else {
                newLeft = (int) (newRight - writeWidth);
            }
            xAndY[i][0] = newLeft;
            // Row r has its baseline at lineHeight*r + lineSpace*(r-1); with lineHeight 40 and
            // lineSpace 30, rows 1 and 2 sit at 40 and 110.
            xAndY[i][1] = lineHeight*row+lineSpace*(row-1);
            // Letters, digits and underscore are followed by the small wordPadding gap, every
            // other character by the wider spaceMargin.
            if (isWordChar(word)) {
                oldRight = (int) (newLeft + writeWidth + wordPadding);
            } else {
                oldRight = (int) (newLeft + writeWidth + spaceMargin);
            }

        }
        // Each row reserves lineHeight + lineSpace, so three rows with 40 and 30 give 210.
        int textHeight = (lineHeight+lineSpace)*row;
        setHeight(textHeight);
        invalidate();
    }

    /**
     * Same placement as layoutText, but it reuses the last stored viewWidth and does not call
     * invalidate itself.
     */
    private void relayoutText(String text) {
        mText = text;
        length = text.length();
        xAndY = new int[length][2];
        int row = 1;
        int oldRight = 0;
        for (int i=0; i<length; i++) {
            String word = String.valueOf(mText.charAt(i));
            Rect rect = new Rect();
            paint.getTextBounds(word, 0, 1, rect);
            int wordWidth = rect.width();
            if (word.equals("《") || word.equals("（")) {
                wordWidth += wordPadding * 2;
            }
            float writeWidth = wordWidth;
            int newRight = (int) (oldRight+writeWidth);
            int newLeft;
            if (newRight > viewWidth) {
                newLeft = 0;
                row++;
            } else {
                newLeft = (int) (newRight - writeWidth);
            }
            xAndY[i][0] = newLeft;
            xAndY[i][1] = lineHeight*row+lineSpace*(row-1);
            if (isWordChar(word)) {
                oldRight = (int) (newLeft + writeWidth + wordPadding);
            } else {
                oldRight = (int) (newLeft + writeWidth + spaceMargin);
            }

        }
        int textHeight = (lineHeight+lineSpace)*row;
        setHeight(textHeight);
    }

    private static boolean isWordChar(String text) {
        Pattern pattern = Pattern.compile("^[A-Za-z0-9_]+$");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    private static int dpToPx(final Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 4dp at density 2.625 gives 10.5 + 0.5 = 11.
        return (int) (dp * density + 0.5f);
    }
}
