package com.tf.thinkdroid.manager.online.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tf.thinkdroid.ShadowActivityDialogs;
import com.tf.thinkdroid.manager.FileListView;
import com.tf.thinkdroid.manager.ManagerFixture;
import com.tf.thinkdroid.manager.R;
import com.tf.thinkdroid.manager.dialog.DirectoryChooserDialog;
import com.tf.thinkdroid.manager.online.OnlineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Copy and move of online files into a folder chosen in the online storage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowActivityDialogs.class)
public class CopyMoveTest {
	private Webtop webtop;
	private OnlineActivity online;
	private FileListView list;

	@Before
	public void setUp() throws Exception {
		webtop = new Webtop();
	}

	@After
	public void tearDown() {
		webtop.stop();
	}

	private void open() throws Exception {
		ManagerFixture fx = new ManagerFixture();
		Webtop.logIn();
		online = Webtop.openOnlineTab(fx);
		list = Webtop.list(online);
	}

	/**
	 * Picks the row (a tap on the picked row lets it go), presses copy (16) or move (15) and
	 * chooses the folder at the path.
	 */
	private void transfer(String name, int id, String... path) throws Exception {
		if (online.getSelectedItem() == null || !name.equals(online.getSelectedItem().name)) {
			ManagerFixture.clickRow(list, name);
		}
		ManagerFixture.click(online, id == 16 ? R.id.list_menu_copy : R.id.list_menu_move);
		DirectoryChooserDialog chooser = (DirectoryChooserDialog) ManagerFixture.dialog(online, id);
		ManagerFixture.choose(chooser, path);
	}

	@Test
	public void copyThenMoveIntoChosenFolders() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Plan.docx"), "plan");
		new File(webtop.root, "Archive/2024").mkdirs();
		new File(webtop.root, "Shared").mkdirs();
		open();

		transfer("Plan.docx", 16, "Archive", "2024");
		ManagerFixture.waitForToast(online, R.string.msg_copy_completed);
		assertEquals("plan", ManagerFixture.read(new File(webtop.root, "Archive/2024/Plan.docx")));
		assertTrue(new File(webtop.root, "Plan.docx").exists());

		transfer("Plan.docx", 15, "Shared");
		ManagerFixture.waitForToast(online, R.string.msg_move_completed);
		assertEquals("plan", ManagerFixture.read(new File(webtop.root, "Shared/Plan.docx")));
		assertFalse(new File(webtop.root, "Plan.docx").exists());
		ManagerFixture.waitUntil("row gone", () -> ManagerFixture.indexOf(list, "Plan.docx") < 0);
	}

	@Test
	public void ofTwoFoldersWithOneNameTheChosenOneGetsTheFile() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Plan.docx"), "plan");
		new File(webtop.root, "2023/Reports").mkdirs();
		new File(webtop.root, "2024/Reports").mkdirs();
		open();

		// the chooser lists 2023/Reports first, so both folders are in the client's cache
		transfer("Plan.docx", 16, "2023", "Reports");
		ManagerFixture.waitForToast(online, R.string.msg_copy_completed);
		transfer("Plan.docx", 15, "2024", "Reports");
		ManagerFixture.waitForToast(online, R.string.msg_move_completed);
		assertTrue(new File(webtop.root, "2024/Reports/Plan.docx").exists());
		assertEquals(1, new File(webtop.root, "2023/Reports").list().length);
	}

	@Test
	public void moveIntoTheSameFolderOrIntoItselfAndCopyOntoATakenNameAreRefused() throws Exception {
		ManagerFixture.write(new File(webtop.root, "Plan.docx"), "plan");
		ManagerFixture.write(new File(webtop.root, "Box/Plan.docx"), "older");
		new File(webtop.root, "Box/Inner").mkdirs();
		open();

		transfer("Plan.docx", 15);
		ManagerFixture.waitForToast(online.getString(R.string.msg_same_directory));
		transfer("Box", 15, "Box", "Inner");
		ManagerFixture.waitForToast(online.getString(R.string.msg_cannot_move));
		transfer("Plan.docx", 16, "Box");
		ManagerFixture.waitForToast(online, R.string.msg_copy_failed);
		assertEquals("older", ManagerFixture.read(new File(webtop.root, "Box/Plan.docx")));
		assertEquals("plan", ManagerFixture.read(new File(webtop.root, "Plan.docx")));
		assertTrue(new File(webtop.root, "Box/Inner").isDirectory());
	}
}
