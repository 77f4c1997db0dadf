/*
 * Finishes the host activity of the given AddAddressFragment on click, so the whole screen closes
 * rather than only the fragment.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

final class AddressFinishListener implements View.OnClickListener {
	final AddAddressFragment fragment;

	AddressFinishListener(final AddAddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View arg0) {
        fragment.getActivity().finish();
	}

}
