package com.solvitro.groupon.common.event;

/**
 * data of event
 */
public final class EventData {
	/**
	 * type
	 */
	public int type;
	/**
	 * source
	 */
	public String source;

	/**
	 * extraFlags
	 */
	public int extraFlags;

	/**
	 * extraCode
	 */
	public int extraCode;
	/**
	 * payload
	 */
	public Object payload;

	/**
	 * @param source
	 *          source
	 * @param type
	 *          type
	 * @param payload
	 *          payload
	 */
	public EventData(String source, int type, Object payload) {
		this.type = type;
		this.source = source;
		this.payload = payload;
	}

	/**
	 * Fields start as null and zero here; EventBus picks listeners by source and then type, so set
	 * both before dispatching.
	 */
	public EventData() {
		super();
	}

}
