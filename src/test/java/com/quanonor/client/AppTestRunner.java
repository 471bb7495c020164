package com.quanonor.client;

import com.quanonor.server.BackendServer;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with a backend replacement of its own for each test, started before the app's
 * Application exists (the app reads the setting quanonor.server when it is created) and shared with
 * the test (its package stays out of the sandbox), and with the app's data directory removed before each test and a sandbox of
 * its own for each test, so that each test is a first start in a new process, as after an install.
 */
public class AppTestRunner extends RobolectricTestRunner {

	/**
	 * Static and kept out of the sandbox, so the runner and every test see this same server. It is
	 * replaced before each test.
	 */
	public static BackendServer server;

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("com.quanonor.server").doNotAcquireClass(AppTestRunner.class)
				// Gson too: the server's state hands tests its JsonObjects
				.doNotAcquirePackage("com.google.gson")
				// a name of no class, one per test: each test gets a sandbox of its own, so the app's
				// singletons start anew, as in a new process
				.doNotAcquireClass(method.getDeclaringClass().getName() + "#" + method.getName()).build();
	}

	@Override
	protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
		// The app's data directory is emptied, so each test starts as on a fresh install.
		delete(new File("/data/data/com.quanonor.client"));
		// a backend replacement of its own, fresh from the seed, for each test
		if (server != null) {
			server.stop();
		}
		// The server is started again from its seed for every test. hostAndPort() gives the
		// address the app is to use.
		server = BackendServer.start(0);
		// Set before super.beforeTest, which creates the Application that reads this setting.
		System.setProperty("quanonor.server", server.hostAndPort());
		super.beforeTest(sandbox, method, bootstrappedMethod);
	}

	/**
	 * Children are deleted before their directory, because File.delete does not remove a directory
	 * that still has entries. A missing path lists as null and is skipped.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
