/*
 * Positive-button handler for the picture retry dialog. It holds the context, share data, topic id
 * and entry source given at construction, and on click starts PublishService with them as the
 * "pictureShare", "topicId" and "type" extras, so each click sends the same captured data again.
 */
package com.solvitro.groupon.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solvitro.groupon.common.bean.share.PictureShare;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.sys.service.PublishService;

final class PicturePublishClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final PictureShare pictureShare;
    final String topicId;
    final EntrySource publishType;

    PicturePublishClickListener(Context context, PictureShare pictureShare, String topicId, EntrySource publishType) {
        this.context = context;
        this.pictureShare = pictureShare;
        this.topicId = topicId;
        this.publishType = publishType;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(context, PublishService.class);
        // putExtra only takes such objects as Serializable or Parcelable, so PictureShare has to
        // implement one of them for this to compile.
        i.putExtra("pictureShare", pictureShare);
        i.putExtra("topicId", topicId);
        i.putExtra("type", publishType);

        context.startService(i);
    }

}
