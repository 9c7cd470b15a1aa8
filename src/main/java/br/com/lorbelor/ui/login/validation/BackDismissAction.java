/*
 * Shared no-argument callback whose invoke runs an empty doDismiss and returns Unit, so a dialog
 * button wired to it triggers no extra work.
 */
package br.com.lorbelor.ui.login.validation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BackDismissAction extends Lambda implements Function0 {
    public static final BackDismissAction INSTANCE = new BackDismissAction();

    @Override
    public Object invoke() {
        doDismiss();
        return Unit.INSTANCE;
    }

    BackDismissAction() {
        super(0);
    }

    public final void doDismiss() {
    }
}
