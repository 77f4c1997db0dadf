/*
 * Builds city picker lists from a response that may be wrapped in data and then cities. hotCities
 * keeps the server order of the hotCities array. citiesByInitial groups allCities by each key of
 * that object. Every city goes through CityData.parseData, which also tries the data/city unwrap
 * on each element.
 */
package com.solvitro.groupon.common.bean.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonArrayReader;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 城市列表(所有城市)
 */
public final class CityListData extends ApiResponse {

    /**
     * 热门城市
     */
    public List<CityData> hotCities = new ArrayList<>();

    /**
     * 所有城市(首字母+城市名)
     */
    public TreeMap<String, List<CityData>> citiesByInitial = new TreeMap<>();

    /**
     * After parsing, refers to the list built for the last key iterated; each loop pass replaces
     * it with a fresh list.
     */
    public List<CityData> currentCities;

    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        if (data.has("data")) {
            data = data.getObject("data");
        }
        if (data.has("cities")) {
            data = data.getObject("cities");
        }

        if (data.has("hotCities")) {
            JsonArrayReader hotData = data.getArray("hotCities");
            for (int i = 0; i < hotData.length(); i++) {
                CityData cityData = new CityData();
                JsonObjectReader rdata = hotData.getObject(i);
                cityData.parseData(rdata);
                this.hotCities.add(cityData);
            }
        }

        if (data.has("allCities")) {
            JsonObjectReader allCity = data.getObject("allCities");
            Iterator<?> iterator = allCity.keys();
            while (iterator.hasNext()) {
                String initial = iterator.next().toString();
                JsonArrayReader array = allCity.getArray(initial);
                // A new list per initial is needed; reusing one list would make every map entry
                // share the same cities.
                currentCities = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    CityData cityData = new CityData();
                    cityData.parseData(array.getObject(i));
                    currentCities.add(cityData);
                }
                // TreeMap orders keys by String comparison, so iteration is sorted whatever the
                // JSON key order was; for example, keys B then A come out as A, B.
                citiesByInitial.put(initial, currentCities);

            }
        }
    }
}
