/*
 * Hosts the comment screen. On first creation it builds a NewCommentFragment whose arguments carry
 * the shareId and commentId extras from the launching intent, then adds it to the container.
 */
package com.solvitro.groupon.core.discover.comment;

import android.os.Bundle;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;

/**
 * Activity hosting the comment list of a share.
 */
public class NewCommentActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_base);
		// On recreation the fragment manager restores the existing fragment, so adding another one
		// here would stack a duplicate.
		if (savedInstanceState != null) return;
		NewCommentFragment f = new NewCommentFragment();
		Bundle args = new Bundle();
		args.putString("shareId",getIntent().getStringExtra("shareId"));
		args.putString("commentId", getIntent().getStringExtra("commentId"));
		f.setArguments(args);

		getSupportFragmentManager().beginTransaction()
				.add(R.id.aty_common_container, f)
				.commit();
	}
}
