package br.com.lorbelor.ui.login.reset;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * One shared instance, built in the static block. b() has no effect and returns Unit.INSTANCE.
 */
final class NoOpAction extends Lambda implements kotlin.jvm.functions.Function0 {
	public static final NoOpAction INSTANCE;

	@Override
	public Object invoke() {
		this.doNothing();
		return Unit.INSTANCE;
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
