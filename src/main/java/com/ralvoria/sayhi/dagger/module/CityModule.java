/*
 * Dagger module whose constructor passes a CityView straight to the ViewModule superclass.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.CityContract.CityView;

import dagger.Module;

@Module
public class CityModule extends ViewModule<CityView> {
    public CityModule(CityView view) {
        super(view);
    }
}
