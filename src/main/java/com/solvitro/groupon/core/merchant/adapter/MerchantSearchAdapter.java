/*
 * Fills a RecyclerView with merchant search results in one of two shapes chosen by viewType: a
 * three-row summary whose rows each hold a nested ChildListView of shops, news or dynamics, or a
 * flat list of one kind only. setSearchResult and addSearchResult load data and refresh.
 * a(ViewGroup) inflates the holder for the current viewType, a() gives the row count and
 * onBindViewHolder fills rows. Each summary row gets a fresh SectionAdapter whose getView calls
 * the same bind helpers the flat rows use, and setListViewHeight stretches each nested list to its
 * content.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.Constants;
import com.solvitro.groupon.base.UserSession;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.bean.response.SearchData;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.core.merchant.search.SearchHighlighter;
import com.solvitro.groupon.ui.ChildListView;
import com.marshalchen.ultimaterecyclerview.ag;
import com.marshalchen.ultimaterecyclerview.ah;

import java.util.ArrayList;

public final class MerchantSearchAdapter extends ah {
    MerchantSearchAdapter.OnSectionClickListener itemClickListener;
    /**
     * Starts as an empty SearchData so counts and addSearchResult work before any result arrives;
     * setSearchResult replaces this object, while addSearchResult and clearSearchResult change its
     * lists in place.
     */
    SearchData searchResult = new SearchData();
    Context context;
    /**
     * 0 is the three-section summary and 1 to 3 are flat lists of shops, news or dynamics. Read by
     * a(), a(ViewGroup), onBindViewHolder and by the bind helpers when deciding whether to hide a
     * row's bottom view.
     */
    private int viewType;
    /**
     * Text to highlight in bound items; while it is null the highlighted fields are not set at
     * all.
     */
    String keyword;

    /**
     * Indexed by summary row position 0 to 2 in the order shops, news, dynamics, the same order
     * SectionAdapter and bottomTexts use.
     */
    private int[] mainTitleResIds = {R.string.search_merchant_shop, R.string.search_merchant_news, R.string.search_merchant_dynamic};
    private int[] bottomTextResIds = {R.string.search_merchant_shop_bottom, R.string.search_merchant_news_bottom, R.string.search_merchant_dynamic_bottom, R.string.search_merchant_search_null};
    // 每个Section对应一个底部文字，bottomTextResIds 只会用到前三个，最后一个元素用于搜索结果为0的情况
    private ArrayList<Integer> bottomTexts = new ArrayList<Integer>();

    /**
     * Only stores the keyword; rows pick it up on their next bind because nothing is refreshed
     * here.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 设置显示Section的类型
     *
     * @param viewType 0,默认首页视图；1,包含店铺；2，包含新闻；3，包含动态
     */
    public void setViewType(int viewType) {
        // Nothing is refreshed here; the new type applies the next time the count is read or
        // holders are created.
        this.viewType = viewType;
    }

    public void setItemClickListener(MerchantSearchAdapter.OnSectionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnSectionClickListener {
        void onSectionClick(int position);
    }

    /**
     * viewType uses the same 0 to 3 scheme as setViewType; the context is used for inflation,
     * string resources and dp conversion.
     */
    public MerchantSearchAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * Appends each list of data to the matching list of the current result, then refreshes.
     * bottomTexts is not rebuilt, so summary bottom texts still reflect the last setSearchResult.
     * If searchResult came from setSearchResult, these appends go into that caller's own lists.
     */
    public void addSearchResult(SearchData data) {
        this.searchResult.dynamics.addAll(data.dynamics);
        this.searchResult.shops.addAll(data.shops);
        this.searchResult.news.addAll(data.news);
        notifyDataSetChanged();
    }

    /**
     * Empties the three lists in place; the view is not notified and bottomTexts keeps its
     * entries.
     */
    public void clearSearchResult() {
        this.searchResult.dynamics.clear();
        this.searchResult.news.clear();
        this.searchResult.shops.clear();
    }

    /**
     * Keeps the given object itself, then rebuilds bottomTexts in section order. Example: 2 shops,
     * 0 news and 5 dynamics give the shop bottom text, the no-result text, then the dynamic bottom
     * text.
     */
    public void setSearchResult(SearchData data) {
        searchResult = data;
        bottomTexts.clear();
        addBottomText(data.shops.size(), 0);
        addBottomText(data.news.size(), 1);
        addBottomText(data.dynamics.size(), 2);
        notifyDataSetChanged();
    }

    /**
     * dataIndex is the section index 0 to 2 and selects the matching entry of bottomTextResIds; a
     * size of 0 always selects index 3 instead.
     */
    private void addBottomText(int size, int dataIndex) {
        if (size == 0) {
            bottomTexts.add(bottomTextResIds[3]); // 如果没相关的搜索结果就给一个显示的是没结果
        } else {
            bottomTexts.add(bottomTextResIds[dataIndex]);
        }
    }

    /**
     * Wraps the given view with viewType -1, so ButterKnife is not run and the holder's fields
     * stay null.
     */
    @Override
    public RecyclerView.ViewHolder a(View view) {
        return new MerchantSearchHolder(view, -1);
    }

    /**
     * Inflates with the parent supplying layout params but without attaching. Any value outside 0
     * to 3 falls back to the summary layout, the same as 0.
     */
    @Override
    public RecyclerView.ViewHolder a(ViewGroup parent) {
        RecyclerView.ViewHolder vh;
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_main, parent, false);
                vh = new MerchantSearchHolder(v, 0);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_shop, parent, false);
                vh = new MerchantSearchShopHolder(v);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_news, parent, false);
                vh = new MerchantSearchNewsHolder(v);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_dynamic, parent, false);
                vh = new MerchantSearchDynamicHolder(v);
                break;
            default:
                // 默认创建首页视图
                v = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_main, parent, false);
                vh = new MerchantSearchHolder(v, 0);
                break;
        }
        return vh;
    }

    @Override
    public RecyclerView.ViewHolder b() {
        return null;
    }

    /**
     * The summary always reports three rows, one per section, even when every list is empty; flat
     * views report their own list's size and an unknown viewType reports 0.
     */
    @Override
    public int a() {
        switch (viewType) {
            case 0:
                return 3;
            case 1:
                return searchResult.shops.size();
            case 2:
                return searchResult.news.size();
            case 3:
                return searchResult.dynamics.size();
            default:
                return 0;
        }
    }

    @Override
    public void c() {

    }

    @Override
    public long a(int i) {
        return 0;
    }

    /**
     * Positions at or past a() are ignored, so nothing is cast or indexed beyond the current
     * lists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= a()) {
            return;
        }
        switch (viewType) {
            case 0:
                MerchantSearchHolder merHolder = (MerchantSearchHolder) holder;
                // Here position is the section index: 0 shops, 1 news, 2 dynamics, which also
                // selects the title.
                merHolder.mainSearchTitle.setText(context.getResources().getString(mainTitleResIds[position]));
                // bottomTexts stays empty until setSearchResult runs, and the bottom text is left
                // unchanged until then; afterwards it holds exactly three entries, one per
                // position.
                if (bottomTexts.size() != 0)
                    merHolder.bottomTextView.setText(context.getResources().getString(bottomTexts.get(position)));
                merHolder.relativeLayout.setOnClickListener(new SearchItemClickListener(this, position));
                // A new SectionAdapter is built on every bind, so each nested list reads the
                // current searchResult.
                MerchantSearchAdapter.SectionAdapter adapter = new MerchantSearchAdapter.SectionAdapter(position);
                merHolder.mListView.setAdapter(adapter);
                // Must follow setAdapter, because setListViewHeight reads the adapter back to size
                // the nested list to its full content.
                setListViewHeight(merHolder.mListView);
                merHolder.mListView.setOnItemClickListener(new SearchResultItemClickListener(this, position));
                break;
            case 1:
                MerchantSearchShopHolder shopHolder = (MerchantSearchShopHolder) holder;
                // Flat views use the row position directly as the list index: viewType 1 at
                // position 4 binds shops.get(4).
                shopHolder.merRelativeLayout.setOnClickListener(new MerchantHistoryClickListener(this, position));
                bindShopItem(shopHolder, position);
                break;
            case 2:
                MerchantSearchNewsHolder newsHolder = (MerchantSearchNewsHolder) holder;
                newsHolder.newsRelativeLayout.setOnClickListener(new InformationHistoryClickListener(this, position));
                bindNewsItem(newsHolder, position);
                break;
            case 3:
                MerchantSearchDynamicHolder dynamicHolder = (MerchantSearchDynamicHolder) holder;
                dynamicHolder.dynamicLinearLayout.setOnClickListener(new DiscoverHistoryClickListener(this, position));
                bindDynamicItem(dynamicHolder, position);
                break;
            default:
        }
    }

    /**
     * Linear scan using equals on each element; an empty list gives false, and a null element
     * throws because equals is called on it.
     */
    static boolean containsString(ArrayList<String> data, String param) {
        for (String condition : data) {
            if (condition.equals(param)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the list's layout height to the sum of every row's measured height plus the dividers
     * between rows, so the nested list shows all its rows at full height. Each row is built fresh
     * by getView with a null convertView.
     */
    private static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 is size 0 in UNSPECIFIED mode, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 120px with a 2px divider give 360 + 2 * 2 = 364. With no rows the
        // divider term becomes minus one divider height.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Summary row holder; its fields are filled only when it is constructed with viewType 0, as
     * a(ViewGroup) does.
     */
    public class MerchantSearchHolder extends ag {
        @Bind(R.id.tv_merchant_search_main_title)
        TextView mainSearchTitle;

        @Bind(R.id.lv_merchant_search_main)
        ChildListView mListView;

        @Bind(R.id.rl_search_more)
        RelativeLayout relativeLayout;

        @Bind(R.id.tv_merchant_search_bottom)
        TextView bottomTextView;


        public MerchantSearchHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0)
                ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one shop row, used as a flat item for viewType 1 and inside section 0 of the
     * summary.
     */
    public class MerchantSearchShopHolder extends ag {
        @Bind(R.id.iv_merchant_search_shop)
        ImageView merImage;

        @Bind(R.id.tv_merchant_search_mer_name)
        TextView merName;

        @Bind(R.id.tv_merchant_search_price)
        TextView merPrice;

        @Bind(R.id.tv_merchant_search_grade)
        TextView merGrade;

        @Bind(R.id.tv_merchant_search_location)
        TextView merLocation;

        @Bind(R.id.tv_merchant_search_distance)
        TextView merDistance;

        @Bind(R.id.iv_merchant_search_shop_icon)
        ImageView merIcon;

        @Bind(R.id.rl_item_merchant_search_shop)
        RelativeLayout merRelativeLayout;

        @Bind(R.id.view_merchant_search_shop_bottom)
        View bottomView;

        public MerchantSearchShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one news row, used as a flat item for viewType 2 and inside section 1 of the
     * summary.
     */
    public class MerchantSearchNewsHolder extends ag {
        @Bind(R.id.iv_merchant_search_news)
        ImageView newsImage;

        @Bind(R.id.tv_merchant_search_news_name)
        TextView newsName;

        @Bind(R.id.tv_merchant_search_news_content)
        TextView newsContent;

        @Bind(R.id.tv_merchant_search_news_view_count)
        TextView newsViewCount;

        @Bind(R.id.tv_merchant_search_news_praise)
        TextView newsPraise;

        @Bind(R.id.tv_merchant_search_news_time)
        TextView newsTime;

        @Bind(R.id.item_merchant_search_news)
        RelativeLayout newsRelativeLayout;

        @Bind(R.id.view_merchant_search_news_bottom)
        View bottomView;

        public MerchantSearchNewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one dynamic row, used as a flat item for viewType 3 and inside section 2 of the
     * summary.
     */
    public class MerchantSearchDynamicHolder extends ag {
        @Bind(R.id.iv_merchant_search_dynamic_user_image)
        ImageView userImage;

        @Bind(R.id.tv_merchant_search_dynamic_user_level)
        ImageView userLevel;

        @Bind(R.id.tv_merchant_search_dynamic_user_name)
        TextView dynamicTitle;

        @Bind(R.id.tv_merchant_search_dynamic_user_content)
        TextView dynamicContent;

        @Bind(R.id.tv_merchant_search_dynamic_user_time)
        TextView dynamicTime;

        @Bind(R.id.iv_merchant_search_dynamic_user_mer_image)
        ImageView dynamicImage;

        @Bind(R.id.ll_merchant_search_dynamic)
        LinearLayout dynamicLinearLayout;

        @Bind(R.id.view_merchant_search_dynamic_bottom)
        View bottomView;

        public MerchantSearchDynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Feeds one section's nested list in the summary view. Its own viewType is the section index,
     * one less than the outer viewType showing the same kind: section 0 is shops (outer 1), 1 is
     * news (outer 2), 2 is dynamics (outer 3).
     */
    public final class SectionAdapter extends BaseAdapter {
        /**
         * Shared by every getView call; it only carries the current row's holder from the
         * create-or-reuse step to the bind step.
         */
        public ag holder;
        private int viewType;

        public SectionAdapter(int viewType) {
            this.viewType = viewType;
        }

        @Override
        public int getCount() {
            switch (viewType) {
                case 0: // 第一个Section
                    return searchResult.shops.size();
                case 1: // 第二个Section
                    return searchResult.news.size();
                case 2: // 第三个Section
                    return searchResult.dynamics.size();
                default:
                    return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A recycled row supplies its holder through its tag; a new row is inflated without a
         * parent and tagged with its new holder so a later reuse finds it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                switch (viewType) {
                    case 0: // 第一个Section
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_shop, null);
                        holder = new MerchantSearchShopHolder(convertView);
                        break;
                    case 1: // 第二个Section
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_news, null);
                        holder = new MerchantSearchNewsHolder(convertView);
                        break;
                    case 2: // 第三个Section
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_dynamic, null);
                        holder = new MerchantSearchDynamicHolder(convertView);
                        break;
                    default: // 默认是第一个Section
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_merchant_search_shop, null);
                        holder = new MerchantSearchShopHolder(convertView);
                        break;
                }
                convertView.setTag(holder);
            } else {
                holder = (ag) convertView.getTag();
            }
            // The bind helpers read the outer viewType, which is 0 whenever a SectionAdapter is in
            // use, so the last row of each section hides its bottom view.
            switch (viewType) {
                case 0:
                    MerchantSearchShopHolder shopHolder = (MerchantSearchShopHolder) holder;
                    bindShopItem(shopHolder, position);
                    break;
                case 1:
                    MerchantSearchNewsHolder newsHolder = (MerchantSearchNewsHolder) holder;
                    bindNewsItem(newsHolder, position);
                    break;
                case 2:
                    MerchantSearchDynamicHolder dynamicHolder = (MerchantSearchDynamicHolder) holder;
                    bindDynamicItem(dynamicHolder, position);
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * Loads the avatar and first image, sets the level icon, highlights the keyword in the
     * nickname and content, and sets the time text.
     */
    private void bindDynamicItem(MerchantSearchDynamicHolder dynamicHolder, int position) {
        ImageLoader.getInstance().display(searchResult.dynamics.get(position).userAvatar,
                dynamicHolder.userImage, R.drawable.ic_default_head_icon, DensityUtil.dp2px(context, 25.0F));
        ImageLoader.getInstance().display(searchResult.dynamics.get(position).firstImage,
                dynamicHolder.dynamicImage, R.drawable.icon_default_bg_c);
        // userLevel is parsed and used one-based: level 1 selects USER_LEVEL_ICONS[0]. A
        // non-numeric level throws NumberFormatException, and a level below 1 falls outside the
        // array.
        int level = Integer.parseInt(searchResult.dynamics.get(position).userLevel);
        dynamicHolder.userLevel.setImageResource(Constants.USER_LEVEL_ICONS[level - 1]);
        // Reset to visible first because holders are reused; afterwards only the last row of a
        // summary section hides it.
        dynamicHolder.bottomView.setVisibility(View.VISIBLE);
        // Without a keyword, the title and content are not set here and keep any earlier text.
        if (keyword != null) {
            dynamicHolder.dynamicTitle.setText(SearchHighlighter.highlight(new SpannableStringBuilder(searchResult.dynamics.get(position).userNick), keyword));
            dynamicHolder.dynamicContent.setText(SearchHighlighter.highlight(new SpannableStringBuilder(searchResult.dynamics.get(position).content), keyword));
        }
        dynamicHolder.dynamicTime.setText(searchResult.dynamics.get(position).timeStr);
        // Example: in the summary with 4 dynamics, position 3 hides the bottom view and positions
        // 0 to 2 keep it; flat lists never hide it.
        if (viewType == 0 && position == searchResult.dynamics.size() - 1)
            dynamicHolder.bottomView.setVisibility(View.GONE);
    }

    /**
     * The title is set as plain text; only the description is highlighted, and only when a keyword
     * is set. View count, praise count and start time come from the item's nested data object.
     */
    private void bindNewsItem(MerchantSearchNewsHolder newsHolder, int position) {
        ImageLoader.getInstance().display(searchResult.news.get(position).smallImage, newsHolder.newsImage,
                R.drawable.icon_default_bg_c);
        newsHolder.newsName.setText(searchResult.news.get(position).title);
        if (keyword != null) newsHolder.newsContent.setText(SearchHighlighter.highlight(new SpannableStringBuilder(searchResult.news.get(position).desc), keyword));
        newsHolder.bottomView.setVisibility(View.VISIBLE);
        newsHolder.newsViewCount.setText(searchResult.news.get(position).data.viewCount);
        newsHolder.newsPraise.setText(searchResult.news.get(position).data.praiseCount);
        newsHolder.newsTime.setText(searchResult.news.get(position).data.startTime);
        if (viewType == 0 && position == searchResult.news.size() - 1)
            newsHolder.bottomView.setVisibility(View.GONE);
    }

    /**
     * Example: avgPrice 80 and avgScore 4.5 appear as "80元/人" and "评分:4.5分".
     */
    private void bindShopItem(MerchantSearchShopHolder shopHolder, int position) {
        ImageLoader.getInstance().display(searchResult.shops.get(position).coverImage, shopHolder.merImage,
                R.drawable.icon_default_bg_c);
        shopHolder.merName.setText(searchResult.shops.get(position).merchantName);
        shopHolder.merPrice.setText(searchResult.shops.get(position).avgPrice + "元/人");
        shopHolder.merGrade.setText("评分:" + searchResult.shops.get(position).avgScore + "分");
        shopHolder.merLocation.setText(searchResult.shops.get(position).regionName);
        shopHolder.bottomView.setVisibility(View.VISIBLE);
        // 未定位或城市不一致时不显示距离
        if (("0".equals(UserSession.getInstance().getLongitude()) && "0".equals(UserSession.getInstance().getLatitude()))
                || !UserSession.getInstance().getCityId().equals(ZzApp.getInstance().getUserBean().cityId)) {
            // Both latitude and longitude must equal "0" to count as not located. A null session city
            // id would throw on equals.
            shopHolder.merDistance.setText("");
        } else {
            // The distance text comes preformatted from distanceDesc and shows only when a
            // location is known and the session city matches the user bean's city.
            shopHolder.merDistance.setText(searchResult.shops.get(position).distanceDesc);
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the icon with GONE and takes
        // it out of the layout.
        if (!TextUtils.isEmpty(searchResult.shops.get(position).icon)) {
            shopHolder.merIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(searchResult.shops.get(position).icon, shopHolder.merIcon);
        } else {
            shopHolder.merIcon.setVisibility(View.GONE);
        }
        if (viewType == 0 && position == searchResult.shops.size() - 1)
            shopHolder.bottomView.setVisibility(View.GONE);
    }
}
