/*
 * Dagger child graph that injects ShareMusicActivity from BgMusicModule and AppComponent bindings,
 * holding ActivityScope objects for that instance's lifetime.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.BgMusicModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.ShareMusicActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = BgMusicModule.class)
public interface ShareMusicActivitySubcomponent {
    void inject(ShareMusicActivity instance);
}
