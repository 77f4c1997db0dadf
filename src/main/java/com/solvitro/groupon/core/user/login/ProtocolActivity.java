/*
 * Shows ProtocolFragmment, which reads the url and title extras named by URL_KEY and TITLE_KEY
 * from this activity's intent.
 */
package com.solvitro.groupon.core.user.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvitro.customer.R;

public class ProtocolActivity extends AppCompatActivity {
	public static final String URL_KEY = "url";
	public static final String TITLE_KEY = "title";
	private ProtocolFragmment protocolFragment;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_common_base);
		// Adding the fragment only on a fresh start avoids a second copy after a restore.
		if (paramBundle == null) {
			this.protocolFragment = new ProtocolFragmment();
			getSupportFragmentManager().beginTransaction().add(R.id.aty_common_container, this.protocolFragment).commit();
		}
	}
 
}
