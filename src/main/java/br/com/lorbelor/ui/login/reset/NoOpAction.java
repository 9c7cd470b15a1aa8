package br.com.lorbelor.ui.login.reset;

import kotlin.p_2;
import kotlin.u.c.l_2;

/**
 * One shared instance, built in the static block. b() has no effect and returns p_2.a.
 */
final class NoOpAction extends l_2 implements kotlin.u.b.a {
	public static final NoOpAction INSTANCE;

	@Override
	public Object b() {
		this.doNothing();
		return p_2.a;
	}

	public final void doNothing() {
	}

	NoOpAction() {
		super(0);
	}

	static {
		NoOpAction instance = new NoOpAction();
		INSTANCE = instance;
	}
}
