package com.solvitro.groupon.core.publish;

import android.widget.Toast;

/**
 * A tapped hot tag joins the chosen tags, within the same limit of three that addTag keeps.
 */
final class HotShareTagItemClickListener implements com.solvitro.groupon.core.publish.adapter.PublishChooseAdapter.ItemClickListener {
    final PublishChooseTagFragment fragment;

    HotShareTagItemClickListener(PublishChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        if (fragment.tagCount < 3) {
            fragment.addTagView(fragment.dataSource.tags.get(position).name);
            fragment.tagCount++;
        } else {
            Toast.makeText(fragment.getContext(), "最多添加三个哟,亲", Toast.LENGTH_SHORT).show();
        }
    }
}
