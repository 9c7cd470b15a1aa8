package br.com.lorbelor;

/**
 * Only combines these interfaces; declares no members of its own.
 */
public abstract class BaseComponent implements i.a.b.b.b, i.a.b.c.d.a.a_2, i.a.b.c.d.b.d, i.a.c.a {
}
