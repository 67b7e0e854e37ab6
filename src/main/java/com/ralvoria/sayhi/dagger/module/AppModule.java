/*
 * Dagger module that keeps the Context it is built with and provides app-wide objects from it;
 * with @Singleton, Dagger runs each provider at most once per component.
 */
package com.ralvoria.sayhi.dagger.module;

import android.content.Context;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.client.ApiClient;
import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoMaster;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Singleton
    @Provides
    public SayhiApiService provideApi() {
        // The base URL comes from the other ApiClient class in api2, which is why that name is
        // written in full.
        return new ApiClient(context, com.ralvoria.sayhi.api2.ApiClient.getBaseUrl());
    }

    @Singleton
    @Provides
    public ActivityImageLoader provideActivityImageLoader() {
        return new ActivityImageLoader();
    }

    @Singleton
    @Provides
    public FragmentImageLoader provideFragmentImageLoader() {
        return new FragmentImageLoader();
    }

    @Singleton
    @Provides
    public DaoSession provideDao() {
        // Uses the application context and the database name app_db_release; getWritableDatabase
        // opens or creates the file and can throw if it cannot.
        DaoMaster.OpenHelper helper = new DaoMaster.UpgradeOpenHelper(context.getApplicationContext(), "app_db_release", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        return daoMaster.newSession();
    }
}
