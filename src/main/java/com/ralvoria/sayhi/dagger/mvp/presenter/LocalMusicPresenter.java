/*
 * Holds the view and the injected image loader and DAO session for a MinimalView screen, and adds
 * no behaviour beyond passing the view to BasePresenter.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.MinimalContract;
import com.ralvoria.sayhi.table.dao.DaoSession;

import javax.inject.Inject;

public class LocalMusicPresenter extends BasePresenter<MinimalContract.MinimalView> {

  @Inject
  ActivityImageLoader apiService;

  @Inject
  DaoSession daoSession;

  /**
   * Constructor used for injection.
   */
  @Inject
  public LocalMusicPresenter(MinimalContract.MinimalView view) {
    super(view);
  }

}
