/*
 * Full-screen picture viewer: it reads image URLs, captions, a store name and a start index from
 * the host activity's intent, then shows the images in a swipeable pager with a page counter and
 * one caption per page. The pager adapter, the page listener and the save listener read imageUrls,
 * descriptions, picturePager, pageNumberText and subDescText straight from this fragment, so those
 * fields stay package-private and are filled in onCreateView. The save button downloads the
 * current image to storage, and the share button has a click handler that does nothing.
 */
package com.solvitro.groupon.core.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.core.ResponseListener;

import java.util.ArrayList;

public class PictureViewDialogFragment extends BaseFragment {

    ViewPager picturePager;
    /**
     * Image URLs in pager order; the adapter takes its page count from this list's size.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Captions matched to images by index; this list may be shorter than imageUrls.
     */
    ArrayList<String> descriptions = new ArrayList<>();
    private TextView descText;
    TextView subDescText;

    private TextView totalText;

    private View shareButton;
    private View saveButton;
    private String storeName;
    TextView pageNumberText;

    /**
     * Index of the page to open first, taken from the intent.
     */
    private int currentPosition = 0;

    public static final String USER_ARG_KEY = "user_arg_key";
    public static final String USER_ARG_POSITION = "user_arg_position";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picture_view_dialog, container, false);
        picturePager = (ViewPager) rootView.findViewById(R.id.picture_view_picture_container);
        saveButton = rootView.findViewById(R.id.picture_view_save);
        shareButton = rootView.findViewById(R.id.picture_view_share);
        // loadArguments must run before the adapter is set, since the adapter's count is
        // imageUrls.size().
        loadArguments();
        picturePager.setAdapter(new PicturePagerAdapter(this, getChildFragmentManager()));
        picturePager.setOnPageChangeListener(new PicturePageChangeListener(this));

        pageNumberText = (TextView) rootView.findViewById(R.id.rightTopIcon);
        totalText = (TextView) rootView.findViewById(R.id.rightTopIcon_total);
        descText = (TextView) rootView.findViewById(R.id.detail_ad_desc);
        subDescText = (TextView) rootView.findViewById(R.id.detail_ad_sub_desc);

        if(storeName != null) {
            descText.setText(storeName);
        }

        if(descriptions.size() > 0) {
            // Shows the first caption up front; the page listener sets the caption for each page
            // selected later.
            subDescText.setText(descriptions.get(0));
        }

        shareButton.setOnClickListener(new NoopClickListener(this));

        picturePager.setCurrentItem(currentPosition);

        // For 4 images this shows " / 4", next to the current page number.
        totalText.setText(" / " + imageUrls.size());

        saveButton.setOnClickListener(new SavePictureClickListener(this));

        return rootView;
    }

    private void updateCounter() {
        totalText.setText(" / " + imageUrls.size());
        saveButton.setOnClickListener(new SavePictureClickListener(this));
    }

    private void loadArguments() {
        // imageUrls is cleared so that a rebuilt view does not list the same images twice.
        imageUrls.clear();
        Intent uriIntent = getActivity().getIntent();
        if(uriIntent != null) {
            Bundle b = uriIntent.getExtras();
            if(b!= null) {
                String imageUrl = b.getString("INTENT_FLAG_IMAGE_URL");
                if(imageUrl != null &&  imageUrl.length() > 0)
                    imageUrls.add(imageUrl);
                if(b.getStringArrayList("INTENT_FLAG_IMAGE_URLS_ARRAYLIST") != null)
                    imageUrls.addAll(b.getStringArrayList("INTENT_FLAG_IMAGE_URLS_ARRAYLIST"));
                storeName = b.getString("INTENT_STORE_NAME");

                if(b.getStringArrayList("INTENT_PICTURE_DESC_ARRAYLIST") != null) {
                    descriptions.addAll(b.getStringArrayList("INTENT_PICTURE_DESC_ARRAYLIST"));
                }

                // Bundle.getInt returns 0 when the key is absent, so the viewer then opens at the
                // first image.
                currentPosition = b.getInt("INTENT_PICTURE_CURRENT_POSITION");
            }

        }
    }

    @Override
    public final void onResponse(ResponseListener.Response response) {
        super.onResponse(response);
    }
}
