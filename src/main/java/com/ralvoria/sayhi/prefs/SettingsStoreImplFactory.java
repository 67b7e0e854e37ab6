/*
 * Dagger-style factory for SettingsStoreImpl. create() always returns the one shared factory, but
 * get() builds a new SettingsStoreImpl on every call, with no caching here. Each instance opens
 * its preference files from App when constructed.
 */
package com.ralvoria.sayhi.prefs;

import dagger.internal.Factory;

public final class SettingsStoreImplFactory implements Factory<SettingsStoreImpl> {

    private static final SettingsStoreImplFactory INSTANCE = new SettingsStoreImplFactory();

    @Override
    public SettingsStoreImpl get() {
        return newSettingsStoreImpl();
    }

    public SettingsStoreImpl newSettingsStoreImpl() {
        return new SettingsStoreImpl();
    }

    public static Factory<SettingsStoreImpl> create() {
        return INSTANCE;
    }

}
