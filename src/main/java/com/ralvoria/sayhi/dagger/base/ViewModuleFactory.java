/*
 * Adapts a ViewModule into a Dagger Factory, so each get call asks the module for its view and
 * refuses a null result.
 */
package com.ralvoria.sayhi.dagger.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModuleFactory<VIEW> implements Factory<VIEW> {
    private final ViewModule<VIEW> module;

    public ViewModuleFactory(ViewModule<VIEW> module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public VIEW get() {
        // Throws NullPointerException with this message when the module was built with a null
        // view.
        return Preconditions.checkNotNull(module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static <VIEW> Factory<VIEW> create(ViewModule<VIEW> module) {
        return new ViewModuleFactory<VIEW>(module);
    }
}
