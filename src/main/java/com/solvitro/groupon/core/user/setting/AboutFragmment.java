/*
 * Inflates the about layout, hands back-image clicks to AboutBackListener, and labels the screen
 * with the installed app's version name read from the PackageManager.
 */
package com.solvitro.groupon.core.user.setting;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;

public class AboutFragmment extends BaseFragment {

    TextView versionText;
    ImageView backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        versionText = (TextView) view.findViewById(R.id.version_name);
        backButton = (ImageView) view.findViewById(R.id.id_about_back);
        backButton.setOnClickListener(new AboutBackListener(this));
        // Stays empty if the package lookup throws, which skips the label below.
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label is set only for a name longer than one character, so "1.0" becomes "v1.0";
        // otherwise the view keeps its layout text.
        if (version != null && version.length() > 1){
            versionText.setText("v" + version);
        }
        return view;
    }
}
