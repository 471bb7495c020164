package com.quanonor.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quanonor.client.ui.ClientProfileUI_;
import com.quanonor.client.ui.MainUI_;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Profile jobs: the profile hub, editing the personal information and avatar, cloaking. */
@RunWith(AppTestRunner.class)
public class ProfileTest {

	@Test
	public void leftMenuAvatarOpensTheProfileWithTheClientsData() {
		AppRun run = AppRun.login();
		run.top(MainUI_.class).findViewById(R.id.iv_profile).performClick();
		ClientProfileUI_ profile = run.top(ClientProfileUI_.class);
		assertEquals("林晓", ((TextView) profile.findViewById(R.id.nameView)).getText().toString());
		assertEquals("想在湖边买套两居室", ((TextView) profile.findViewById(R.id.signatureView)).getText().toString());
		assertTrue(run.visibleTexts().toString(), run.visibleTexts().contains("林晓"));
	}
}
