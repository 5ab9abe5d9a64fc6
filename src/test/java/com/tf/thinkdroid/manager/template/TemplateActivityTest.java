package com.tf.thinkdroid.manager.template;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tf.thinkdroid.ShadowAssetDirs;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

/** The template tab of the Manager: bundled templates from assets, installed ones from the template folder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAssetDirs.class)
public class TemplateActivityTest {

	private ManagerFixture fx;

	@Before
	public void setUp() {
		fx = new ManagerFixture();
	}

	private static File install(String category, String name, String content) throws Exception {
		File dir = new File(FileUtils.getTemplateRootDir(), category);
		dir.mkdirs();
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(content.getBytes("UTF-8"));
		out.close();
		return file;
	}

	private TemplateActivity showTemplateTab() {
		fx.start();
		fx.manager.setCurrentTab(2);
		TemplateActivity tab = (TemplateActivity) fx.manager.getLocalActivityManager().getActivity("template");
		shadowOf(tab).setParent(fx.manager);
		ShadowLooper.idleMainLooper();
		return tab;
	}

	private static int indexOf(GridView grid, String fileName) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((Template) grid.getAdapter().getItem(i)).fileName.endsWith(fileName)) {
				return i;
			}
		}
		return -1;
	}

	/** Runs the main looper until the copied template has been sent to an editor. */
	private Intent nextOpened() throws Exception {
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper();
			ShadowActivity.IntentForResult started = shadowOf(fx.manager).getNextStartedActivityForResult();
			if (started != null) {
				assertEquals(11, started.requestCode);
				return started.intent;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no template opened");
	}

	private static byte[] bytes(InputStream in) throws Exception {
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	@Test
	public void listsBundledAndInstalledTemplatesAndOpensTheNewFile() throws Exception {
		install("write", "Letter.docx", "letter");
		TemplateActivity tab = showTemplateTab();
		GridView grid = (GridView) tab.findViewById(R.id.template_content_grid);
		assertEquals(2, grid.getAdapter().getCount());
		int blank = indexOf(grid, "write/0new.docx/0new.docx");
		assertTrue(indexOf(grid, "Templates/write/Letter.docx") >= 0);

		grid.performItemClick(null, blank, blank);
		Intent edit = nextOpened();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertTrue(edit.getBooleanExtra("newfile", false));
		assertFalse(edit.hasExtra("templatefile"));
		assertTrue(edit.hasCategory("com.tf.intent.category.DEFAULT"));
		assertEquals(tab.getPackageName(), edit.getPackage());
		File copy = new File(edit.getData().getPath());
		assertEquals(new File(tab.getCacheDir(), "Document1.docx"), copy);
		assertArrayEquals(bytes(tab.getAssets().open("write/0new.docx/0new.docx")), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void opensAnInstalledTemplateOfTheChosenCategoryAsATemplate() throws Exception {
		File budget = install("calc", "Budget.xlsx", "budget");
		TemplateActivity tab = showTemplateTab();
		GridView titles = (GridView) tab.findViewById(R.id.template_list_grid);
		GridView grid = (GridView) tab.findViewById(R.id.template_content_grid);
		// a tile scrolled out and handed back for another category shows that category
		View recycled = titles.getAdapter().getView(2, titles.getChildAt(0), titles);
		assertEquals(tab.getString(R.string.template_presentation),
				((TextView) recycled.findViewById(R.id.template_title)).getText().toString());
		titles.performItemClick(null, 1, 1);
		assertEquals(1, tab.getSelectedPosition());
		int installed = indexOf(grid, "Templates/calc/Budget.xlsx");
		assertTrue(installed >= 0);
		assertEquals(-1, indexOf(grid, ".docx"));

		grid.performItemClick(null, installed, installed);
		Intent edit = nextOpened();
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertTrue(edit.getBooleanExtra("templatefile", false));
		assertFalse(edit.hasExtra("newfile"));
		File copy = new File(edit.getData().getPath());
		assertEquals(new File(tab.getCacheDir(), "Spreadsheet1.xlsx"), copy);
		assertArrayEquals(Files.readAllBytes(budget.toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void aCopyNameThatCannotBeFreedGetsAnotherName() throws Exception {
		final TemplateActivity tab = showTemplateTab();
		// a folder with content holds the usual name and cannot be deleted
		File taken = new File(tab.getCacheDir(), "Document1.docx");
		new File(taken, "inside").mkdirs();

		Thread click = new Thread() {
			public void run() {
				tab.createNewFile("write/0new.docx/0new.docx", 0);
			}
		};
		click.start();
		click.join(5000);
		assertFalse("the new-file name loop does not end", click.isAlive());
		Intent edit = nextOpened();
		assertEquals(new File(tab.getCacheDir(), "Document11.docx"), new File(edit.getData().getPath()));
	}

	@Test
	public void templateFinderReturnsTheTemplateFolder() {
		Activity finder = Robolectric.buildActivity(TemplateFinder.class,
				new Intent().setClassName("com.tf.thinkdroid.hdamarket", TemplateFinder.class.getName())).setup().get();
		assertTrue(finder.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(finder).getResultCode());
		Intent result = shadowOf(finder).getResultIntent();
		assertNotNull(result);
		assertEquals(FileUtils.getTemplateRootDir(), result.getStringExtra("template_path"));
	}
}
