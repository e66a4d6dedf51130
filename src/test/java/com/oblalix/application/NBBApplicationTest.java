/*
 * Checks that Robolectric's application is NBBApplication and that its startup set
 * AppInitializer's context to that application, created the WeChat API handle and made the log
 * directory under the app data path.
 */
package com.oblalix.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.oblalix.state.Paths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts the app-wide setup before any screen. */
@RunWith(RobolectricTestRunner.class)
public class NBBApplicationTest {

	@Test
	public void startRunsTheInitializerAndRegistersWeChat() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof NBBApplication);
		assertSame(RuntimeEnvironment.getApplication(), AppInitializer.getInstance().getContext());
		assertNotNull(NBBApplication.wxApi);
		// The path is the data dir, a slash, then the root and log directory names joined as they
		// are.
		assertTrue(new File(AppDataPath.dataDir + "/" + Paths.ROOT_DIR + Paths.CacheDirs.LOG).isDirectory());
	}
}
