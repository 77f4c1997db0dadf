/*
 * Turns a face click into a "user_collect_change_num" EventBus event with code 14345. The event
 * carries the span text that faceHelper builds for the clicked face's name and index, or an empty
 * string when the index is outside the face count.
 */
package com.solvitro.groupon.core.user;

import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.core.publish.util.EmojiSpanBuilder;

final class CollectChangeListener implements ChatFaceRVAdapter.OnFaceClickListener {
    final ChatFaceFragment fragment;
    final EmojiSpanBuilder faceHelper;

    CollectChangeListener(ChatFaceFragment fragment, EmojiSpanBuilder faceHelper) {
        this.fragment = fragment;
        this.faceHelper = faceHelper;
    }

    @Override
    public final void onFaceSelected(int i, int n, String name) {
        // i is the clicked position and n the face count. For example, i=30 with n=30 sends ""
        // instead of asking the builder for a face that is not there.
        if (i < n) {
            EventBus.getInstance().dispatchEvent(new EventData("user_collect_change_num", 14345, faceHelper.applySpansByIndex(name, i)));
        } else {
            EventBus.getInstance().dispatchEvent(new EventData("user_collect_change_num", 14345, ""));
        }
    }
}
