/*
 * Wires fragment presenters from two inputs: the Builder takes a FragmentModule and an
 * AppComponent, build refuses to run without either, and initialize chains the providers once per
 * component. For each fragment type, the chain feeds the Activity and ApiService providers into a
 * presenter members injector. That injector goes into a presenter factory, and the factory goes
 * into the fragment's members injector. Each inject call then only runs the stored injector on the
 * fragment passed in, filling its presenter field.
 */
package com.ralvoria.sayhi.di.component;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.di.module.FragmentModule;
import com.ralvoria.sayhi.di.module.FragmentModule_ProvideActivityFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRoomListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.ChatRoomListFragment_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRedFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRedFragment_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRoomManageFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRoomManageFragment_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.WeekHonourFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.WeekHonourFragment_MembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomEditPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomEditPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomEditPresenterMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomListPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomListPresenterMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.HonourPresenterMembersInjector;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenterFactory;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenterMembersInjector;

import dagger.MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The generated form of FragmentComponent. The activity is read once from the fragment the
 * component is built for; the services come from the AppComponent it was built with, and each
 * injection makes a new presenter.
 */
public final class FragmentComponentBuilder implements FragmentComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<ApiService> getApiServiceProvider;

  private MembersInjector<ChatRoomManageFragment> chatRoomManageFragmentMembersInjector;

  private MembersInjector<ChatRedFragment> chatRedFragmentMembersInjector;

  private MembersInjector<WeekHonourFragment> weekHonourFragmentMembersInjector;

  private MembersInjector<ChatRoomListFragment> chatRoomListFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled; build has already checked both fields.
   */
  private FragmentComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first Activity read, so the fragment must be attached when the first
    // presenter is injected. An unattached fragment gives null, and the factory then throws
    // NullPointerException.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    // Copied to a final local so the anonymous Factory below can capture it.
    final AppComponent appComponent = builder.appComponent;
    // Not cached here: every get asks the AppComponent again. With AppComponentFactory, that call
    // returns the same cached ApiService each time.
    this.getApiServiceProvider =
        new Factory<ApiService>() {
          @Override
          public ApiService get() {
            // A null from the parent component becomes a NullPointerException with this message
            // instead of reaching a presenter.
            return Preconditions.checkNotNull(appComponent.getApiService(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The two shared providers must be assigned above before these lines, because each injector
    // captures the provider objects as they are at creation; if moved later, they would capture
    // null.
    MembersInjector<ChatRoomEditPresenter> chatRoomEditPresenterMembersInjector =
        ChatRoomEditPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<ChatRoomEditPresenter> chatRoomEditPresenterProvider =
        ChatRoomEditPresenterFactory.create(chatRoomEditPresenterMembersInjector);
    this.chatRoomManageFragmentMembersInjector =
        ChatRoomManageFragment_MembersInjector.create(chatRoomEditPresenterProvider);

    MembersInjector<RewardPresenter> rewardPresenterMembersInjector =
        RewardPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<RewardPresenter> rewardPresenterProvider =
        RewardPresenterFactory.create(rewardPresenterMembersInjector);
    this.chatRedFragmentMembersInjector = ChatRedFragment_MembersInjector.create(rewardPresenterProvider);

    MembersInjector<HonourPresenter> honourPresenterMembersInjector =
        HonourPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider);
    Provider<HonourPresenter> honourPresenterProvider =
        HonourPresenterFactory.create(honourPresenterMembersInjector);
    this.weekHonourFragmentMembersInjector =
        WeekHonourFragment_MembersInjector.create(honourPresenterProvider);

    // Same three-step chain as the blocks above, built inline; the ChatRoomListPresenter pieces
    // are not kept in fields.
    this.chatRoomListFragmentMembersInjector = ChatRoomListFragment_MembersInjector.create(ChatRoomListPresenterFactory.create(
        ChatRoomListPresenterMembersInjector.create(provideActivityProvider, getApiServiceProvider)));
  }

  @Override
  public void inject(ChatRoomManageFragment fragment) {
    // Each inject overload runs the injector built for its fragment class. A fragment of another
    // class needs its own method here and in FragmentComponent.
    chatRoomManageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatRedFragment fragment) {
    chatRedFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WeekHonourFragment fragment) {
    weekHonourFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChatRoomListFragment fragment) {
    chatRoomListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      // Both inputs are checked here, module first, so a missing one fails with
      // IllegalStateException naming it before any provider is wired.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponentBuilder(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Setters reject null at once; calling one twice keeps the last value.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
