/*
 * Fills every view field of a FoodNotesShowActivity from its inflated layout by resource id, and
 * wires the back and share views to click listeners. bind looks each view up with
 * findRequiredView. The description string names the field, and for the two clickable views also
 * the method, so a failed lookup reports which one is missing. castView then casts the view to the
 * field's type. unbind later nulls the same fields so the activity stops holding its views.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.ui.BottomToolBar;
import com.solvitro.groupon.ui.CommentDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * FoodNotesShowActivity view binder
 *
 */
public class FoodNotesShowActivity$$ViewBinder<T extends FoodNotesShowActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup here is required, so the layout set on the target must contain all eleven ids
   * before bind runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // If an id is absent, ButterKnife throws with the quoted description. Adding or removing a
    // bound field means changing this list and the layout together.
    target.coverImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_show_food_notes_cover_image, "field 'coverImageView'"), R.id.iv_show_food_notes_cover_image, "field 'coverImageView'");
    target.foodNotesRecyclerView = (UltimateRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_show_food_notes, "field 'foodNotesRecyclerView'"), R.id.recycler_show_food_notes, "field 'foodNotesRecyclerView'");
    target.showFoodNotesBottom = (BottomToolBar) finder.castView((View) finder.findRequiredView(source, R.id.show_food_notes, "field 'showFoodNotesBottom'"), R.id.show_food_notes, "field 'showFoodNotesBottom'");
    target.userImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_food_notes_user_img, "field 'userImage'"), R.id.iv_food_notes_user_img, "field 'userImage'");
    target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_user_name, "field 'userName'"), R.id.tv_food_notes_user_name, "field 'userName'");
    target.bigTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_big_title, "field 'bigTitle'"), R.id.tv_food_notes_big_title, "field 'bigTitle'");
    target.smallTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_food_notes_small_title, "field 'smallTitle'"), R.id.tv_food_notes_small_title, "field 'smallTitle'");
    target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_food_notes, "field 'appBarLayout'"), R.id.app_bar_food_notes, "field 'appBarLayout'");
    // The back and share views are fetched once into view, so the same instance both fills the
    // field and receives the click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_show_food_notes_back, "field 'backImage' and method 'back'");
    target.backImage = (ImageView) finder.castView(view, R.id.iv_show_food_notes_back, "field 'backImage'");
    // Each listener is built with this binder and the target it was bound for, so a click is tied
    // to that activity instance.
    view.setOnClickListener(new BackClickListener2(this, target));
    view = (View) finder.findRequiredView(source, R.id.iv_share_show_food_notes, "field 'showFood' and method 'share'");
    target.showFood = (ImageView) finder.castView(view, R.id.iv_share_show_food_notes, "field 'showFood'");
    view.setOnClickListener(new ShareClickListener(this, target));
    // commentDialog is looked up after the listeners are set. Order does not matter here, since
    // each lookup is independent of the others.
    target.commentDialog = (CommentDialog) finder.castView((View) finder.findRequiredView(source, R.id.comment_dialog_food_notes, "field 'commentDialog'"), R.id.comment_dialog_food_notes, "field 'commentDialog'");
  }

  /**
   * Clears exactly the eleven fields that bind set. The click listeners stay attached to the back
   * and share views.
   */
  @Override
  public void unbind(T target) {
    target.coverImageView = null;
    target.foodNotesRecyclerView = null;
    target.showFoodNotesBottom = null;
    target.userImage = null;
    target.userName = null;
    target.bigTitle = null;
    target.smallTitle = null;
    target.appBarLayout = null;
    target.backImage = null;
    target.showFood = null;
    target.commentDialog = null;
  }
}
