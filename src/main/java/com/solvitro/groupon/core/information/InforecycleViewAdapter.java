/*
 * Adapts a list of InformationItem entries to rows of layout_information_item for an
 * ultimaterecyclerview adapter. Rows are created by a(ViewGroup), which inflates and binds through
 * ButterKnife, and are filled by onBindViewHolder through bindItem. Each item is drawn either as
 * an article row with image, title, summary, counts and time, or as a theme heading. The items
 * list is the shared state: the private setters replace or extend it and call
 * notifyDataSetChanged. When the inherited field i is set, adapter positions run one ahead of list
 * indexes.
 */
package com.solvitro.groupon.core.information;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.information.InformationPageParser.InformationItem;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表的展示适配器
 */
public final class InforecycleViewAdapter extends ah {

    /**
     * Read directly by a() and bindItem; the constructor creates it and nothing in this class
     * reassigns it.
     */
    public List<InformationItem> items;


    private Context context;


    /**
     *    构造函数
     * @param context
     */
    public InforecycleViewAdapter(Context context) {
        super();
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * Clears the list and then copies the entries in, so the adapter keeps its own list rather
     * than the caller's.
     */
    private void setItems(List<InformationItem> item_infos) {
        items.clear();
        items.addAll(item_infos);
        notifyDataSetChanged();
    }

    private void addItem(InformationItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    private void appendItems(List<InformationItem> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    private void bindItem(InfoViewHolder viewHolder, int position) {
        // Positions outside the list are skipped. When i is non-null, position 0 is skipped and
        // position p binds items[p-1]; otherwise p binds items[p]. Example with three items and i
        // set: positions 1 to 3 bind items 0 to 2, and positions 0 and 4 bind nothing.
        if (items == null || items.size() <= 0)  return;
        if (this.i != null ? position > items.size() : position >= items.size() ) return;
        if (this.i != null && position <= 0) return;
       final InformationItem item = this.i != null ? items.get(position - 1): items.get(position);
       // The divider line is hidden on the first data row (position 1 with i set, position 0
       // without) and shown on every other row.
       if (!(this.i != null ? position == 1: position == 0)){
           viewHolder.informationItemLine.setVisibility(View.VISIBLE);
       }else {
           viewHolder.informationItemLine.setVisibility(View.GONE);
       }
        if(item.isInforItem){
            viewHolder.themeLayout.setVisibility(View.GONE);
            viewHolder.itemLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(item.inforImage,
                    viewHolder.inforImage, R.drawable.icon_default_bg_c);
            viewHolder.inforTitle.setText(item.inforTitle);
            viewHolder.inforContent.setText(item.inforContent);
            viewHolder.inforPraise.setText(item.praiseCount);
            viewHolder.inforViewCount.setText(item.viewCount);
            viewHolder.inforTime.setText(item.inforTime);
        }else{
            viewHolder.itemLayout.setVisibility(View.GONE);
            // A heading shows only when themeTitle has non-whitespace text; a null, empty or blank
            // title hides the theme layout as well, leaving both layouts gone.
            if(!TextUtils.isEmpty(item.themeTitle) && item.themeTitle.trim().length() > 0){
                viewHolder.themeLayout.setVisibility(View.VISIBLE);
                viewHolder.subThemeText.setText(item.themeTitle);
                // Bold is drawn through the paint's fake-bold flag rather than a bold typeface.
                viewHolder.subThemeText.getPaint().setFakeBoldText(true);
            }else{
                viewHolder.themeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int a() {
        // Returns the list size, or 0 for a null or empty list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    private InfoViewHolder createHolderFromView(View v){
        // Flag -1 skips ButterKnife binding, so holders made this way keep every @Bind field null.
        return new InfoViewHolder(v, -1);
    }
    private InfoViewHolder createHolderFromParent(ViewGroup vg){
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches rows itself; flag 0 makes the holder bind its views.
        View view = LayoutInflater.from(vg.getContext()).inflate(R.layout.layout_information_item, vg, false);
        return new InfoViewHolder(view, 0);
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup vg) {
        return createHolderFromParent(vg);
    }

    @Override
    public RecyclerView.ViewHolder a(View v) {
        return createHolderFromView(v);
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    @Override
    public long a(int i) {
        // Uses the position itself as the returned long value.
        return i;
    }

    @Override
    public final void c() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder viewHolder = (InfoViewHolder) holder;
        bindItem(viewHolder, position);

    }

    @Override
    public void b(int position) {
        super.b(position);
    }

    @Override
    public void c(int position) {
        super.c(position);
    }

    @Override
    public void d(int position) {
        super.d(position);
    }


    public class InfoViewHolder extends ag{

        @Bind(R.id.item_information_item_layout)
        View itemLayout;
        @Bind(R.id.item_information_title)
        TextView inforTitle;
        @Bind(R.id.item_information_time)
        TextView inforTime;
        @Bind(R.id.item_information_image)
        ImageView inforImage;
        @Bind(R.id.item_information_sub_theme_text)
        TextView subThemeText;
        @Bind(R.id.item_information_theme_layout)
        View themeLayout;
        @Bind(R.id.item_information_view)
        TextView inforViewCount;
        @Bind(R.id.item_information_content)
        TextView inforContent;
        @Bind(R.id.item_information_praise)
        TextView inforPraise;
        @Bind(R.id.information_item_line)
        View informationItemLine;

        /**
         * Only flag 0 binds views through ButterKnife, which runs the ViewBinder's bind; any other
         * flag leaves the fields unset.
         */
        public InfoViewHolder(View itemView, int flag) {
            super(itemView);
            if (flag != 0)
                return;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void a() {

        }

        @Override
        public void b() {

        }
    }
}
