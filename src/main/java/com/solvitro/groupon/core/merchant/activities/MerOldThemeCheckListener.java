/*
 * Keeps adapter.selectedPositions in step with one checkbox: checking adds this row's position as
 * a string, and unchecking removes it.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.widget.CompoundButton;

final class MerOldThemeCheckListener implements CompoundButton.OnCheckedChangeListener{
    final MerOldThemeRecyclerAdapter adapter;
    final int position;

    MerOldThemeCheckListener(MerOldThemeRecyclerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        if (isChecked) {
            // The contains check keeps each position at most once, so a repeated checked event for
            // row 3 still leaves a single "3".
            if(!adapter.selectedPositions.contains("" + position)){
                adapter.selectedPositions.add("" + position);
            }
        } else if(adapter.selectedPositions.contains("" + position)){
            adapter.selectedPositions.remove("" + position);
        }
    }
}
