package br.com.lorbelor;

/**
 * Implemented by the application component; called once from LorbelorBaseApplication.onCreate.
 */
public interface ApplicationInjector {
    void inject(LorbelorApplication application);
}
