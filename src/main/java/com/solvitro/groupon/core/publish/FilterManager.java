/*
 * Supplies the fixed, ordered list of image filters offered when publishing, each a PublishRecord
 * pairing a display name with a FilterEffect.FilterType. getFilterList builds a new ArrayList on
 * every call, so a caller can change its list without affecting later calls. The lazily created
 * singleton holds no state of its own.
 */
package com.solvitro.groupon.core.publish;

import com.solvitro.groupon.core.publish.model.PublishRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜管理器：<br/>
 */
public class FilterManager {

	private static FilterManager instance;

	public static FilterManager getInstance() {
		// Double-checked creation: the first test skips the lock once the instance exists, and the
		// second test inside the lock stops two threads that both saw null from each building an
		// instance.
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
		List<PublishRecord> filters = new ArrayList<PublishRecord>();
		// The unfiltered original comes first, and the entries keep this order; each pairs a
		// display name with its FilterEffect type.
		filters.add(new PublishRecord("原图", FilterEffect.FilterType.NORMAL));
		filters.add(new PublishRecord("暧昧", FilterEffect.FilterType.ACV_AIMEI));
		filters.add(new PublishRecord("淡蓝", FilterEffect.FilterType.ACV_DANLAN));
		filters.add(new PublishRecord("蛋黄", FilterEffect.FilterType.ACV_DANHUANG));
		filters.add(new PublishRecord("复古", FilterEffect.FilterType.ACV_FUGU));
		filters.add(new PublishRecord("高冷", FilterEffect.FilterType.ACV_GAOLENG));
		filters.add(new PublishRecord("怀旧", FilterEffect.FilterType.ACV_HUAIJIU));
		filters.add(new PublishRecord("胶片", FilterEffect.FilterType.ACV_JIAOPIAN));
		filters.add(new PublishRecord("可爱", FilterEffect.FilterType.ACV_KEAI));
		filters.add(new PublishRecord("落寞", FilterEffect.FilterType.ACV_LOMO));
		filters.add(new PublishRecord("暖心", FilterEffect.FilterType.ACV_NUANXIN));
		filters.add(new PublishRecord("清新", FilterEffect.FilterType.ACV_QINGXIN));
		filters.add(new PublishRecord("日系", FilterEffect.FilterType.ACV_RIXI));
		filters.add(new PublishRecord("温暖", FilterEffect.FilterType.ACV_WENNUAN));
		return filters;
	}

}
