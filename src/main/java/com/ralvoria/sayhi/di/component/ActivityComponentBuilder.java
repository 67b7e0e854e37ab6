/*
 * Implements ActivityComponent by wiring, once in initialize, a chain for each of its seven
 * targets: providers for the activity and the two services feed a presenter members injector, that
 * injector feeds a presenter factory, and the factory feeds the target's own members injector. The
 * Builder collects an ActivityModule and an AppComponent, and build fails unless both are set.
 * After construction each inject method only delegates to the injector stored for its target type.
 */
package com.ralvoria.sayhi.di.component;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.contract.presenter.AppealPresenter;
import com.ralvoria.sayhi.contract.presenter.AppealPresenter_Factory;
import com.ralvoria.sayhi.contract.presenter.AppealPresenter_MembersInjector;
import com.ralvoria.sayhi.contract.presenter.ChatRoomPresenter;
import com.ralvoria.sayhi.contract.presenter.ChatRoomPresenter_Factory;
import com.ralvoria.sayhi.contract.presenter.ChatRoomPresenter_MembersInjector;
import com.ralvoria.sayhi.contract.presenter.EvaluatePresenter;
import com.ralvoria.sayhi.contract.presenter.EvaluatePresenter_Factory;
import com.ralvoria.sayhi.contract.presenter.EvaluatePresenter_MembersInjector;
import com.ralvoria.sayhi.di.module.ActivityModule;
import com.ralvoria.sayhi.di.module.ActivityModule_ProvideActivityFactory;
import com.ralvoria.sayhi.ui.view.activity.AppealActivity;
import com.ralvoria.sayhi.ui.view.activity.AppealActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.EvaluateOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.EvaluateOrderActivityInjector;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.MainActivityInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRedPacketDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRedPacketDialog_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.HonourActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.HonourActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.LookDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.LookDialog_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.ReleaseChatActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.ReleaseChatActivity_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenterMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.LookPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.LookPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.LookPresenterMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ReleasePresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ReleasePresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ReleasePresenterMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenterMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The generated form of ActivityComponent. The activity is one per component; the services are
 * read from the AppComponent it was built with, and each injection makes a new presenter.
 */
