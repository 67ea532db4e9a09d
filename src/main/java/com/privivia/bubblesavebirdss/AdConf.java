/*
 * Immutable pair of an ad provider's name and its weight, as read from one online list entry. For
 * "mogo:30" the name is mogo and the weight is 30.
 */
package com.privivia.bubblesavebirdss;

/**
 * One entry of an online ad list such as "mogo:30": the provider's name and its weight out of 100.
 */
public class AdConf {
	private final String name;
	private final int priority;

	public AdConf(String name, int priority) {
		this.name = name;
		this.priority = priority;
	}

	public String getName() {
		return name;
	}

	public int getPriority() {
		return priority;
	}
}
