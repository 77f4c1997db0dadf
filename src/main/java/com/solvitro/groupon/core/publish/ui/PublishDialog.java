/*
 * Menu for choosing what to publish: food notes, an image-and-text post or a video. showIfLoggedIn
 * refuses while the static isPublishing flag is set and sends users without a session to login.
 * Otherwise it shows a full-screen menu dialog. PublishMenuListener handles each choice by
 * starting the matching activity with the merchant, topic and entry-source extras this object
 * holds, logging the choice and then closing the dialog. Each constructor leaves the other
 * constructor's identifiers null.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.core.publish.PublishActivity;
import com.solvitro.groupon.core.publish.Video.VideoPickActivity;
import com.solvitro.groupon.core.publish.foodnotes.FoodNotesActivity;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.user.login.CountdownHandle;
import com.solvitro.groupon.core.user.login.LoginActivity;

public final class PublishDialog{
  /**
   * Static, so every PublishDialog shares it; nothing in this class changes it.
   */
  public static boolean isPublishing = false;
  /**
   * Null until showIfLoggedIn reaches its last branch; DismissDialogTask and DismissGcListener
   * read it directly.
   */
  AlertDialog dialog;
  private Context context;
  private String merchantId;
  private String merchantName;
  /**
   * Passed unchanged as the "type" extra to whichever activity is started.
   */
  private EntrySource publishType;
  private String topicId;
  private String topicTitle;

  public PublishDialog(Context context, String merchantId, String merchantName, EntrySource publishType){
    this.context = context;
    this.merchantId = merchantId;
    this.merchantName = merchantName;
    this.publishType = publishType;
  }

  /**
   * The merchant fields are forced to null, so only topic extras can be sent.
   */
  public PublishDialog(Context context, EntrySource publishType, String topicId, String topicTitle){
    this.context = context;
    this.merchantId = null;
    this.merchantName = null;
    this.publishType = publishType;
    this.topicId = topicId;
    this.topicTitle = topicTitle;
  }

  public final void showIfLoggedIn(CountdownHandle countdownHandle){
    // Duration 0 is Toast.LENGTH_SHORT.
    if (isPublishing)
      Toast.makeText(this.context, "正在发布中，请稍后", 0).show();
    else
      if (!DeviceConfig.getInstance(context).hasSession()){
        Toast.makeText(this.context, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
        LoginActivity.launch(this.context, countdownHandle);
      }else{
        this.dialog = new AlertDialog.Builder(this.context, R.style.dialog).create();
        // Shown before setContentView so the custom layout replaces the content AlertDialog
        // installs when first created.
        this.dialog.show();
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.layout_dialog_publicfragment, null);
        this.dialog.setContentView(popupView);
        Window window = this.dialog.getWindow();
        // 17 is Gravity.CENTER, and the -1 sizes below are MATCH_PARENT, so the dialog fills the
        // screen.
        window.setGravity(17);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        layoutParams.height = -1;
        window.setAttributes(layoutParams);
        // Outside touches no longer close it; back (cancel), the bottom dismiss area or a menu
        // choice still do.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnCancelListener(new DialogCancelListener(this));
        PublishMenuListener menuListener = new PublishMenuListener();
        View foodNotesLabel = popupView.findViewById(R.id.item_food_notes);
        View videoLabel = popupView.findViewById(R.id.item_vidio);
        View imageWordLabel = popupView.findViewById(R.id.item_image_word);
        View firstNotifyView;
        // The first-use hint appears only while the stored flag is true; clearing it afterwards
        // means later dialogs skip the hint.
        if (MediaFileChecker.getBoolean("food_frist_edit")){
          firstNotifyView = ((ViewStub)popupView.findViewById(R.id.app_first_notify_food_edit)).inflate();
          ((ImageView) firstNotifyView.findViewById(R.id.mer_first_notify_edit)).setVisibility(View.VISIBLE);
          firstNotifyView.setOnClickListener(new HideViewClickListener(this, firstNotifyView));
          MediaFileChecker.putBoolean("food_frist_edit", false);
        }
        // One listener serves all four views and switches on the view id.
        foodNotesLabel.setOnClickListener(menuListener);
        videoLabel.setOnClickListener(menuListener);
        imageWordLabel.setOnClickListener(menuListener);
        popupView.findViewById(R.id.dialog_bottom_dismiss_layout).setOnClickListener(menuListener);
        this.dialog.setOnDismissListener(new DismissGcListener(this));
      }
  }

  private static void trackEvent(String event){
    UserActionTracker.getInstance().trackAction(event);
  }

  public final class PublishMenuListener implements View.OnClickListener{
    /**
     * Explicit handle on the enclosing dialog object, read by DismissDialogTask.
     */
    final PublishDialog publishDialog = PublishDialog.this;

    @Override public final void onClick(View view){
      switch (view.getId()){
        case R.id.item_food_notes:
          Intent intent = new Intent(this.publishDialog.context, FoodNotesActivity.class);
          // Merchant extras are sent only as a pair.
          if ((this.publishDialog.merchantId != null) && (this.publishDialog.merchantName != null)){
            intent.putExtra("merchantId", this.publishDialog.merchantId);
            intent.putExtra("merchantName", this.publishDialog.merchantName);
          }
          // Food notes need only topicId, while the image-and-text branch sends a topic only when
          // both id and title are set.
          if(this.publishDialog.topicId != null){
            intent.putExtra("topicId", this.publishDialog.topicId);
          }
          intent.putExtra("type", this.publishDialog.publishType);

          publishDialog.context.startActivity(intent);
          PublishDialog.trackEvent("食记");
          break;
        case R.id.item_image_word:
          Intent i = new Intent(this.publishDialog.context, PublishActivity.class);
          if (this.publishDialog.merchantId != null && this.publishDialog.merchantName != null){
            i.putExtra("merchantId", this.publishDialog.merchantId);
            i.putExtra("merchantName", this.publishDialog.merchantName);
          }
          if(this.publishDialog.topicId != null && this.publishDialog.topicTitle != null){
            i.putExtra("topicId", this.publishDialog.topicId);
            i.putExtra("topicTitle", this.publishDialog.topicTitle);
          }

          i.putExtra("type", publishType);
          this.publishDialog.context.startActivity(i);
          PublishDialog.trackEvent("图文");
          break;
        case R.id.item_vidio:
          Intent intent2 = new Intent(publishDialog.context, VideoPickActivity.class);
          // Same extra rules as food notes; logged through UserActionTracker directly rather than
          // through trackEvent.
          if (publishDialog.merchantId != null && publishDialog.merchantName != null){
            intent2.putExtra("merchantId", publishDialog.merchantId);
            intent2.putExtra("merchantName", publishDialog.merchantName);
          }
          if(publishDialog.topicId != null){
            intent2.putExtra("topicId", publishDialog.topicId);
          }
          intent2.putExtra("type", publishType);

          publishDialog.context.startActivity(intent2);
          UserActionTracker.getInstance().trackAction("视频");
          break;
        case R.id.dialog_bottom_dismiss_layout:
          // The dismiss area closes at once, so the delayed dismissal below does not run for it.
          this.publishDialog.dialog.dismiss();
          break;
        default:
          break;
      }
      // dialog is non-null here because this listener is only created after it is assigned. Any
      // still-showing case, including unknown ids, is closed 200 ms later by a Handler on the
      // current thread's looper.
      if (publishDialog.dialog.isShowing()){
        Handler handler = new Handler();
        handler.postDelayed(new DismissDialogTask(this), 200L);
      }
    }
  }
}
