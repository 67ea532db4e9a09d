/*
 * Names three custom event platform slots; it has no other members.
 */
package com.privivia.leweisdk.adp;

public enum LeweisdkCustomEventPlatformEnum {
	LeweisdkCustomEventPlatform_1, LeweisdkCustomEventPlatform_2, LeweisdkCustomEventPlatform_3;

	private LeweisdkCustomEventPlatformEnum() {
	}
}
