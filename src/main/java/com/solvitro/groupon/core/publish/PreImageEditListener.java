/*
 * Reacts to the image strip adapter. Selecting a thumbnail swaps which PreImageView sits in the
 * editing area (addimage), and the add button opens a bottom dialog of photo sources. The view at
 * currentIndex lives in addimage while the others sit in preImageViewLinearLayout, and each swap
 * keeps that split.
 */
package com.solvitro.groupon.core.publish;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.publish.adapter.PreImageEditAdpter;
import com.solvitro.groupon.core.publish.ui.PreImageView;

import net.yazeed44.imagepicker.a.b_2;

final class PreImageEditListener implements PreImageEditAdpter.PreImageListener {
    final PublishFilterFragment fragment;

    PreImageEditListener(PublishFilterFragment fragmentx) {
        this.fragment = fragmentx;
    }

    @Override
    public final void onImageSelected(int index) {
         // The outgoing image's state is saved before it leaves the editor, and its left and top
         // are then stored in itemIndex and selectedIndex.
         fragment.collectPreImageState();

         ((PreImageView)fragment.preImageViews.get(fragment.currentIndex)).itemIndex = ((PreImageView)fragment.preImageViews.get(fragment.currentIndex)).getLeft();
         ((PreImageView)fragment.preImageViews.get(fragment.currentIndex)).selectedIndex = ((PreImageView)fragment.preImageViews.get(fragment.currentIndex)).getTop();

         // The outgoing view must lose its parent here, because Android throws if addView gets a
         // view that still has one.
         fragment.addimage.removeAllViews();

         ((PreImageView)fragment.preImageViews.get(fragment.currentIndex)).modified = false;
         fragment.preImageViewLinearLayout.addView((View)fragment.preImageViews.get(fragment.currentIndex));
         ((PreImageView)fragment.preImageViews.get(fragment.currentIndex)).loadImage(((b_2)fragment.imageList.get(fragment.currentIndex)).b);

         // currentIndex changes only after the old view is back in the strip. If index equals
         // currentIndex, the same view moves out and straight back, and its image loads twice.
         fragment.currentIndex = index;

         ((PreImageView) fragment.preImageViews.get(fragment.currentIndex)).modified = true;
         fragment.preImageViewLinearLayout.removeView((View) fragment.preImageViews.get(fragment.currentIndex));

         fragment.addimage.addView((View) fragment.preImageViews.get(fragment.currentIndex));
         ((PreImageView) fragment.preImageViews.get(fragment.currentIndex)).loadImage(((b_2) fragment.imageList.get(fragment.currentIndex)).b);
    }

    @Override
    public final void onAddClick() {
        // State is collected and publish data is built before the dialog opens.
        this.fragment.collectPreImageState();
        this.fragment.buildPublishData();

        fragment.photoDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.dialog).create();
        fragment.photoDialog.show();
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_normal, null);
        // This is called after show(), so the inflated dialog_normal layout replaces the
        // AlertDialog's own content.
        fragment.photoDialog.setContentView(view);
        Window window = fragment.photoDialog.getWindow();
        // The window is anchored to the bottom, stretched to full width, and sized in height to
        // fit the layout.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        fragment.photoDialog.setCanceledOnTouchOutside(true);
        // A single PhotoDialogListener, bound to this fragment, serves the photo, album and cancel
        // buttons.
        PublishFilterFragment.PhotoDialogListener dialogClickListener = fragment.new PhotoDialogListener();
        view.findViewById(R.id.tv_publish_dialog_photo).setOnClickListener(dialogClickListener);
        view.findViewById(R.id.tv_publish_dialog_album).setOnClickListener(dialogClickListener);
        view.findViewById(R.id.tv_publish_dialog_cancel).setOnClickListener(dialogClickListener);
    }
}
