/*
 * A log-scaled control from 20 to 15000 with no decimals, which formats its display text through
 * Formats.formatThousands and does not append the units string.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.util3.Formats;

final class FilterBaseParam extends SuffixLogParam {

	final MoodFilter owner;

	FilterBaseParam(MoodFilter owner, String label, String units) {
		super(label, 20, 15000, 100, units, 0);
		this.owner = owner;
	}

	@Override
	public final String formatWithUnit(float normalized) {
		return Formats.formatThousands(toValue(normalized));
	}
}
