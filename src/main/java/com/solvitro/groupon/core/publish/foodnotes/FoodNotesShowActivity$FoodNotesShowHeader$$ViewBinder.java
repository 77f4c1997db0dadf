/*
 * Binds the comment-list header of a FoodNotesShowActivity: seven view fields plus three clickable
 * views. The add button and the two recommendation buttons are not stored in fields. Each one only
 * gets its own listener object, and the description strings point to the header's single onClick
 * method, which tells them apart by view id. unbind clears the seven fields and leaves the
 * listeners in place.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvitro.customer.R;

/**
 * FoodNotesShowActivity$FoodNotesShowHeader view binder
 *
 */
public class FoodNotesShowActivity$FoodNotesShowHeader$$ViewBinder<T extends FoodNotesShowActivity.FoodNotesShowHeader> implements ButterKnife.ViewBinder<T> {

  /**
   * The header layout must contain all ten ids, including the three click-only ones. A missing id
   * throws here and names the field or the onClick method.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.foodNotesItemLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.food_notes_item_layout, "field 'foodNotesItemLayout'"), R.id.food_notes_item_layout, "field 'foodNotesItemLayout'");
    target.foodNotesMoreItem1Img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.food_notes_more_item1_img, "field 'foodNotesMoreItem1Img'"), R.id.food_notes_more_item1_img, "field 'foodNotesMoreItem1Img'");
    target.foodNotesMoreItem1Content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.food_notes_more_item1_content, "field 'foodNotesMoreItem1Content'"), R.id.food_notes_more_item1_content, "field 'foodNotesMoreItem1Content'");
    target.foodNotesMoreItem2Img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.food_notes_more_item2_img, "field 'foodNotesMoreItem2Img'"), R.id.food_notes_more_item2_img, "field 'foodNotesMoreItem2Img'");
    target.foodNotesMoreItem2Content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.food_notes_more_item2_content, "field 'foodNotesMoreItem2Content'"), R.id.food_notes_more_item2_content, "field 'foodNotesMoreItem2Content'");
    // mRecommandLayout is the block that setRecommendItems hides or shows. It holds the two
    // recommendation images and texts bound above.
    target.mRecommandLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.food_notes_more_layout, "field 'mRecommandLayout'"), R.id.food_notes_more_layout, "field 'mRecommandLayout'");
    // After the fields, the three click-only views are each looked up and given a listener built
    // with this binder and the header.
    target.mCommentTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_food_notes_comment_title, "field 'mCommentTitle'"), R.id.header_food_notes_comment_title, "field 'mCommentTitle'");
    ((View) finder.findRequiredView(source, R.id.food_notes_add, "method 'onClick'")).setOnClickListener(new ShowHeaderClickOne(this, target));
    ((View) finder.findRequiredView(source, R.id.food_notes_more_item1_but, "method 'onClick'")).setOnClickListener(new ShowHeaderClickTwo(this, target));
    ((View) finder.findRequiredView(source, R.id.food_notes_more_item2_but, "method 'onClick'")).setOnClickListener(new ShowHeaderClickThree(this, target));
  }

  /**
   * Nulls the seven fields only. The three click-only views were never stored, so there is nothing
   * to clear for them.
   */
  @Override
  public void unbind(T target) {
    target.foodNotesItemLayout = null;
    target.foodNotesMoreItem1Img = null;
    target.foodNotesMoreItem1Content = null;
    target.foodNotesMoreItem2Img = null;
    target.foodNotesMoreItem2Content = null;
    target.mRecommandLayout = null;
    target.mCommentTitle = null;
  }
}
