package com.quanonor.client;

import static org.junit.Assert.assertEquals;

import com.quanonor.client.app.MCApplication;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Account jobs: log in, register, reset password, forced logout. */
@RunWith(AppTestRunner.class)
public class AccountTest {

	@Test
	public void logInWithPhoneAndPassword() {
		AppRun.login();
		assertEquals(2001L, MCApplication.getInstance().prefs.getCurrentUserId().get().longValue());
	}
}
