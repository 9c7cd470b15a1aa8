/*
 * Zero-argument function that always returns the fragment it was built with.
 * DeleteTripResumeFragment passes it to ViewModelStoreProducer, which makes the fragment the owner
 * of its view model's store.
 */
package br.com.lorbelor.ui.schedule.delete;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentProducer
extends Lambda<Fragment>
implements Function0<Fragment>
{
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
