/* Stand-in for the Mogo ad network's custom event platform slots (the network can't be had here). */
package com.weltemex.mogo.adp;

public enum MogoCustomEventPlatformEnum {
	MogoCustomEventPlatform_1, MogoCustomEventPlatform_2, MogoCustomEventPlatform_3
}
