/*
 * Zero-argument function that returns a fragment's arguments Bundle; it is the arguments source
 * for lazy parsing of navigation arguments.
 */
package br.com.lorbelor.ui.schedule.delete;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProducer
extends Lambda<Bundle>
implements Function0<Bundle>
{
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        // Fails fast when no arguments were set and names the fragment, so null never reaches the
        // argument parser.
        if (bundle == null)
            throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
        return bundle;
    }

    public ArgumentsProducer(Fragment fragment) {
        // The 0 passed to Lambda is the function's arity.
        super(0);
        this.fragment = fragment;
    }
}