public final class ActivityComponentBuilder implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the module is asked for the activity once and every presenter built
   * by this component gets that same instance.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Not cached: each get() asks the AppComponent again.
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * Same pattern as the ApiService provider, reading appComponent.getSayhiApiService() on each
   * get().
   */
  private Provider<SayhiApiService> getSayhiApiServiceProvider;

  /**
   * One injector per inject overload; all seven are assigned in initialize and never changed
   * afterwards.
   */
  private MembersInjector<AppealActivity> appealActivityMembersInjector;

  private MembersInjector<EvaluateOrderActivity> evaluateOrderActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<ReleaseChatActivity> releaseChatActivityMembersInjector;

  private MembersInjector<HonourActivity> honourActivityMembersInjector;

  private MembersInjector<LookDialog> lookDialogMembersInjector;

  private MembersInjector<ChatRedPacketDialog> chatRedPacketDialogMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked both parts.
   */
  private ActivityComponentBuilder(Builder builder) {
    // Checks only when assertions are enabled; build never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order inside matters: the three base providers are assigned first because every presenter
   * injector below captures them at create time, and a field still null then would stay null
   * inside that injector.
   */
  private void initialize(final Builder builder) {
    // The module instance is captured now, so changing the Builder afterwards has no effect on
    // this component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Copied to a final local so the two anonymous factories can capture it.
    final AppComponent appComponent = builder.appComponent;
    this.getApiServiceProvider =
        new Factory<ApiService>() {
          @Override
          public ApiService get() {
            // A null service from AppComponent throws NullPointerException with this message at
            // the moment a presenter is injected, not when the component is built.
            return Preconditions.checkNotNull(appComponent.getApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getSayhiApiServiceProvider =
        new Factory<SayhiApiService>() {
          @Override
          public SayhiApiService get() {
            return Preconditions.checkNotNull(appComponent.getSayhiApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Appeal chain: activity, ApiService and SayhiApiService go into the presenter injector, then
    // a factory, then the AppealActivity injector; the presenter is made only when that injector
    // asks its provider.
    MembersInjector<AppealPresenter> appealPresenterMembersInjector =
        AppealPresenter_MembersInjector.create(
            provideActivityProvider, getApiServiceProvider, getSayhiApiServiceProvider);
    Provider<AppealPresenter> appealPresenterProvider =
        AppealPresenter_Factory.create(appealPresenterMembersInjector);
    this.appealActivityMembersInjector = AppealActivity_MembersInjector.create(appealPresenterProvider);

    // Same three providers as the appeal chain, ending in EvaluateOrderActivity's injector.
    MembersInjector<EvaluatePresenter> evaluatePresenterMembersInjector =
        EvaluatePresenter_MembersInjector.create(
            provideActivityProvider, getApiServiceProvider, getSayhiApiServiceProvider);
    Provider<EvaluatePresenter> evaluatePresenterProvider =
        EvaluatePresenter_Factory.create(evaluatePresenterMembersInjector);
    this.evaluateOrderActivityMembersInjector =
        EvaluateOrderActivityInjector.create(evaluatePresenterProvider);

    // ChatRoomPresenter needs no SayhiApiService, so only the activity and ApiService providers
    // are passed.
    MembersInjector<ChatRoomPresenter> chatRoomPresenterMembersInjector =
        ChatRoomPresenter_MembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<ChatRoomPresenter> chatRoomPresenterProvider =
        ChatRoomPresenter_Factory.create(chatRoomPresenterMembersInjector);
    this.mainActivityMembersInjector = MainActivityInjector.create(chatRoomPresenterProvider);

    // The remaining four chains all take the same two providers and differ only in presenter and
    // target type.
    MembersInjector<ReleasePresenter> releasePresenterMembersInjector =
        ReleasePresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<ReleasePresenter> releasePresenterProvider =
        ReleasePresenterFactory.create(releasePresenterMembersInjector);
    this.releaseChatActivityMembersInjector =
        ReleaseChatActivity_MembersInjector.create(releasePresenterProvider);

    MembersInjector<HonourPresenter> honourPresenterMembersInjector =
        HonourPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<HonourPresenter> honourPresenterProvider =
        HonourPresenterFactory.create(honourPresenterMembersInjector);
    this.honourActivityMembersInjector = HonourActivity_MembersInjector.create(honourPresenterProvider);

    MembersInjector<LookPresenter> lookPresenterMembersInjector =
        LookPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<LookPresenter> lookPresenterProvider = LookPresenterFactory.create(lookPresenterMembersInjector);
    this.lookDialogMembersInjector = LookDialog_MembersInjector.create(lookPresenterProvider);

    MembersInjector<RewardPresenter> rewardPresenterMembersInjector =
        RewardPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<RewardPresenter> rewardPresenterProvider =
        RewardPresenterFactory.create(rewardPresenterMembersInjector);
    this.chatRedPacketDialogMembersInjector =
        ChatRedPacketDialog_MembersInjector.create(rewardPresenterProvider);
  }

  /**
   * Each inject call runs the stored injector on the given target; these methods hold no state of
   * their own.
   */
  @Override
  public void inject(AppealActivity activity) {
    appealActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EvaluateOrderActivity activity) {
    evaluateOrderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReleaseChatActivity activity) {
    releaseChatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HonourActivity activity) {
    honourActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LookDialog dialog) {
    lookDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(ChatRedPacketDialog dialog) {
    chatRedPacketDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Collects the two required parts; the setters can be called in any order, and a later call
   * replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule is checked before appComponent, so with both missing the error names
     * ActivityModule.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the Builder itself; initialize reads its two fields once, during this constructor
      // call.
      return new ActivityComponentBuilder(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here with NullPointerException instead of reaching build's
      // IllegalStateException check.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Stored as given; its service methods are not called until a presenter provider's get()
      // runs.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
