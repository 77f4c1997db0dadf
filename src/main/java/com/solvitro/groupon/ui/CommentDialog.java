package com.solvitro.groupon.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.animation.ValueAnimator;
import com.solvitro.customer.R;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.user.ChatFaceFragment;
import com.solvitro.groupon.core.user.ChatFaceManager;
import com.solvitro.groupon.core.user.ChatViewPagerAdapter;

import java.util.ArrayList;

/**
 * Comment input bar shown over the bottom of a screen: a text field with a send button, and a
 * face panel below it (contentLayout) that slides in by its bottom margin in place of the
 * keyboard. Face taps arrive as "user_collect_change_num" events with code 14345.
 */
public class CommentDialog extends LinearLayout {

    EditText editText;
    InputMethodManager inputMethodManager;
    /**
     * True while the keyboard, not the face panel, is the input.
     */
    boolean keyboardVisible;
    /**
     * True once the face panel has faces to show; until then the toggle only flips its label.
     */
    boolean notifyEnabled;
    OnCommentSubmitListener sendListener;
    View contentLayout;
    private TextView toggleView;
    private ViewPager facePager;
    private final EventListener faceListener = new FaceInsertListener();

    public interface OnCommentSubmitListener {
        void onSubmit(String content);
    }

    public CommentDialog(Context context) {
        this(context, null);
    }

    public CommentDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_comment_dialog, this, true);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = (EditText) findViewById(R.id.comment_dialog_edit);
        toggleView = (TextView) findViewById(R.id.comment_dialog_face_toggle);
        contentLayout = findViewById(R.id.comment_dialog_faces);
        facePager = (ViewPager) findViewById(R.id.comment_dialog_face_pager);
        editText.setOnFocusChangeListener(new CommentDialogFocusListener(this));
        editText.setOnClickListener(new CommentDialogShowKeyboardListener(this));
        toggleView.setOnClickListener(new CommentDialogToggleListener(this));
        findViewById(R.id.comment_dialog_send).setOnClickListener(new CommentSendListener(this));
        findViewById(R.id.comment_dialog_cancel).setOnClickListener(new CommentDialogHideListener(this));
        toggleView.setVisibility(GONE);
    }

    public final void setOnCommentSubmitListener(OnCommentSubmitListener listener) {
        this.sendListener = listener;
    }

    public final void setHint(String hint) {
        editText.setHint(hint);
    }

    public final void show() {
        setUpFaces();
        setVisibility(VISIBLE);
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

    public final void hide() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        setVisibility(GONE);
        resetState();
    }

    /**
     * Back to the closed state: face panel out of sight, keyboard as the input to come.
     */
    public final void resetState() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        params.bottomMargin = -params.height;
        contentLayout.setLayoutParams(params);
        keyboardVisible = false;
        updateIcon(false);
    }

    /**
     * The toggle offers the keyboard while the face panel is coming up, and the faces otherwise.
     */
    final void updateIcon(boolean facePanelOpening) {
        toggleView.setText(facePanelOpening ? "键盘" : "表情");
    }

    /**
     * Slides the face panel in when the keyboard was the input, else slides it out and brings the
     * keyboard back.
     */
    static void notifyToggle(CommentDialog dialog, boolean keyboardWasVisible) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialog.contentLayout.getLayoutParams();
        int target = keyboardWasVisible ? 0 : -params.height;
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{params.bottomMargin, target});
        animator.setDuration(300L);
        animator.addUpdateListener(new CommentDialogMarginListener(dialog, params));
        animator.start();
        if (!keyboardWasVisible) {
            dialog.inputMethodManager.showSoftInput(dialog.editText, 0);
        }
    }

    /**
     * The faces come from ChatFaceManager, which the screen loads; a screen without them gets no
     * face toggle.
     */
    private void setUpFaces() {
        ArrayList<ChatFaceFragment> pages = ChatFaceManager.getInstance().getPages();
        if (notifyEnabled || pages == null || pages.isEmpty() || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        facePager.setAdapter(new ChatViewPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), pages));
        EventBus.getInstance().addListener(faceListener, "user_collect_change_num", 14345);
        toggleView.setVisibility(VISIBLE);
        notifyEnabled = true;
    }

    /**
     * Puts a tapped face in at the cursor; the empty text of the delete cell removes one character.
     */
    private final class FaceInsertListener implements EventListener {
        @Override
        public void onResponse(EventData e) {
            if (getVisibility() != VISIBLE) {
                return;
            }
            CharSequence face = e.payload instanceof CharSequence ? (CharSequence) e.payload : "";
            if (face.length() > 0) {
                Editable text = editText.getText();
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                text.replace(Math.min(start, end), Math.max(start, end), face);
            } else {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }
}
