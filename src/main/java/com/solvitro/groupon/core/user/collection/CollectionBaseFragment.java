/*
 * Base for the collection pages, holding the editing flag that CollectionActivity reads and sets.
 */
package com.solvitro.groupon.core.user.collection;

import com.solvitro.groupon.base.BaseFragment;

public class CollectionBaseFragment extends BaseFragment {
    public boolean editing = false;

}
