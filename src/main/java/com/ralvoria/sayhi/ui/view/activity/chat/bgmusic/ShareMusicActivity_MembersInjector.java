/*
 * Injects a MusicPlayerPresenter into a ShareMusicActivity through a held Provider, delegating the
 * work to MvpActivityMembersInjector.injectPresenterFromProvider. create and the constructor
 * produce the same injector.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareMusicActivity_MembersInjector implements MembersInjector<ShareMusicActivity> {
  private final Provider<MusicPlayerPresenter> presenterProvider;

  public ShareMusicActivity_MembersInjector(Provider<MusicPlayerPresenter> presenterProvider) {
    // Checked only when assertions are enabled; with them off a null provider is kept and passed
    // along later.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareMusicActivity> create(
      Provider<MusicPlayerPresenter> presenterProvider) {
    return new ShareMusicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareMusicActivity instance) {
    // Rejects a null activity up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
