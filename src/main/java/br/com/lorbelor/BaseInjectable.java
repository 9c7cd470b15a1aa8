/*
 * Abstract component type that injects the application and also exposes the entry points for
 * building activity-retained and service components.
 */
package br.com.lorbelor;

public abstract class BaseInjectable implements ApplicationInjector, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
