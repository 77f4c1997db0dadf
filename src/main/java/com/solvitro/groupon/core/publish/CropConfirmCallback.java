/*
 * Callback for the confirm dialog that MenuCheckListener shows when the current image has path
 * groups or overlays. b() repeats the crop launch of MenuCheckListener's direct branch, while c()
 * only moves the menu back to tab_1.
 */
package com.solvitro.groupon.core.publish;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.afollestad.materialdialogs.p;
import com.solvitro.customer.R;
import com.solvitro.groupon.core.publish.crop.ImageCropActivity;

final class CropConfirmCallback extends p.b_2 {
    final MenuCheckListener listener;
    final RadioGroup group;

    CropConfirmCallback(MenuCheckListener menuCheckListener, RadioGroup paramRadioGroup) {
        this.listener = menuCheckListener;
        this.group = paramRadioGroup;
    }

    @Override
    public final void b(p dialog) {
        super.b(dialog);
        this.listener.fragment.collectPreImageState();
        // The current image is locked before ImageCropActivity opens, and the b field of the
        // matching imageList entry is sent as "srcImg".
        this.listener.fragment.preImageViews.get(this.listener.fragment.currentIndex).editable = false;
        Intent cropIntent = new Intent(this.listener.fragment.getActivity(), ImageCropActivity.class);
        cropIntent.putExtra("srcImg", this.listener.fragment.imageList.get(this.listener.fragment.currentIndex).b);
        this.listener.fragment.startActivity(cropIntent);
        ((RadioButton) this.group.findViewById(R.id.tab_1)).setChecked(true);
        // Checking tab_1 just above already re-entered the group's checked-change listener with
        // the tab_1 case before this static reset runs.
        PublishFilterFragment.resetState();
    }

    @Override
    public final void c(p dialog) {
        super.c(dialog);
        ((RadioButton) this.group.findViewById(R.id.tab_1)).setChecked(true);
    }
}
