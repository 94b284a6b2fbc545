/*
 * Chooses an AccessibilityNodeProvider subclass for the running Android version and keeps it in
 * impl as a plain Object, so this class can load on versions that lack that platform type. On API
 * 19 and up impl is an Api19Provider, on 16 to 18 it is an Api16Provider, and below 16 it is null.
 * The second constructor stores whatever object it is given instead.
 */
package lorviDex.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class NodeProviderCompat {
    public final Object impl;

    public NodeProviderCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new Api19Provider(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new Api16Provider(this);
        } else {
            impl = null;
        }
    }

    public NodeProviderCompat(Object o) {
        impl = o;
    }

    /**
     * Every override answers with no node, no text match and no handled action, whatever virtual
     * view id is passed.
     */
    static class Api16Provider extends AccessibilityNodeProvider {
        final NodeProviderCompat owner;

        Api16Provider(NodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return null;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return false;
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                            int virtualViewId) {
            return null;
        }
    }

    static final class Api19Provider extends Api16Provider {
        Api19Provider(NodeProviderCompat owner) {
            super(owner);
        }

        /**
         * findFocus is only declared on AccessibilityNodeProvider from API 19, which is why it
         * sits in a separate subclass.
         */
        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            return null;
        }
    }
}
