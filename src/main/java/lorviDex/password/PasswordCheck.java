/*
 * Checks an entered password against a stored hash, choosing the admin or the user hash from the
 * scope selection. matches records whether the scope is specific, then tests the empty string.
 * matchesName verifies text with HashVerifier and remembers it on success. matches must run first
 * for matchesName to pick the intended hash.
 */
package lorviDex.password;

import lorviDex.codec.HashVerifier;
import lorviDex.filter2.Matcher2;
import lorviDex.scope.ScopeSelection;

public final class PasswordCheck extends Matcher2 {
    public byte[] userHash;
    public byte[] spareHash;
    public byte[] adminHash;
    private String enteredPassword;
    private boolean isAdmin;

    public PasswordCheck() {
        this.isAdmin = false;
    }

    @Override
    public final boolean matches(final ScopeSelection scopeSelection) {
        this.isAdmin = scopeSelection.specific;
        // Returns true only when the empty string does not pass. A missing hash, or one the empty
        // string satisfies, makes this false.
        return !this.matchesName("");
    }

    @Override
    public final boolean matchesName(final String s) {
        boolean b;
        if (this.isAdmin) {
            final byte[] adminHash = this.adminHash;
            // With no admin hash stored, any text is accepted and enteredPassword is left
            // unchanged. The user branch behaves the same way.
            if (adminHash == null) {
                return true;
            }
            b = HashVerifier.verifyHash(s, adminHash);
        }
        else {
            final byte[] userHash = this.userHash;
            if (userHash == null) {
                return true;
            }
            b = HashVerifier.verifyHash(s, userHash);
        }
        if (b) {
            this.enteredPassword = s;
        }
        return b;
    }

    @Override
    public final String getName() {
        if (this.isAdmin) {
            return "Admin password";
        }
        return "Qu-You password";
    }

    @Override
    public final int getPriority() {
        return 15;
    }
}
