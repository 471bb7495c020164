package com.quanonor.client;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README): the backend replacement on this machine, then the app as
 * Android starts it. Prints what the screen shows and writes target/screen.png. Not a test: surefire
 * runs it only when named (-Dtest=AppStart).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppRun app = AppRun.launch();
		// Gives the first screen four seconds to load before its class and texts are read.
		app.settle(java.time.Duration.ofSeconds(4));
		System.out.println("Screen: " + app.top().getClass().getSimpleName());
		for (String text : app.visibleTexts()) {
			System.out.println("  " + text);
		}
		// A relative path, so the file lands under the directory the run starts in.
		System.out.println("Screenshot: " + app.screenshot(new File("target/screen.png")).getAbsolutePath());
	}
}
