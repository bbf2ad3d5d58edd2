/*
 * Click handler that opens the link of the second entry in MainActivity's shared app list with an
 * ACTION_VIEW intent, and does nothing unless that list holds at least two entries.
 */
package com.midevex.tattootattoo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppLinkClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	AppLinkClickListener( MainActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (MainActivity.appList != null && MainActivity.appList.size() >= 2)
		{
			AppInfo appInfo = MainActivity.appList.get(1);
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(appInfo.getAppUrl()));
			activity.startActivity(intent);
		}
	}
}
