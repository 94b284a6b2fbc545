/*
 * Abstract holder with release and a deprecated dump. create passes the owner, plus the result of
 * its b() call, to ViewModelHolderImpl.
 */
package lorviDex.viewmodel;

import androidx.lifecycle.l;

import java.io.PrintWriter;

/**
 * Holder for ViewModels.
 */
public abstract class ViewModelHolder {

    public abstract void release();

    @Deprecated
    public abstract void dump(String attachedViewName, PrintWriter writer);

    public static <T extends androidx.lifecycle.b & l> ViewModelHolder create(
            T viewModelStoreOwner) {
        return new ViewModelHolderImpl(viewModelStoreOwner, ((l) viewModelStoreOwner).b());
    }
}
