package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.core.publish.model.PublishRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜管理器：<br/>
 */
public class FilterManager {

	/**
	 * Holds no state; getFilterList is static and does not need the instance.
	 */
	private static FilterManager instance;

	public static FilterManager getInstance() {
		if (instance == null) {
			synchronized (FilterManager.class) {
				if (instance == null) {
					instance = new FilterManager();
				}
			}
		}
		return instance;
	}

	private FilterManager() {
	}

	/**
	 * <p>
	 * 过滤器列表
	 * </p>
	 * @return
	 */
	public static List<PublishRecord> getFilterList() {
		// A new list on each call, so callers may change it without affecting other callers.
		List<PublishRecord> filters = new ArrayList<PublishRecord>();
		// The unfiltered original comes first, and the entries keep this order; each pairs a
		// display name with its FilterTools type.
		filters.add(new PublishRecord("原图", FilterTools.FilterType.NORMAL));
		filters.add(new PublishRecord("暧昧", FilterTools.FilterType.ACV_AIMEI));
		filters.add(new PublishRecord("淡蓝", FilterTools.FilterType.ACV_DANLAN));
		filters.add(new PublishRecord("蛋黄", FilterTools.FilterType.ACV_DANHUANG));
		filters.add(new PublishRecord("复古", FilterTools.FilterType.ACV_FUGU));
		filters.add(new PublishRecord("高冷", FilterTools.FilterType.ACV_GAOLENG));
		filters.add(new PublishRecord("怀旧", FilterTools.FilterType.ACV_HUAIJIU));
		filters.add(new PublishRecord("胶片", FilterTools.FilterType.ACV_JIAOPIAN));
		filters.add(new PublishRecord("可爱", FilterTools.FilterType.ACV_KEAI));
		filters.add(new PublishRecord("落寞", FilterTools.FilterType.ACV_LOMO));
		filters.add(new PublishRecord("暖心", FilterTools.FilterType.ACV_NUANXIN));
		filters.add(new PublishRecord("清新", FilterTools.FilterType.ACV_QINGXIN));
		filters.add(new PublishRecord("日系", FilterTools.FilterType.ACV_RIXI));
		filters.add(new PublishRecord("温暖", FilterTools.FilterType.ACV_WENNUAN));
		return filters;
	}

}
