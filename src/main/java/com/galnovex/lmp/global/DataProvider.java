/*
 * Loads a province, city and county tree from the city.json asset once, in the constructor of a
 * lazily created singleton, and answers lookups on that tree. The list getters flatten it into
 * nested name lists whose indexes line up level by level, so a picker can use one index per level.
 * The by-name methods turn names into area ids, and the by-value methods turn ids back into names.
 * Every lookup reads mCityList, which is set only when the asset is opened and parsed.
 */
package com.galnovex.lmp.global;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnovex.lmp.App;
import com.galnovex.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataProvider {

    // 货源省市key
    public static final String KEY_CITY = "CITY";
    // 车辆长度key
    public static final String KEY_VEHICLE_LENGTH = "VEHICLE_LENGTH";
    // 车辆类型key
    public static final String KEY_VEHICLE_TYPE = "VEHICLE_TYPE";
    // 货品品牌key
    public static final String KEY_GOODS_BRAND = "GOODS_BRAND";
    // 货品价格单位
    public static final String KEY_GOODS_PRICE_UNIT = "GOODS_PRICE_UNIT";
    // 计价方式key
    public static final String KEY_PRICE_TYPE = "PRICE_TYPE";
    // 配送方式key
    public static final String KEY_DISTRIBUTION_TYPE = "DISTRIBUTION_TYPE";
    // 结算方式key
    public static final String KEY_SETTLEMENT_TYPE = "SETTLEMENT_TYPE";
    // 支付方式key
    public static final String KEY_PAY_TYPE = "PAY_TYPE";
    // 损耗类型key
    public static final String KEY_LOSSWEIGHT_TYPE = "LOSSWEIGHT_TYPE";
    // 单位
    public static final String KEY_UNIT = "UNIT";
    // 货物种类
    public static final String KEY_CARGO_TYPE = "CARGO_TYPE";

    /**
     * True only for a non-null value starting with "Q"; istTrailer below does the same test for
     * "G".
     */
    public static boolean istTractor(String goodsBrand) {
        return goodsBrand != null && goodsBrand.startsWith("Q");
    }
    public static boolean istTrailer(String goodsBrand) {
        return goodsBrand != null && goodsBrand.startsWith("G");
    }

    private static DataProvider sInstance = null;
    /**
     * Creates the instance on first call; the second check inside the lock makes threads that
     * raced past the first check reuse the one already built.
     */
    public static DataProvider getInstance() {
        if(sInstance==null) {
            synchronized (DataProvider.class) {
                if(sInstance==null) {
                    sInstance = new DataProvider();
                }
            }
        }
        return sInstance;
    }
    /**
     * Building the instance reads and parses the asset, so the first getInstance call does file IO
     * and JSON parsing on the calling thread, and App.getApplication() must already return the
     * application.
     */
    private DataProvider() {
        loadCity();
    }

    private List<Province> mCityList;

    /**
     * Parses the whole file into a list of Province with Gson; an IOException is only printed, and
     * mCityList keeps its previous value.
     */
    private void loadCity() {
        AssetManager assetManager = App.getApplication().getAssets();
        try {
            InputStream inputStream = assetManager.open("city.json");
            String jsonStr = Utils.readRaw(inputStream);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Province objects instead of plain maps.
            Type type = new TypeToken<List<Province>>(){}.getType();
            List<Province> provinceList = gson.fromJson(jsonStr,type);
            mCityList = provinceList;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns province names in file order; index p here matches index p in the results of
     * getCityList() and getCountyList().
     */
    public List<String> getProvinceList() {
        List<String> provinceNames = new ArrayList<>();
        for(Province province : mCityList) {
            provinceNames.add(province.getAreaName());
        }
        return provinceNames;
    }

    /**
     * Builds one city-name list per province in province order, so result.get(p).get(c) is the
     * name of city c in province p.
     */
    public List<List<String>> getCityList() {
        List<List<String>> cityNames = new ArrayList<>();
        for(Province province : mCityList) {
            List<String> cityList = new ArrayList<>();
            // The inner list is added before it is filled; it is the same object, so the adds
            // below show up in the result.
            cityNames.add(cityList);
            for(City city : province.cities) {
                cityList.add(city.areaName);
            }
        }
        return cityNames;
    }

    /**
     * Finds the first province whose name equals the argument and returns its city names; an
     * unknown or null name gives an empty list.
     */
    public List<String> getCityList(String provinceName) {
        List<String> cityList = new ArrayList<>();
        for(Province province : mCityList) {
            if(province.getAreaName().equals(provinceName)) {
                for(City city : province.getCities()) {
                    cityList.add(city.getAreaName());
                }
                break;
            }
        }
        return cityList;
    }

    /**
     * Three-level counterpart of getCityList(): result.get(p).get(c) lists the county names of
     * city c in province p, with indexes aligned to the other two getters.
     */
    public List<List<List<String>>> getCountyList() {
        List<List<List<String>>> countyNames = new ArrayList<>();
        for(Province province : mCityList) {
            List<List<String>> cityList = new ArrayList<>();
            countyNames.add(cityList);
            for(City city : province.cities) {
                List<String> countyList = new ArrayList<>();
                cityList.add(countyList);
                for(County county : city.counties) {
                    countyList.add(county.areaName);
                }
            }
        }
        return countyNames;
    }
    /**
     * Matches the province by name, then checks every city in it without stopping at the first
     * match, so counties of same-named cities would be appended together. The break after the
     * first matching province ends the search even when no city matched, giving an empty list.
     */
    public List<String> getCountyList(String provinceName,String cityName) {
        List<String> countyList = new ArrayList<>();
        for(Province province : mCityList) {
            if(province.getAreaName().equals(provinceName)) {
                for(City city : province.getCities()) {
                    if(city.getAreaName().equals(cityName)) {
                        for(County county : city.getCounties()) {
                            countyList.add(county.getAreaName());
                        }
                    }
                }
                break;
            }
        }
        return countyList;
    }

    /**
     * Returns the id of the first province with this name, or null when none matches.
     */
    public String getProvinceValueByName(String provinceName) {
        String value = null;
        for(Province province : mCityList) {
            if(province.getAreaName().equals(provinceName)) {
                value = province.getAreaId();
                break;
            }
        }
        return value;
    }

    /**
     * Searches every province with the given name and returns the id of the first city whose name
     * matches, or null.
     */
    public String getCityValueByName(String provinceName,String cityName) {
        for(Province province : mCityList) {
            if(province.getAreaName().equals(provinceName)) {
                for(City city : province.getCities()) {
                    if(city.getAreaName().equals(cityName)) {
                        return city.getAreaId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Walks province, city and county by name and returns the first full match's id, otherwise
     * null. It does not stop after the first matching province, so provinces sharing a name are
     * all searched.
     */
    public String getAreaValueByName(String provinceName,String cityName,String countyName) {
        for(Province province : mCityList) {
            if(province.getAreaName().equals(provinceName)) {
                for(City city : province.getCities()) {
                    if(city.getAreaName().equals(cityName)) {
                        for(County county : city.getCounties()) {
                            if(county.getAreaName().equals(countyName)) {
                                return county.getAreaId();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reverse of getProvinceValueByName, but an unmatched id gives an empty string instead of
     * null.
     */
    public String getProvinceNameByValue(String provinceValue) {
        String value = "";
        for(Province province : mCityList) {
            if(province.getAreaId().equals(provinceValue)) {
                value = province.getAreaName();
                break;
            }
        }
        return value;
    }

    /**
     * Uses the first two characters of the city id to pick candidate provinces, then matches the
     * full id among their cities. For a city id "4403", only provinces whose id starts with "44"
     * are scanned. Null or empty input returns an empty string.
     */
    public String getCityNameByValue(String cityValue) {
        if(!TextUtils.isEmpty(cityValue)) {
            // substring(0,2) needs at least two characters; a one-character id throws
            // StringIndexOutOfBoundsException.
            String prefix = cityValue.substring(0,2);
            for(Province province : mCityList) {
                if(province.getAreaId().startsWith(prefix)) {
                    for(City city : province.getCities()) {
                        if(city.getAreaId().equals(cityValue)) {
                            return city.getAreaName();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Narrows by two prefixes of the county id: the first two characters pick provinces, the first
     * four pick cities, then the full id must match. For "440305", provinces starting with "44"
     * and cities starting with "4403" are checked. A non-empty id needs at least four characters
     * or substring throws; null or empty returns an empty string.
     */
    public String getAreaNameByValue(String areaValue) {
        if(!TextUtils.isEmpty(areaValue)) {
            String prefix1 = areaValue.substring(0,2);
            String prefix2 = areaValue.substring(0,4);
            for(Province province : mCityList) {
                if(province.getAreaId().startsWith(prefix1)) {
                    for(City city : province.getCities()) {
                        if(city.getAreaId().startsWith(prefix2)) {
                            for(County county : city.getCounties()) {
                                if(county.getAreaId().equals(areaValue)) {
                                    return county.getAreaName();
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Top node of the tree; Gson fills cities by reflection from the JSON key of the same name.
     */
    public static class Province extends Area {
        List<City> cities;

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    /**
     * Middle node of the tree; Gson sets the private counties field directly by reflection.
     */
    public static class City extends Area {
        private List<County> counties;

        public List<County> getCounties() {
            return counties;
        }

        public void setCounties(List<County> counties) {
            this.counties = counties;
        }
    }

    /**
     * Leaf level; it adds nothing to Area but gives the tree a distinct type for each level.
     */
    public static class County extends Area {

    }

    /**
     * Id and name shared by all three levels; the lookups compare areaName with equals and areaId
     * with equals or startsWith.
     */
    public static class Area {

        String areaId;
        String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        @Override
        public String toString() {
            String text = "areaId="+areaId+",areaName=" + areaName;
            return text;
        }
    }


}
