/*
 * Fills a three-text section in one call, showing the note only when it has text.
 */
package com.solvitro.groupon.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitro.customer.R;

/**
 * Section of the exchange detail page: a heading, its text, and an optional note (the price) on
 * the heading's right.
 */
public class CustomExchangeContentItem extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView extraView;

    public CustomExchangeContentItem(Context context) {
        this(context, null);
    }

    public CustomExchangeContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_exchange_content_item, this, true);
        titleView = (TextView) findViewById(R.id.exchange_item_title);
        contentView = (TextView) findViewById(R.id.exchange_item_content);
        extraView = (TextView) findViewById(R.id.exchange_item_extra);
    }

    public final void setContent(String title, String content, String extra) {
        titleView.setText(title);
        contentView.setText(content);
        extraView.setText(extra);
        // A null or empty note takes no space, so the heading has the row to itself.
        extraView.setVisibility(TextUtils.isEmpty(extra) ? GONE : VISIBLE);
    }
}
