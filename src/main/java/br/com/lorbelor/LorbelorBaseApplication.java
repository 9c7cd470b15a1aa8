package br.com.lorbelor;

/**
 * A base {@link android.app.Application} that creates the application component
 * and injects {@link LorbelorApplication} before it starts.
 */
public abstract class LorbelorBaseApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * The component is built with a context module that holds this application.
   */
  private final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      LorbelorComponent.Builder componentBuilder = LorbelorComponent.builder();
      componentBuilder.applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(LorbelorBaseApplication.this));
      return componentBuilder.build();
    }
  });

  /**
   * Get the manager that holds the application component.
   *
   * @return the component manager
   */
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponent() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Cast fails unless the component implements ApplicationInjector.
    ApplicationInjector injector = ((ApplicationInjector) generatedComponent());
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    // Throws ClassCastException for any subclass other than LorbelorApplication. Injection runs
    // before super.onCreate, so fields are set before the subclass reads them.
    injector.inject(((LorbelorApplication) this));
    super.onCreate();
  }
}
