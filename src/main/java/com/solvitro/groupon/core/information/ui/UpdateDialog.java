/*
 * Shows an update prompt in an AnimatedDialog. showDialog stores the context, then inflates the
 * dialog layout and sets its message from a string resource. It wires the cancel button to
 * CancelClickListener and the confirm button to UpdateClickListener, which receives the download
 * address.
 */
package com.solvitro.groupon.core.information.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.ui.AnimatedDialog;

public final class UpdateDialog {

    public final void showDialog(Context context,final String downloadUrl) {
        // Stored first, because UpdateClickListener reads this field when tapped.
        this.context = context;
        showDialogForContext(context, downloadUrl);
    }

    private void showDialogForContext(Context context, String url) {
        // Centered, with sizes of 276 and 133 dp converted to pixels.
        AnimatedDialog dialog = new AnimatedDialog(context,
                Gravity.CENTER, 0, DensityUtil.dip2px(context, 276), DensityUtil.dip2px(context, 133));

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_exit, null);
        TextView dialog_content = ((TextView) view
                .findViewById(R.id.dialog_content));
        dialog_content.setText(context.getResources().getString(
                R.string.dialog_content6));
        view.findViewById(R.id.dialog_cancle).setOnClickListener(
                new CancelClickListener(this, dialog));
        view.findViewById(R.id.dialog_comfirmation).setOnClickListener(
                new UpdateClickListener(this, url, dialog));

        dialog.showAt(view, 0);
    }

    Context context;

}
