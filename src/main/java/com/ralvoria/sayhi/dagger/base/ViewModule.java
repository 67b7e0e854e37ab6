/*
 * Holds one view instance given at construction and hands it to Dagger as a provided binding.
 */
package com.ralvoria.sayhi.dagger.base;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ViewModule<VIEW> {

    private VIEW view;

    public ViewModule(VIEW view) {
        this.view = view;
    }

    @Provides
    public VIEW provideView() {
        return view;
    }
}
