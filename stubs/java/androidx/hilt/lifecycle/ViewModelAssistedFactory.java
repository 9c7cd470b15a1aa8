/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served on Maven Central), written from the
 * app's callers: each *ViewModelFactory of the app builds its view model from a SavedStateHandle.
 */
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
