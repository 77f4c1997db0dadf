/*
 * Wraps an inflated icon, text field and clear view in a horizontal row and exposes the field and
 * the clear button to the screens that own it. Both a focus change and each text change end in the
 * same show-or-hide decision for the clear button, made by InputFocusListener; refresh runs that
 * decision on demand with the field's current focus. Setters apply look and limits straight to the
 * field. setInputMode decides whether a clear button exists at all, and the inner watcher also
 * passes each change to the listener set from outside.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvitro.customer.R;

/**
 * Input row: an optional left icon, the text field and, in input mode 1, a clear button that
 * shows while the field has focus and holds text.
 */
public class CustomInputBar extends LinearLayout {

    /**
     * Public so screens can reach the field itself for anything the bar does not wrap.
     */
    public EditText editText;
    /**
     * Null unless input mode 1 is set; InputFocusListener skips a bar without one.
     */
    public View clearButton;
    private ImageView iconView;
    /**
     * Always the inflated clear view; clearButton points at it only while input mode 1 is on.
     */
    private View clearView;
    /**
     * Told of each text change; its boolean result is not used here.
     */
    private InputChangeListener inputListener;

    public interface InputChangeListener {
        boolean onInputChanged(CharSequence text);
    }

    public CustomInputBar(Context context) {
        super(context);
        init(context);
    }

    public CustomInputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_custom_input_bar, this, true);
        iconView = (ImageView) findViewById(R.id.input_bar_icon);
        editText = (EditText) findViewById(R.id.input_bar_edit);
        clearView = findViewById(R.id.input_bar_clear);
        // Starts hidden; refresh shows it only when mode and state allow.
        clearView.setVisibility(GONE);
        // The same listener type decides the clear button on focus change and in refresh, so both
        // give the same result.
        editText.setOnFocusChangeListener(new InputFocusListener(this));
        editText.addTextChangedListener(new InputWatcher());
    }

    /**
     * Plain look: no icon, 15sp single-line text.
     */
    public final void initStyle() {
        hideIcon();
        editText.setSingleLine(true);
        setTextSize(15);
    }

    public final void setHint(String hint) {
        editText.setHint(hint);
    }

    public final String getText() {
        return editText.getText().toString();
    }

    public final void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text; a null text is set and the cursor left where it is.
        if (text != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    public final void setTextSize(int sp) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public final void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * 1 turns the clear button on; any other mode has none.
     */
    public final void setInputMode(int mode) {
        if (mode == 1) {
            clearButton = clearView;
            // The click listener is bound to this bar, so a click can act on the bar's own field.
            clearButton.setOnClickListener(new ClearTextListener(this));
        } else {
            // Leaving mode 1 hides the button at once, since refresh skips a bar without one.
            clearView.setVisibility(GONE);
            clearButton = null;
        }
        refresh();
    }

    public final void setMaxLength(int length) {
        // Replaces any filters the field already had with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public final void setBarHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the bar has layout params, for example before it is added to a parent, the height
        // can only be applied as a minimum.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setMinimumHeight(height);
        }
    }

    public final void setIcon(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(VISIBLE);
    }

    public final void hideIcon() {
        iconView.setVisibility(GONE);
    }

    public final void setInputChangeListener(InputChangeListener listener) {
        this.inputListener = listener;
    }

    /**
     * Shows or hides the clear button for the current focus and text.
     */
    public final void refresh() {
        // Runs the focus logic with the current focus, so the button follows text set from code as
        // well as typing.
        new InputFocusListener(this).onFocusChange(editText, editText.hasFocus());
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        // Focus asked of the bar goes to the field, so the cursor lands where text can be typed.
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    private final class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including setText, so the clear button appears or hides as
            // text comes and goes.
            refresh();
            if (inputListener != null) {
                inputListener.onInputChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
