/*
 * Attaches click listeners to the back and save views of a ChangeNameFragmment. Each listener
 * receives both this binder and the target fragment.
 */
package com.solvitro.groupon.core.user.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

public class ChangeNameFragmment$$ViewBinder<T extends ChangeNameFragmment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the layout lacks this id. The quoted text names the bound
        // method in that error.
        View view1 = (View) finder.findRequiredView(source, R.id.id_name_back, "method 'onBack'");
        ChangeNameBackListener cc = new ChangeNameBackListener(this,target);
        view1.setOnClickListener(cc);

        View view2 = (View) finder.findRequiredView(source, R.id.id_name_save, "method 'onSave'");
        ChangeNameSaveListener ss = new ChangeNameSaveListener(this,target);
        view2.setOnClickListener(ss);
    }

    /**
     * Nothing is released here because bind stores no view references on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
