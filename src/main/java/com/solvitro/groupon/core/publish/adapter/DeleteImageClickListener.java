/*
 * Handles the confirm button of a delete dialog. It hides image_delete, then takes the source path
 * from selectedPaths and the cache path from paths at the owner's position. It deletes both files
 * on a background thread and shrinks image_pick away; PickAnimationListener reports the removal
 * when that animation ends.
 */
package com.solvitro.groupon.core.publish.adapter;

import android.content.DialogInterface;
import android.view.animation.ScaleAnimation;

import java.io.File;

final class DeleteImageClickListener implements DialogInterface.OnClickListener {
    final VideoDeleteClickListener owner;

    DeleteImageClickListener(VideoDeleteClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.owner.holder.image_delete.setVisibility(8);
        String sourcePath = (String)this.owner.adapter.selectedPaths.get(this.owner.position);
        String cachePath = (String)this.owner.adapter.paths.get(this.owner.position);
        File sourceFile = new File(sourcePath);
        File cacheFile = new File(cachePath);
        // When the source path is a directory or no longer exists, nothing is deleted or animated.
        if(!sourceFile.isDirectory() && sourceFile.exists()) {
            (new Thread(new DeleteFilesTask(this, sourceFile, cacheFile))).start();
            // Type 1 is Animation.RELATIVE_TO_SELF, so the view shrinks from full size to zero
            // about its own center over 300 ms.
            ScaleAnimation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
            animation.setDuration(300L);
            animation.setAnimationListener(new PickAnimationListener(this));
            this.owner.holder.image_pick.setAnimation(animation);
        }

    }
}
