/*
 * Click handler that finishes the activity hosting MerchantDetailCommentsFragment, so a tap closes
 * the whole screen rather than popping the fragment.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

final class BackClickListener2
  implements View.OnClickListener
{
  final MerchantDetailCommentsFragment fragment;
  
  BackClickListener2(MerchantDetailCommentsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    fragment.getActivity().finish();
  }
}
