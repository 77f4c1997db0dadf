/*
 * Handler that animates the lottery grid: each message moves the highlight to item what and clears
 * the item before it. When arg1 equals the fragment's resultCode and the activity is still alive,
 * it refreshes points, shows the result text with its parenthesised part in red, and unlocks
 * drawing again.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.solvitro.customer.R;

final class LotteryHandler extends Handler {

    final LotteryFragment fragment;
    LotteryHandler(LotteryFragment lotteryfragment, Looper looper) {
        super(looper);
        fragment = lotteryfragment;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // A what of -1 clears item 7 without highlighting anything. Otherwise the previous item is
        // cleared, wrapping from 0 to the last item; e.g. what 3 clears item 2 and lights item 3.
        if(i != -1) {
            if(i == 0)
                ((View)fragment.itemViews.get(fragment.itemViews.size() - 1)).setBackgroundResource(R.drawable.ic_lottery_item_bg);
            if(i > 0)
                ((View)fragment.itemViews.get(i - 1)).setBackgroundResource(R.drawable.ic_lottery_item_bg);
            ((View)fragment.itemViews.get(i)).setBackgroundResource(R.drawable.ic_lottery_item_fore);
        } else {
            ((View)fragment.itemViews.get(7)).setBackgroundResource(R.drawable.ic_lottery_item_bg);
        }
        // Checked after the highlight, so the final step is drawn before the tip appears; the
        // activity checks keep the dialog off a missing or finishing screen.
        if(message.arg1 == fragment.resultCode && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.requestPointsInfo();
            String text = (String)message.obj;
            i = text.indexOf("(");
            int j = text.indexOf(")");
            SpannableString spannablestring = new SpannableString(text);
            // Colors from "(" through ")" inclusive: for "Won (10)", i is 4 and j is 7, so the
            // span covers 4 up to 8.
            spannablestring.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.color_global_red)), i, j + 1, 33);
            fragment.showTipDialog("\u786E\u5B9A", "", spannablestring, fragment.resultCode);
            // Drawing and the begin button are re-enabled only when the result step arrives.
            fragment.canDraw = true;
            fragment.beginView.setEnabled(true);
        }
    }
}
