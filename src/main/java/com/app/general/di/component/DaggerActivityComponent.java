/*
 * Implements ActivityComponent around one required AcitiviyModule. initialize wraps that module's
 * activity factory in a ScopedProvider, so provideActivity returns the same BaseActivity on every
 * call for the life of this component.
 */
package com.app.general.di.component;

import com.app.general.di.module.AcitiviyModule;
import com.app.general.di.module.AcitiviyModule_ProvideActivityFactory;
import com.app.general.general.BaseActivity;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<BaseActivity> provideActivityProvider;

  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module is read only here, so calling the Builder's setter again after build() does not
    // change this component.
    this.provideActivityProvider =
        ScopedProvider.create(
            AcitiviyModule_ProvideActivityFactory.create(builder.acitiviyModule));
  }

  @Override
  public BaseActivity provideActivity() {  
    return provideActivityProvider.get();
  }

  public static final class Builder {
    private AcitiviyModule acitiviyModule;

    private Builder() {  
    }

    public ActivityComponent build() {  
      // There is no default module: unlike a component whose modules can be created empty, build
      // throws when acitiviyModule(...) was never called.
      if (acitiviyModule == null) {
        throw new IllegalStateException("acitiviyModule must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder acitiviyModule(AcitiviyModule acitiviyModule) {  
      // Null is rejected at the setter, so build's own null check only catches a setter that was
      // never called.
      if (acitiviyModule == null) {
        throw new NullPointerException("acitiviyModule");
      }
      this.acitiviyModule = acitiviyModule;
      return this;
    }
  }
}
