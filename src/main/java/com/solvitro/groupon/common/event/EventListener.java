package com.solvitro.groupon.common.event;

/**
 * EventListener
 */
public interface EventListener {
	/**
	 * @param e
	 *          e
	 */
	void onResponse(EventData e);
}
