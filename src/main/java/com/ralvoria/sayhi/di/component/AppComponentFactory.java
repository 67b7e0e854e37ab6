/*
 * Builds the app-wide object graph from a ContextModule. The Builder checks that the module is
 * set, the constructor wires the providers in initialize, and the two getters read from those
 * providers. Both getters go through DoubleCheck, so the first call makes the object and later
 * calls on the same component return that same object.
 */
package com.ralvoria.sayhi.di.component;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api.ApiServiceImpl;
import com.ralvoria.sayhi.api.ApiServiceImpl_Factory;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.di.module.ContextModule;
import com.ralvoria.sayhi.di.module.ContextModule_ProvideApiServiceFactory;
import com.ralvoria.sayhi.di.module.ContextModule_ProvideSayhiApiServiceFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The generated form of AppComponent: one SayhiApiService and one ApiService per component, made
 * on first use.
 */
public final class AppComponentFactory implements AppComponent {
  private Provider<SayhiApiService> provideSayhiApiServiceProvider;

  private Provider<ApiServiceImpl> apiServiceImplProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private AppComponentFactory(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideSayhiApiServiceProvider =
        DoubleCheck.provider(ContextModule_ProvideSayhiApiServiceFactory.create(builder.contextModule));

    // This factory is not cached itself. It is only read through provideApiServiceProvider below,
    // so each component still makes one ApiServiceImpl, built over the cached SayhiApiService.
    this.apiServiceImplProvider = ApiServiceImpl_Factory.create(provideSayhiApiServiceProvider);

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ContextModule_ProvideApiServiceFactory.create(builder.contextModule, apiServiceImplProvider));
  }

  @Override
  public ApiService getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public SayhiApiService getSayhiApiService() {
    return provideSayhiApiServiceProvider.get();
  }

  public static final class Builder {
    private ContextModule contextModule;

    private Builder() {}

    public AppComponent build() {
      // Calling build before module throws here, so a component never starts without its context
      // bindings.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentFactory(this);
    }

    public Builder module(ContextModule contextModule) {
      // A null module fails at once with NullPointerException instead of failing later at build.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
