/*
 * Accepts a selection only if the first twelve flags read from the snapshot property alternate
 * false/true, and at least one scope value from -1 to 10 has its flag set in a second band of
 * flags starting at position 47. Names are matched by exact equality with the second property's
 * value.
 */
package lorviDex.password2;

import lorviDex.binding2.FlagStringBinding;
import lorviDex.filter2.Matcher2;
import lorviDex.property.Property;
import lorviDex.scope.ScopeSelection;
import lorviDex.snapshot.SnapshotSlot;

public final class PasswordCheck extends Matcher2 {

	private final Property<String> snapshotStore;
	private final Property<String> passwordStore;

	public PasswordCheck(SnapshotSlot snapshotSlot) {
		super();
		this.snapshotStore = snapshotSlot.scope;
		this.passwordStore = snapshotSlot.name;
	}

	@Override
	public final boolean matches(ScopeSelection scopeSelection) {
		for (int i = 0; i < 12; i++) {
			FlagStringBinding stringBinding = new FlagStringBinding(this.snapshotStore, i);
			// Flag i must be true exactly when i is odd: i = 0 must read false and i = 3 must read
			// true. The first mismatch rejects the selection.
			if (i % 2 != (((Boolean) stringBinding.getValue()).booleanValue() ? 1 : 0)) return false;
		}
		for (int i = -1; i < 11; i++) {
			// The offset of 48 maps scope value -1 to flag 47 and scope value 10 to flag 58. Scope
			// values outside -1..10 can never match.
			FlagStringBinding stringBinding = new FlagStringBinding(this.snapshotStore, i + 48);
			for (Integer integer : scopeSelection.scope) {
				if (i == integer.intValue() && ((Boolean) stringBinding.getValue()).booleanValue()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final boolean matchesName(String string) {
		// Passing null returns false, because String.equals returns false for a null argument.
		return this.passwordStore.getValue().equals(string);
	}

	@Override
	public final String getName() {
		return "Password is stored in the last snapshot slot";
	}

	@Override
	public final int getPriority() {
		return 15;
	}
}
