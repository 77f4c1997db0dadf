/*
 * When the search box gains focus, this switches the fragment into search mode, animates its
 * search bar and shows the shop search fragment in the map container. On first use it adds that
 * fragment with enter and exit animations; afterwards it only shows it. Losing focus does nothing
 * here.
 */
package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.solvitro.customer.R;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final MapSearchFragment target;

    SearchFocusChangeListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // enter search mode and show the search fragment
            target.searchMode = true;
            target.animateSearchBar(true);
            // isAdded chooses add only on first use, because adding an already added fragment
            // again throws.
            if (!target.shopFragment.isAdded()) {
                target.getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.map_container, target.shopFragment)
                        .setCustomAnimations(R.anim.anim_up_alphe_enter, R.anim.anim_down_alphe_out, R.anim.anim_up_alphe_enter, R.anim.anim_down_alphe_out)
                        .commit();
            } else {
                target.getActivity().getSupportFragmentManager().beginTransaction()
                        .show(target.shopFragment)
                        .commit();
            }
        }
    }
}
