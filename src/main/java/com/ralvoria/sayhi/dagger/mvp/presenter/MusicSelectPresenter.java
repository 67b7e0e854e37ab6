/*
 * Holds a BareView and the injected image loader and DAO session, and adds no behaviour beyond
 * passing the view to BasePresenter.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.BareContract;
import com.ralvoria.sayhi.table.dao.DaoSession;

import javax.inject.Inject;

public class MusicSelectPresenter extends BasePresenter<BareContract.BareView> {

  @Inject
  ActivityImageLoader apiService;

  @Inject
  DaoSession daoSession;

  /**
   * Constructor used for injection.
   */
  @Inject
  public MusicSelectPresenter(BareContract.BareView view) {
    super(view);
  }

}
