/*
 * Lets the user pick a city and returns it to the caller. onCreate asks CityLocationPresenter for
 * the city list and for a location, and the presenter answers through the CityView methods.
 * showCities fills cities and names together, so a tapped row's position finds the matching
 * ChinaCityData. showCity puts the city's id and name in the result intent with RESULT_OK and
 * finishes, so the caller must launch this screen for a result, as start does.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.ChinaCityData;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.CityModule;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.dagger.mvp.contract.CityContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.CityLocationPresenter;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：城市列表，或定位到的城市。
 * The chosen city goes back to the caller as "cityId" and "cityName".
 */
public class CityActivity extends MvpActivity<CityLocationPresenter> implements CityContract.CityView {

    public static void start(Activity activity, int requestCode) {
        // The chosen city comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(activity, CityActivity.class), requestCode);
    }

    TextView locationView;
    TextView emptyView;
    ListView cityList;

    /**
     * cities and names are parallel lists: names backs the adapter, and cities holds the entry at
     * the same index.
     */
    private final List<ChinaCityData> cities = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createCityActivitySubcomponent(new CityModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNaviTitle("选择城市");
        locationView = (TextView) findViewById(R.id.city_location);
        emptyView = (TextView) findViewById(R.id.city_empty);
        cityList = (ListView) findViewById(R.id.city_list);

        // ArrayAdapter keeps the names list it is given, so showCities only edits names and then
        // notifies.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cities because both lists are refilled in the same order.
                showCity(cities.get(position));
            }
        });
        // The first tap asks for a fix; once the tip shows a city, a tap picks it.
        locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.locate(CityActivity.this);
            }
        });
        // The empty view also serves as retry: a tap loads the list again.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCities();
            }
        });

        // The list load and the location request both start as soon as the screen is created.
        presenter.loadCities();
        presenter.requestLocation(this);
    }

    @Override
    public void showCities(List<ChinaCityData> cityData) {
        // Both lists are cleared before they are refilled, so an empty result leaves an empty list
        // rather than the old one.
        cities.clear();
        names.clear();
        cities.addAll(cityData);
        for (ChinaCityData city : cityData) {
            names.add(city.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCity(ChinaCityData city) {
        // The screen ends as soon as any city is chosen, from a list tap or from the presenter.
        Intent data = new Intent();
        data.putExtra("cityId", city.getId());
        data.putExtra("cityName", city.getName());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showTip(String tip) {
        locationView.setText(tip);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.error(mContext, msg).show();
    }

    @Override
    public void showLoading() {
        showloadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showRefresh() {
        // The reverse of showEmpty: the list shows and the empty view hides.
        emptyView.setVisibility(View.GONE);
        cityList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        // A failed load shows the same empty view, and a tap on it retries.
        showEmpty();
    }

    @Override
    public void showEmpty() {
        cityList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
