/*
 * Displays a page in a WebView. onCreate reads the url and title extras from the hosting
 * activity's intent, and onCreateView loads ApiConstants.baseUrl followed by that url, keeping
 * link navigation inside the view.
 */
package com.solvitro.groupon.core.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.base.BaseFragment;

public class ProtocolFragmment extends BaseFragment {
	String url;
	String title;
	private WebView webView;

	/**
	 * Steps back through the WebView's history while any exists; otherwise it backs out of the
	 * activity.
	 */
	private void goBack() {
		if ((this.webView != null) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return;
		}
		getActivity().onBackPressed();
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.url = getActivity().getIntent().getStringExtra("url");
		this.title = getActivity().getIntent().getStringExtra("title");
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View localView = paramLayoutInflater.inflate(R.layout.fragment_protocal, paramViewGroup, false);
		localView.findViewById(R.id.id_back).setOnClickListener(new CloseProtocolClickListener(this));
		// An empty or missing title leaves the layout's own title text; RegisterFragment passes
		// none.
		if (!TextUtils.isEmpty(this.title)) {
			TextView localTextView = (TextView) localView.findViewById(R.id.id_protocal_title);
			localTextView.setText(this.title);
		}

		this.webView = ((WebView) localView.findViewById(R.id.id_protocal_webview));
		this.webView.setWebViewClient(new ProtocolWebViewClient());
		// For example, the url "agreement.html" sent by RegisterFragment is appended directly to
		// baseUrl.
		this.webView.loadUrl(ApiConstants.baseUrl + this.url);
		return localView;
	}

	private  final class ProtocolWebViewClient extends WebViewClient {
 

		private ProtocolWebViewClient() {
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
			paramWebView.loadUrl(paramString);
			return true;
		}
	}
}
