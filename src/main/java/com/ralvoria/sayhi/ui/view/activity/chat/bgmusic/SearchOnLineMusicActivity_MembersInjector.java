/*
 * Injects a SearchPresenter into a SearchOnLineMusicActivity by keeping a Provider of the
 * presenter and passing the activity and the provider to
 * MvpActivityMembersInjector.injectPresenterFromProvider. The static create factory only wraps the
 * constructor.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import com.ralvoria.sayhi.dagger.mvp.base.MvpActivityMembersInjector;
import com.ralvoria.sayhi.dagger.mvp.presenter.SearchPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchOnLineMusicActivity_MembersInjector implements MembersInjector<SearchOnLineMusicActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchOnLineMusicActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchOnLineMusicActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchOnLineMusicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchOnLineMusicActivity instance) {
    // A null activity fails here before the shared helper is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpActivityMembersInjector.injectPresenterFromProvider(instance, presenterProvider);
  }
}
