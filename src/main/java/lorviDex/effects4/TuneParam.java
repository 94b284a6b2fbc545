/*
 * Exciter tune parameter with bounds 1000 and 10000, whose unit text is toValue's result passed
 * through Formats.formatThousands.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.util3.Formats;

final class TuneParam extends SuffixLogParam {

	final Exciter exciter;

	TuneParam(Exciter exciter, String label, String suffix) {
		super(label, 1000f, 10000f, 50f, suffix, 0);
		this.exciter = exciter;
	}

	@Override
	public String formatWithUnit(float value) {
		return Formats.formatThousands(toValue(value));
	}
}
