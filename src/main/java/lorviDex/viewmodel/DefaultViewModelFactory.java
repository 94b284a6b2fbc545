/*
 * Creates a ViewModelHolderImpl.HolderViewModel for any requested type, cast unchecked to the
 * caller's type parameter.
 */
package lorviDex.viewmodel;

import androidx.lifecycle.i;
import androidx.lifecycle.j;

/**
 * Factory creating the holder's ViewModel.
 */
final class DefaultViewModelFactory implements j.a {

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends i> T a() {
        return (T) new ViewModelHolderImpl.HolderViewModel();
    }

}
