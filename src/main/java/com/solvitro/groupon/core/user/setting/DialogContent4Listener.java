/*
 * Click handler that asks the fragment to show its confirm dialog with the dialog_content4 text,
 * passing the cache-size text view along.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;

final class DialogContent4Listener implements View.OnClickListener {

    final SettingFragment fragment;
    final TextView textView;

    DialogContent4Listener(SettingFragment settingFragment, TextView cacheSize) {
        fragment = settingFragment;
        textView = cacheSize;
    }

    @Override
    public final void onClick(View view) {
        // What the dialog then does is decided inside showConfirmDialog.
        fragment.showConfirmDialog(textView, R.string.dialog_content4);
    }

}
