/*
 * Injects a DataPresenter into an UploadMusicActivity by keeping a Provider and handing it,
 * together with the activity, to MvpActivityMembersInjector.injectPresenterFromProvider. create
 * simply calls the constructor.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.DataPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UploadMusicActivity_MembersInjector implements MembersInjector<UploadMusicActivity> {
  private final Provider<DataPresenter> presenterProvider;

  public UploadMusicActivity_MembersInjector(Provider<DataPresenter> presenterProvider) {
    // Only enforced when assertions are enabled, so a null provider can otherwise be stored.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UploadMusicActivity> create(
      Provider<DataPresenter> presenterProvider) {
    return new UploadMusicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UploadMusicActivity instance) {
    // A null activity is rejected before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
