package br.com.lorbelor;

/**
 * Includes ApplicationInjector, so subclasses must provide inject for the application.
 */
public abstract class BaseInjectable implements ApplicationInjector, i.a.b.c.d.b.b_2, i.a.b.c.d.g_2.a, i.a.c.a {
}
