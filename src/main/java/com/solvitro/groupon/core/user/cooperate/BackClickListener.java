/*
 * Click handler that makes the title bar's left button act like the system Back key for the
 * cooperation fragment's host activity.
 */
package com.solvitro.groupon.core.user.cooperate;

import android.view.View;

//返回上一页
final class BackClickListener  implements View.OnClickListener
{
    final CooperateFragmment fragment;

    BackClickListener(CooperateFragmment fragmment) {
        this.fragment=fragmment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }

}
