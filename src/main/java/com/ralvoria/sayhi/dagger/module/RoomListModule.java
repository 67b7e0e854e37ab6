/*
 * Dagger module that wraps a RoomListView by handing it to the ViewModule base constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.RoomListContract.RoomListView;

import dagger.Module;

@Module
public class RoomListModule extends ViewModule<RoomListView> {
    public RoomListModule(RoomListView view) {
        super(view);
    }
}
