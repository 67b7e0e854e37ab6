/*
 * View contract for city selection: it shows a list or a single city, plus tip, error, loading,
 * refresh, retry and empty states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.bean.ChinaCityData;
import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

import java.util.List;

public interface CityContract {

    interface CityView extends BaseView {

        void showCities(List<ChinaCityData> cities);

        void showCity(ChinaCityData city);

        void showTip(String tip);

        void showError(String msg);

        void showLoading();

        void hideLoading();

        void showRefresh();

        void showRetry();

        void showEmpty();
    }
}
