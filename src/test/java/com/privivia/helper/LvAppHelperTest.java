/*
 * Checks that the sign code is a Base64 SHA-1 over the app certificate followed by the app keys,
 * and that the channel is read from the manifest.
 */
package com.privivia.helper;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.privivia.Device;
import com.privivia.bubblesavebirdss.PriviViaApp;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LvAppHelperTest {

	@Test
	public void signCodeHashesTheCertificateWithTheAppKeysAndChannelComesFromTheManifest() throws Exception {
		Device.start(PriviViaApp.class);
		MessageDigest sha = MessageDigest.getInstance("SHA-1");
		sha.update(Device.CERTIFICATE);
		// The certificate bytes are hashed first, then the two app keys, each preceded by "@",
		// exactly as the manifest holds them.
		sha.update("@LEVGAME_APPKEY_PLACEHOLDER@UMENG_APPKEY_PLACEHOLDER".getBytes());
		// Base64.DEFAULT is used to match the helper's output exactly, including its line ending.
		assertEquals(Base64.encodeToString(sha.digest(), Base64.DEFAULT), LvAppHelper.getSignCode());
		assertEquals("official", LvAppHelper.getChannel());
	}
}
