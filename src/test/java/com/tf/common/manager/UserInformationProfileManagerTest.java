package com.tf.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.tf.thinkdroid.common.util.DependencyInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The user name that documents are saved with (creator, last modified by). */
@RunWith(RobolectricTestRunner.class)
public class UserInformationProfileManagerTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// one profile manager and one platform set-up per process: start each test as a new process
		UserInformationProfileManager.currentManager = null;
		UserInformationProfileManager.profileOwnerName = "";
		ReflectionHelpers.setStaticField(DependencyInjector.class, "initialized", false);
		System.clearProperty("tfo.online.user");
		System.clearProperty("tfo.user.name");
	}

	@After
	public void tearDown() {
		System.clearProperty("tfo.online.user");
		System.clearProperty("tfo.user.name");
		UserInformationProfileManager.currentManager = null;
		UserInformationProfileManager.profileOwnerName = "";
	}

	private File profileFile() {
		DependencyInjector.ensureInit(app);
		File profile = new File(SystemEnv.getCurrent().getUserConfigDirectory(), "profile");
		profile.getParentFile().mkdirs();
		return profile;
	}

	@Test
	public void theNameIsTheOnlineUserAndTheProfileIsReadFromTheAppConfig() throws Exception {
		File profile = profileFile();
		assertEquals(new File(app.getFilesDir(), "config"), profile.getParentFile());
		FileOutputStream out = new FileOutputStream(profile);
		out.write("INFO_USERNAME=Kim\nINFO_INITIALS=K\n".getBytes("ISO-8859-1"));
		out.close();
		System.setProperty("tfo.online.user", "kim@example.com");

		UserInformationProfileManager upm = UserInformationProfileManager.getManager();
		assertEquals("kim@example.com", upm.getUsername());
		assertEquals("Kim", UserInformationProfileManager.info_username);
	}

	@Test
	public void theUserNamePropertyWinsAndWithoutEitherTheNameIsEmpty() {
		profileFile();
		assertEquals("", UserInformationProfileManager.getManager().getUsername());

		System.setProperty("tfo.user.name", "Lee");
		System.setProperty("tfo.online.user", "kim@example.com");
		UserInformationProfileManager.currentManager = null;
		assertEquals("Lee", UserInformationProfileManager.getManager().getUsername());
	}

	@Test
	public void anUnreadableProfileStillGivesTheName() {
		// a folder where the profile file belongs: it can be "read" but not opened
		profileFile().mkdir();
		System.setProperty("tfo.online.user", "kim@example.com");

		UserInformationProfileManager upm = UserInformationProfileManager.getManager();
		assertNotNull(upm);
		assertEquals("kim@example.com", upm.getUsername());
	}
}
