/*
 * Handles taps on the publish photo grid. A tap on the add cell opens a full-width dialog at the
 * bottom of the screen whose photo, album and cancel entries share one
 * PublishFragment.DialogClickListener. Any other tap starts PublishFilterActivity with a Bundle
 * holding image paths, the tapped position and the topic title.
 */
package com.solvitro.groupon.core.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.solvitro.customer.R;

import java.util.ArrayList;

/**
 * A tap on the last cell opens the photo/album chooser only while mImages holds fewer than seven
 * entries. Every other tap opens the filter screen, including a tap on the last cell once seven or
 * more entries are held.
 */
final class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final PublishFragment fragment;

    PhotoGridItemClickListener(PublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // 最后一项是添加按钮
        if (arg2 == fragment.imageAdapter.getCount() - 1 && fragment.mImages.size() < 7) {
            // The new dialog overwrites the fragment's shareDialog reference, so only the latest
            // one stays reachable through that field.
            fragment.shareDialog = new AlertDialog.Builder(fragment.getActivity(), R.style.dialog).create();

            // show() comes before setContentView because AlertDialog installs its own content when
            // it is first shown, which would replace a view set earlier.
            fragment.shareDialog.show();
            View normalDialog = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_normal, null);
            fragment.shareDialog.setContentView(normalDialog);
            Window dialogWindow = fragment.shareDialog.getWindow();
            // Bottom gravity with FILL_PARENT width and WRAP_CONTENT height lays the dialog along
            // the lower edge of the screen across its full width.
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            fragment.shareDialog.setCanceledOnTouchOutside(true);// 点击对话框以外区域时关闭对话框

            // fragment.new ties the inner-class listener to this fragment, and one instance serves
            // all three entries.
            PublishFragment.DialogClickListener dialogClickListener = fragment.new DialogClickListener();
            normalDialog.findViewById(R.id.tv_publish_dialog_photo).setOnClickListener(dialogClickListener);
            normalDialog.findViewById(R.id.tv_publish_dialog_album).setOnClickListener(dialogClickListener);
            normalDialog.findViewById(R.id.tv_publish_dialog_cancel).setOnClickListener(dialogClickListener);

        } else {
            Bundle b = new Bundle();
            ArrayList<String> remainedPicturePaths = new ArrayList<>();
            // One less than mImages.size(), so the last entry is left out: with 4 entries, values
            // from entries 0, 1 and 2 are copied.
            int size = fragment.mImages.size() - 1;
            for (int i = 0; i < size; i++) {
                remainedPicturePaths.add(fragment.mImages.get(i).b);
            }
            // ArrayList is Serializable, which lets the whole list go into the Bundle through
            // putSerializable.
            b.putSerializable("CurImageList", remainedPicturePaths);
            // The tapped grid position arg2 is passed unchanged.
            b.putInt("CurImagePos", arg2);
            b.putString("topicTitle", fragment.topicTitle);
            Intent intent = new Intent(fragment.getActivity(), PublishFilterActivity.class);
            // The Bundle travels as a single extra under the key "extra".
            intent.putExtra("extra", b);
            fragment.startActivity(intent);
        }
    }
}
