/*
 * Returns the dish at the picked position to the calling activity: stores it under
 * key_current_dish, sets result code -1 (Activity.RESULT_OK) and finishes the activity.
 */
package com.solvitro.groupon.core.publish;

import android.content.Intent;

import com.marshalchen.ultimaterecyclerview.e_2;

final class DishPickListener implements e_2.a_2 {
    final PublishSelectDishFragment fragment;

    DishPickListener(PublishSelectDishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position) {
        Intent intent = new Intent();
        // position indexes dishAdapter.dishes.dishes with no bounds check.
        intent.putExtra("key_current_dish", this.fragment.dishAdapter.dishes.dishes.get(position));
        this.fragment.getActivity().setResult(-1, intent);
        this.fragment.getActivity().finish();
    }

    @Override
    public final void a() {

    }
}
