/*
 * Click handler that asks the fragment to show its confirm dialog with the dialog_content2 text,
 * passing the version text view along.
 */
package com.solvitro.groupon.core.user.setting;

import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;

final class DialogContent2Listener implements View.OnClickListener {

    final SettingFragment fragment;
    final TextView textView;

    DialogContent2Listener(SettingFragment settingFragment, TextView version) {
        fragment = settingFragment;
        textView = version;
    }

    @Override
    public final void onClick(View view) {
        // What the dialog then does is decided inside showConfirmDialog.
        fragment.showConfirmDialog(textView, R.string.dialog_content2);
    }

}
