/*
 * Serializable record of a location with an id, coordinates, name, numeric type, index and
 * visibility flag. Coordinates stay at -1.0 until set, and visibility starts true. hide is the
 * only way to change visibility, and nothing here turns it back on. Latitude and longitude can be
 * set from outside but are read only through private getters.
 */
package com.solvitro.groupon.core.publish;

import java.io.Serializable;

/**
 * 位置信息实体<br/>
 */
public final class Spot implements Serializable {

	/**
	 * serialVersionUID:序列化实现 Serializable.
	 */
	private static final long serialVersionUID = 2685507991821634905L;
	// 编号
	private long id;
	// 经纬度
	private double latitude = -1.0, longitude = -1.0;
	// 名称
	private String name;
	// 序号
	private int index;
	// 类型
	private int type;
	// 显示状态
	private boolean visible = true;

	public Spot() {
	}

	/**
	 * Fills only type and name, leaving id at 0 and the coordinates at -1.0.
	 */
	public Spot(int type, String name) {
		this.type = type;
		this.name = name;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void hide() {
		visible = false;
	}

	private int getIndex() {
		return index;
	}

	private void setIndex(int index) {
		this.index = index;
	}

	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	private double getLatitude() {
		return latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	private double getLongitude() {
		return longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
