/*
 * Waits for the shrink animation that DeleteImageClickListener starts to finish, then dispatches a
 * "video_pick" event with code 104 and the item's adapter position on the shared EventBus.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.view.animation.Animation;

import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventData;

final class PickAnimationListener implements Animation.AnimationListener {
    final DeleteImageClickListener owner;

    PickAnimationListener(DeleteImageClickListener owner) {
        this.owner = owner;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        EventBus.getInstance().dispatchEvent(new EventData("video_pick", 104, Integer.valueOf(this.owner.owner.position)));
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
