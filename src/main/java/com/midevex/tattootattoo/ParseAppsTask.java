/*
 * Runs AppListParser on an AsyncTask worker thread, off the UI thread; returns false only when an
 * exception escapes the parser, otherwise true.
 */
package com.midevex.tattootattoo;

import android.os.AsyncTask;

final class ParseAppsTask extends AsyncTask<String,Boolean,Boolean> {
    final MainActivity activity;

	ParseAppsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Boolean doInBackground(String... arg) {
		try{
			AppListParser parser =  new AppListParser();
			parser.parseXmlData("http://catalog.example/apps.xml");
		}catch(Exception e){
			return false;
		}
		return true;
	}
	

}
