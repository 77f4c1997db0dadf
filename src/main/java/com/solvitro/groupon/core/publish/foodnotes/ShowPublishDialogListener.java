/*
 * Opens the publish dialog at the bottom of the screen. It clears title focus, creates and shows
 * an AlertDialog, swaps in a custom layout stretched to full width, and wires its photo, album and
 * cancel entries to one shared listener. The dialog is stored in fragment.dialog, replacing any
 * earlier one.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvitro.customer.R;

final class ShowPublishDialogListener implements View.OnClickListener {
    final FoodNotesFragment fragment;

    ShowPublishDialogListener(FoodNotesFragment foodNotesFragment) {
        this.fragment = foodNotesFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.editTitle.clearFocus();
        fragment.dialog = new AlertDialog.Builder(fragment.getActivity(), R.style.dialog).create();
        // setContentView comes after show(), because AlertDialog installs its own layout when it
        // is first shown and would replace content set earlier.
        fragment.dialog.show();
        View inflate = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_normal, null);
        fragment.dialog.setContentView(inflate);
        Window window = fragment.dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and its
        // height fits the content.
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        fragment.dialog.setCanceledOnTouchOutside(true);
        FoodNotesFragment.PublishDialogListener onClickListener = fragment.new PublishDialogListener();
        inflate.findViewById(R.id.tv_publish_dialog_photo).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.tv_publish_dialog_album).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.tv_publish_dialog_cancel).setOnClickListener(onClickListener);
    }
}
