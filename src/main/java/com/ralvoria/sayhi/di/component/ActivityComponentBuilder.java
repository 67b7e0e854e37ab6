package com.ralvoria.sayhi.di.component;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.di.module.ActivityModule;
import com.ralvoria.sayhi.di.module.ActivityModule_ProvideActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The generated form of ActivityComponent. The activity is one per component; the services are
 * read from the AppComponent it was built with, and each injection makes a new presenter.
 */
public final class ActivityComponentBuilder implements ActivityComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<ApiService> getApiServiceProvider;

  private Provider<SayhiApiService> getSayhiApiServiceProvider;

  private ActivityComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    final AppComponent appComponent = builder.appComponent;
    this.getApiServiceProvider =
        new Factory<ApiService>() {
          @Override
          public ApiService get() {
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
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentBuilder(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
