/*
 * Hosts the comment detail screen. It places one CommentDetailFragment in the common container,
 * passing on the article id, share id, pick flag and type from the launching intent. It routes the
 * back key to that fragment, which sets the result and finishes the activity.
 */
package com.solvitro.groupon.core.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.solvitro.customer.R;

public class CommentDetailActivity extends AppCompatActivity {
	
	public static final String COMMENT_DATA_KEY = "timeline_item_comment_data";

	/**
	 * Puts only "sid" and "uid" on the intent, so a screen started here has no articleId and uses
	 * the share endpoints.
	 */
	public static void start(Context context, String sid, String uid) {
		Intent intent = new Intent(context, CommentDetailActivity.class);
		intent.putExtra("sid", sid);
		intent.putExtra("uid", uid);
		context.startActivity(intent);
	}
	
	private CommentDetailFragment fragment ;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_base);
        // After recreation the fragment manager has already re-added the fragment, so it is looked
        // up and reused instead of adding a second copy.
        if (savedInstanceState != null) {
            fragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentById(R.id.aty_common_container);
        }
        if (fragment == null) {
        fragment = new CommentDetailFragment();
        Bundle arg = new Bundle();
        // Missing extras arrive as null, and isPick falls back to false.
        final String articleId = getIntent().getStringExtra("articleId");
        arg.putString("articleId", articleId);
        arg.putString("sid", getIntent().getStringExtra("sid"));
        arg.putBoolean("isPick", getIntent().getBooleanExtra("isPick", false));
        arg.putString("type",getIntent().getStringExtra("type"));
        fragment.setArguments(arg);
        getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, fragment).commit();
        }
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handleBack sets RESULT_OK with the posted-comment count and finishes the activity before
		// the default back handling runs.
		if((keyCode == KeyEvent.KEYCODE_BACK) ){
			fragment.handleBack();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
 
}
