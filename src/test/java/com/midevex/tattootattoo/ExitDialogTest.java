/*
 * Checks the exit dialog that MainActivity shows on back press, filled from the catalog that
 * AppListParser reads into MainActivity.appList. Each test starts with appList cleared. Online,
 * the catalog comes from a local CatalogServer reached through proxyHere; offline, the dialog
 * keeps its default entries and still exits. The third test calls the parser directly, first
 * against a stopped server, then against a catalog with one icon missing.
 */
package com.midevex.tattootattoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import catalog.CatalogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
	/**
	 * This folder holds the apps XML and the icons served to the app.
	 */
	private static final File CATALOG = new File("stubs/catalog/www");
	/**
	 * These are the dialog's four icon and name slots, in catalog order.
	 */
	private static final int[] ICONS = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
	private static final int[] NAMES = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CatalogServer catalog;

	@Before
	public void noCatalogYet() {
		// appList is static, so a list left by an earlier test would survive. Clearing it lets the
		// offline test expect null.
		MainActivity.appList = null;
	}

	@After
	public void stopCatalog() {
		// The server is stopped after every test, so the next test can start its own.
		if (catalog != null) {
			catalog.stop();
		}
	}

	/** The app started with the catalog stand-in up, online or not, once its catalog task is done. */
	private MainActivity launchWithCatalog(boolean online) throws Exception {
		// awaitBackground waits for the AsyncTask work and the main thread, so appList is filled
		// before the test reads it.
		catalog = new CatalogServer(CATALOG);
		catalog.proxyHere();
		Phone.setUp(online);
		MainActivity menu = Phone.launch();
		Phone.awaitBackground();
		return menu;
	}

	@Test
	public void onlineTheDialogShowsAndOpensTheFourCatalogApps() throws Exception {
		MainActivity menu = launchWithCatalog(true);

		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Each slot must show its catalog name and an icon whose pixel at (48,48) has the listed
		// colour. Clicking the icon must start ACTION_VIEW with an address ending in that app's
		// name.
		String[] names = { "Sketch Pad", "Photo Frames", "Face Paint", "Sticker Booth" };
		String[] urls = { "sketch-pad", "photo-frames", "face-paint", "sticker-booth" };
		int[] colours = { 0xFFEF6C00, 0xFF00897B, 0xFFAD1457, 0xFFF9A825 };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((TextView) dialog.findViewById(NAMES[i])).getText().toString());
			ImageView icon = (ImageView) dialog.findViewById(ICONS[i]);
			Bitmap image = ((BitmapDrawable) icon.getDrawable()).getBitmap();
			assertEquals(colours[i], image.getPixel(48, 48));
			icon.performClick();
			Intent view = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://catalog.example/apps/" + urls[i], view.getDataString());
		}

		// Cancel closes the dialog but keeps the menu running.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void offlineTheDialogKeepsItsDefaultsAndExitStillWorks() throws Exception {
		MainActivity menu = launchWithCatalog(false);
		// Offline, the catalog is never read, so appList stays null.
		assertNull(MainActivity.appList);

		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The slot keeps its default text. Its click starts nothing because AppOneClickListener
		// needs a non-empty list.
		assertEquals("App 1", ((TextView) dialog.findViewById(R.id.app1name)).getText().toString());
		dialog.findViewById(R.id.app1).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());

		// Exit closes the dialog and finishes the menu.
		dialog.findViewById(R.id.exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void parserSurvivesAnUnreachableCatalogAndAFailingIcon() throws Exception {
		// The server is started and stopped, so its address cannot be reached. The parser must
		// return without throwing and leave appList null.
		CatalogServer gone = new CatalogServer(CATALOG);
		gone.proxyHere();
		gone.stop();
		new AppListParser().parseXmlData("http://catalog.example/apps.xml");
		assertNull(MainActivity.appList);

		// The catalog holds two apps, the first pointing at an icon that does not exist. The
		// parser must keep both in order, with a null image for the first and a loaded icon for
		// the second.
		File icons = folder.newFolder("icons");
		Files.copy(new File(CATALOG, "icons/1.png").toPath(), new File(icons, "1.png").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		Files.writeString(new File(folder.getRoot(), "apps.xml").toPath(), "<apps>"
				+ "<app><name>Lost</name><url>http://catalog.example/apps/lost</url>"
				+ "<image>http://catalog.example/icons/missing.png</image></app>"
				+ "<app><name>Found</name><url>http://catalog.example/apps/found</url>"
				+ "<image>http://catalog.example/icons/1.png</image></app></apps>");
		catalog = new CatalogServer(folder.getRoot());
		catalog.proxyHere();
		new AppListParser().parseXmlData("http://catalog.example/apps.xml");
		assertEquals(2, MainActivity.appList.size());
		assertEquals("Lost", MainActivity.appList.get(0).getAppName());
		assertNull(MainActivity.appList.get(0).getImage());
		assertNotNull(MainActivity.appList.get(1).getImage());
	}
}
