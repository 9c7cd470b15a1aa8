package br.com.lorbelor;

/**
 * A base {@link android.app.Application} that creates the application component
 * and injects {@link LorbelorApplication} before it starts.
 */
public abstract class LorbelorBaseApplication extends g.t.b implements i.a.c.b {

  /**
   * The component is built with a context module that holds this application.
   */
  private final i.a.b.c.d.d componentManager = new i.a.b.c.d.d(new i.a.b.c.d.e() {
    @Override
    public Object get() {
      LorbelorComponent.Builder componentBuilder = LorbelorComponent.builder();
      componentBuilder.contextModule(new i.a.b.c.e.a(LorbelorBaseApplication.this));
      return componentBuilder.build();
    }
  });

  /**
   * Get the manager that holds the application component.
   *
   * @return the component manager
   */
  public final i.a.b.c.d.d getComponent() {
    return componentManager;
  }

  @Override
  public final Object c() {
    return getComponent().c();
  }

  @Override
  public void onCreate() {
    // Cast fails unless the component implements ApplicationInjector.
    ApplicationInjector injector = ((ApplicationInjector) c());
    i.a.c.d.a(this);
    // Throws ClassCastException for any subclass other than LorbelorApplication. Injection runs
    // before super.onCreate, so fields are set before the subclass reads them.
    injector.inject(((LorbelorApplication) this));
    super.onCreate();
  }
}
