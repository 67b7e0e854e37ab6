/*
 * Loads the city list from the API and matches the device's located city against it for a
 * CityView. loadCities caches the list in cities. requestLocation asks for coarse-location
 * permission, builds one location client lazily and stores each fix in location. locate either
 * starts a location request or looks up the stored city name in the cached list. dispose stops and
 * destroys the client before the base disposal runs.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.ChinaCityData;
import com.ralvoria.sayhi.dagger.mvp.contract.CityContract.CityView;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.util.PermissionUtils;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取城市
 * 定位
 */
public class CityLocationPresenter extends BasePresenter<CityView> {
    @Inject
    SayhiApiService dataManager;

    /**
     * Holds the last list from loadCities. It is null until the first success, and findCityByName
     * returns null while it is null.
     */
    private List<ChinaCityData> cities;

    private AMapLocationClient locationClient;

    /**
     * Holds the most recent fix reported by the listener, which may be null. locate reads it, so a
     * fix must have arrived before locate can match a city.
     */
    private AMapLocation location;

    @Inject
    public CityLocationPresenter(CityView view) {
        super(view);
    }

    public void loadCities() {
        view.hideLoading();
        // The subscription is registered with the base presenter so that dispose cancels it. The
        // request runs on the io scheduler and its callbacks run on the main thread.
        addDisposable(
                dataManager.getCities()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver<ApiResponse<List<ChinaCityData>>>() {
                            @Override
                            public void onSuccess(ApiResponse<List<ChinaCityData>> result) {
                                cities = result.getT();
                                // An empty list makes the view offer a retry instead of showing
                                // cities.
                                if (cities.isEmpty()) {
                                    view.showRetry();
                                } else {
                                    view.showRefresh();
                                    view.showCities(cities);
                                }
                            }

                            @Override
                            public void onErrors(String message) {
                                view.showEmpty();
                                view.showError(message);
                            }

                        })
        );

    }

    /**
     * Scans the list in order and returns the first city whose name, with every '市' removed, is a
     * substring of name. For example, the entry "Abc市" becomes "Abc", so a located name "Abc市"
     * matches. When several entries match, the earlier one wins.
     */
    public ChinaCityData findCityByName(String name) {
        if (cities != null) {
            for (ChinaCityData city : cities) {
                String cityName = city.getName();
                if (cityName.contains("市")) {
                    cityName = removeChar(cityName, '市');
                }
                if (name.contains(cityName)) {
                    return city;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Removes every occurrence of c by finding the first one and deleting it, over and over, until
     * indexOf returns -1. For example, ("a市b市", '市') gives "ab". A string without c comes back
     * unchanged.
     */
    public String removeChar(String s, char c) {
        String patternStr = "" + c;
        StringBuffer result = new StringBuffer(s);
        int index = -1;
        do {
            index = result.indexOf(patternStr);
            if (index != -1) {
                result = result.replace(index, index + 1, "");
            }
        } while (index != -1);
        return result.toString();
    }

    /**
     * With no stored fix, this only starts a request. Its result later reaches the view as a tip
     * through the listener, so locate must be called again to reach showCity.
     */
    public void locate(Context context) {
        if (this.location == null) {
            requestLocation(context);
        } else {
            // The city name from the fix is matched against cities, so loadCities must have
            // succeeded beforehand for a match to be possible.
            ChinaCityData cityData = findCityByName(location.getCity());
            if (cityData == null) {
                view.showError("未匹配到指定城市");
            } else {
                view.showCity(cityData);
            }
        }
    }

    public void requestLocation(final Context context) {
        PermissionUtils.requestPermission(context,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION}
                , new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGetPermission() {
                        // The client is built only once and then reused; later calls just restart
                        // it with startLocation.
                        if (locationClient == null) {
                            // Passing the application context keeps the client from holding on to
                            // the caller's context.
                            locationClient = new AMapLocationClient(context.getApplicationContext());
                            AMapLocationClientOption locationOption = createLocationOption();
                            locationClient.setLocationOption(locationOption);
                            locationClient.setLocationListener(new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation mapLocation) {
                                    location = mapLocation;
                                    // A null fix shows a retry tip; otherwise the located city
                                    // name is shown.
                                    view.showTip(mapLocation == null ? "定位失败,点击重试" : mapLocation.getCity());
                                }
                            });
                            locationClient.setLocationOption(locationOption);
                        }
                        locationClient.startLocation();
                    }

                    @Override
                    public void onDenied() {
                        // Both denial callbacks show the same permission toast and start no
                        // location request.
                        ToastUtil.makeText(context, context.getString(R.string.please_give_permission)).show();
                    }

                    @Override
                    public void onDeniedAgain(Object error) {
                        ToastUtil.makeText(context, context.getString(R.string.please_give_permission)).show();
                    }
                });
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void dispose() {
        // The client is stopped before onDestroy, and the field is then cleared so that a later
        // requestLocation builds a new client.
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.dispose();
    }

    /**
     * Configures a single high-accuracy fix with address lookup, not GPS-first, a 30000 ms HTTP
     * timeout, a 2000 ms interval, and Wi-Fi scanning plus the location cache enabled.
     */
    private AMapLocationClientOption createLocationOption() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static call, so it sets the protocol on the class as a whole
        // rather than on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

}
