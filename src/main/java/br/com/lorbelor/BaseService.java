/*
 * Abstract service-level component type that joins the plain and messaging service injectors with
 * Hilt's ServiceComponent.
 */
package br.com.lorbelor;

import br.com.lorbelor.service.MessagingServiceInjector;
import br.com.lorbelor.service.ServiceInjector;

public abstract class BaseService implements ServiceInjector, MessagingServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
