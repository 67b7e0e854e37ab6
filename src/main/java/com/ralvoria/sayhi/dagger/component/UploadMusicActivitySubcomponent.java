/*
 * Child graph built through AppComponent with a BlankModule instance, whose inject call fills
 * UploadMusicActivity's fields under ActivityScope.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.BlankModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.UploadMusicActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = BlankModule.class)
public interface UploadMusicActivitySubcomponent {
    void inject(UploadMusicActivity instance);
}
