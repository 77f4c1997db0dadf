/*
 * Shows a block of text that folds to three lines behind a 全文 (full text) / 收起 (collapse) label
 * when the text needs more room. The three-argument constructor inflates see_all_textview into
 * this layout and measures how many lines the text wraps to with a StaticLayout. It then either
 * shows the label and caps the content at collapsedLines, or hides the label. The measured
 * lineCount and the expandState flag are the shared state. A click on the label reaches
 * toggleExpanded through ToggleClickListener, which swaps the label text and the content's max
 * lines. The attribute-set constructor inflates nothing, so lineCount stays 0 and toggling does
 * nothing.
 */
package com.solvitro.groupon.core.discover.ui;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.customer.R;

public class SeeAllTextView extends LinearLayout {

    TextView contentView;

    /** 全文/收起 */
    TextView controlView;

    /** 收起状态下，文本最大行数 */
    int collapsedLines = 3;

    /** 收起Flag */
    boolean expandState = false;

    /**
     * Wrapped line count of text at the measured width; it is compared against collapsedLines to
     * decide whether the label appears and how far toggleExpanded expands.
     */
    int lineCount;

    /**
     * expandState is compared against these two values; collapsedValue is false, the same as the
     * initial expandState, so a new view starts collapsed.
     */
    boolean expandedValue = true;
    boolean collapsedValue = false;
    private String text;
    private boolean indented;
    private View rootView;

    public SeeAllTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    private SeeAllTextView(Context ctx, AttributeSet attrs, int style) {
        super(ctx, attrs, style);
    }

    public SeeAllTextView(Context ctx, String text, boolean indented) {
        super(ctx);

        this.indented = indented;
        this.text = text;

        // Passing this as the root attaches the layout to this view and returns this, so the
        // lookups on rootView search the inflated children.
        this.rootView = LayoutInflater.from(ctx).inflate(R.layout.see_all_textview, this);
        TextPaint tp = ((TextView) rootView.findViewById(R.id.tv_see_text_view)).getPaint();
        int with = getResources().getDisplayMetrics().widthPixels;
        float density = getResources().getDisplayMetrics().density;
        // Line count is measured once with the content TextView's paint. Width is the screen
        // width in pixels minus 105 dp when indented or 40 dp otherwise, converted to pixels.
        lineCount = new StaticLayout(this.text, tp,
                    this.indented
                            ? (with - Math.round(105 * density))
                            : (with - Math.round(40 * density)),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0, false)
                .getLineCount();

        contentView = (TextView) rootView.findViewById(R.id.tv_see_text_view);


        controlView = (TextView) rootView.findViewById(R.id.tv_control_text_view);
        controlView.setOnClickListener(new ToggleClickListener(this));

        // Example: text wrapping to 5 lines shows the label and cuts the content to 3 lines; text
        // of 3 lines or fewer hides the label and sets no line cap.
        if (lineCount > collapsedLines) {
            if (controlView.getVisibility() != VISIBLE) {
                controlView.setVisibility(VISIBLE);
            }

            contentView.setMaxLines(collapsedLines);
        } else if (lineCount <= collapsedLines) {
            if (controlView.getVisibility() != GONE)
                controlView.setVisibility(GONE);
        }

        // Forces the label to read 全文 and marks the state collapsed, which keeps label and state
        // in step with the 3-line cap just applied.
        if (!"全文".equals(controlView.getText().toString().trim())) {
            controlView.setText("全文");
            expandState = collapsedValue;
        }

        contentView.setText(text);
    }

    /**
     * Divides x by the screen density and rounds to the nearest int by adding 0.5 before
     * truncating; at density 2.0, an input of 1080 gives 540.
     */
    private static int dpToPx(Context ctx, float x) {
        float d = ctx.getResources().getDisplayMetrics().density;
        return (int) (x / d + 0.5f);
    }


    /**
     * Repeats the constructor's measure-and-apply steps with two differences: it uses a new
     * default TextPaint, and its width is the dpToPx result of the screen width minus 105 or 40.
     * It then re-fetches both views and attaches a new ToggleClickListener.
     */
    private void refreshLayout() {

        TextPaint tp = new TextPaint();
        int with = getResources().getDisplayMetrics().widthPixels;
        lineCount = new StaticLayout(this.text, tp,
                this.indented
                        ? (dpToPx(getContext(), with) - 105)
                        : (dpToPx(getContext(), with) - 40),
                Layout.Alignment.ALIGN_NORMAL, 1f, 0, false)
                .getLineCount();

        contentView = (TextView) rootView.findViewById(R.id.tv_see_text_view);


        controlView = (TextView) rootView.findViewById(R.id.tv_control_text_view);
        controlView.setOnClickListener(new ToggleClickListener(this));

        if (lineCount > collapsedLines) {
            if (controlView.getVisibility() != VISIBLE) {
                controlView.setVisibility(VISIBLE);
            }

            contentView.setMaxLines(collapsedLines);
        } else if (lineCount <= collapsedLines) {
            if (controlView.getVisibility() != GONE)
                controlView.setVisibility(GONE);
        }

        if (!"全文".equals(controlView.getText().toString().trim())) {
            controlView.setText("全文");
            expandState = collapsedValue;
        }

        contentView.setText(text);

    }

    /**
     * Same label reset as the constructor's last step, usable on its own.
     */
    private void resetControlText() {
        if (!"全文".equals(controlView.getText().toString().trim())) {
            controlView.setText("全文");
            expandState = collapsedValue;
        }
    }

    /**
     * Same visibility and line-cap rule as the constructor, driven by the current lineCount.
     */
    private void updateControlVisibility() {
        if (lineCount > collapsedLines) {
            if (controlView.getVisibility() != VISIBLE) {
                controlView.setVisibility(VISIBLE);
            }

            contentView.setMaxLines(collapsedLines);
        } else if (lineCount <= collapsedLines) {
            if (controlView.getVisibility() != GONE)
                controlView.setVisibility(GONE);
        }
    }

    /**
     * Acts only when the text is longer than collapsedLines. From collapsed, it lifts the cap to
     * lineCount and shows 收起; from expanded, it restores the 3-line cap and shows 全文. Example:
     * with lineCount 5, successive clicks alternate max lines between 5 and 3.
     */
    void toggleExpanded() {

        if (lineCount > collapsedLines) {
            if (expandState == collapsedValue) {

                controlView.setText("收起");
                expandState = expandedValue;

                contentView.setMaxLines(lineCount);
            } else if (expandState == expandedValue) {

                controlView.setText("全文");
                expandState = collapsedValue;
                contentView.setMaxLines(collapsedLines);
            }
        }
    }

    private TextView getContentView() {
        return contentView;
    }

}
