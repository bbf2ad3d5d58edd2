/*
 * On click, opens the URL of the third parsed app (index 2) in MainActivity.appList with
 * ACTION_VIEW; with a null list or fewer than three entries, nothing happens.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenThirdAppClickListener implements View.OnClickListener {
    final MainActivity activity;

	OpenThirdAppClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if(MainActivity.appList != null && MainActivity.appList.size()>=3){ 
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appList.get(2).getAppUrl())));
		}	
	}

}
