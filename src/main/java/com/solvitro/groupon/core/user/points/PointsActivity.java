/*
 * Hosts the points screen. launch starts it from any context, onCreate puts one PointsFragment
 * into the common container, and onDestroy drops the shared PointsApi instance.
 */
package com.solvitro.groupon.core.user.points;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.user.PointsApi;

/**
 * 我的积分
 *
 */
public class PointsActivity extends AppCompatActivity {
	
	public static void launch(Context context) {
		Intent intent = new Intent(context, PointsActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_common_base);
		// After recreation the fragment manager restores the existing fragment, so adding only
		// when there is no saved state avoids a second copy.
		if (savedInstanceState == null) {
			PointsFragment fragment = new PointsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, fragment).commit();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PointsApi.getInstance();
		PointsApi.clearInstance();
	}

}
