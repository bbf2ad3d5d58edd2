package com.midevex.tattootattoo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import catalog.CatalogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start: MainActivity launched in Robolectric as the phone launches it (storage mounted,
 * network connected, cameras 0 and 1, the catalog stand-in reached through the JVM's proxy),
 * printing what the menu shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		CatalogServer catalog = new CatalogServer(new File("stubs/catalog/www"));
		catalog.proxyHere();
		Phone.setUp(true);
		MainActivity menu = Phone.launch();
		// appList is filled by the catalog task, so it has to finish before the loop reads the
		// list.
		Phone.awaitBackground();
		System.out.println("MainActivity shows:");
		print(menu.findViewById(android.R.id.content), "  ");
		System.out.println("Catalog apps for the exit dialog:");
		for (AppInfo app : MainActivity.appList) {
			System.out.println("  " + app.getAppName() + " -> " + app.getAppUrl() + ", icon "
					+ (app.getImage() == null ? "none" : app.getImage().getWidth() + "x" + app.getImage().getHeight()));
		}
		catalog.stop();
	}

	private static void print(View view, String indent) {
		// Only views with an id have an entry name to look up.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				: view instanceof ImageView ? " image " + (((ImageView) view).getDrawable() != null) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + shows + " " + view.getWidth() + "x" + view.getHeight());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
