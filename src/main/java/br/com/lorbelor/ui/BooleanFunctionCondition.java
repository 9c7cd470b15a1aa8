package br.com.lorbelor.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanFunctionCondition implements androidx.navigation.d0.d.c {
    private final Function0 function;

    @Override
    public final boolean a() {
        Object result = this.function.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return (Boolean)result;
    }

    public BooleanFunctionCondition(Function0 function) {
        this.function = function;
    }
}
