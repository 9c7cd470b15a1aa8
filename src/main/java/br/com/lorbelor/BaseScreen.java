package br.com.lorbelor;

import br.com.lorbelor.ui.ActivityInjector;
import br.com.lorbelor.ui.preferences.PreferencesInjector;

/**
 * Only combines these interfaces; declares no members of its own.
 */
public abstract class BaseScreen implements ActivityInjector, PreferencesInjector, i.a.b.b.a, i.a.b.c.c.a.a_2,
        i.a.b.c.d.f_2.a, i.a.c.a {
}
