package com.privivia.helper;

/**
 * Facebook hooks with no effect: the connection check always returns false, and login does
 * nothing.
 */
public class FacebookUtils {

	
	public static boolean isFaceBookConnected() {

		return false;
	}

	public static void clickFaceBookLogin() {
		
	}

private static final String HEIGHT_PARAM = "height";
private static final String WIDTH_PARAM = "width";
}
