/*
 * A full-screen activity that holds a single PictureViewDialogFragment in base_container. The
 * public constants are the intent extra key names for image URLs, a single URL, the store name,
 * picture descriptions and the starting position.
 */
package com.solvitro.groupon.core.timeline;

import android.os.Bundle;
import android.view.WindowManager;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

public class PictureViewDialogActivity extends BaseActivity {
	public static final String IMAGE_URLS_EXTRA = "INTENT_FLAG_IMAGE_URLS_ARRAYLIST";
	public static final String IMAGE_URL_EXTRA = "INTENT_FLAG_IMAGE_URL";
	public static final String STORE_NAME_EXTRA = "INTENT_STORE_NAME";
	public static final String PICTURE_DESC_EXTRA = "INTENT_PICTURE_DESC_ARRAYLIST";
	public static final String CURRENT_POSITION_EXTRA = "INTENT_PICTURE_CURRENT_POSITION";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		// The fragment is added only on first creation; after recreation the manager restores it,
		// so adding again would stack a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.base_container, new PictureViewDialogFragment()).commit();
		}
		// Runs the pending commit immediately, so the fragment is attached by the time onCreate
		// returns.
		getSupportFragmentManager().executePendingTransactions();
	}
}
