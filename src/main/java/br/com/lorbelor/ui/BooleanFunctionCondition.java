package br.com.lorbelor.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanFunctionCondition implements androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    private final Function0 function;

    @Override
    public final boolean onNavigateUp() {
        Object result = this.function.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return (Boolean)result;
    }

    public BooleanFunctionCondition(Function0 function) {
        this.function = function;
    }
}
