/*
 * Abstract Hilt component type that joins the activity-retained component with the entry points
 * for building activity components and for reaching the retained lifecycle.
 */
package br.com.lorbelor;

public abstract class BaseComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
