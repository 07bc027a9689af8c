package miberen.apps.chinacd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service: no network, no key. The banner is a view with the word "Ad", and
 * each full banner is a plain full-screen placeholder that the user dismisses with a tap or back.
 */
public class GoogleAds {

	public GoogleAds(Activity activity, Context context, int bannerId) {
		TextView banner = new TextView(context);
		banner.setText("Ad");
		((ViewGroup) activity.findViewById(bannerId)).addView(banner);
	}

	public void fullBanner(Context context) {
		showFull(context, "Ad: full banner");
	}

	public void fullBanner2(Context context) {
		showFull(context, "Ad: full banner 2");
	}

	private void showFull(Context context, String text) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView view = new TextView(context);
		view.setText(text);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
}
