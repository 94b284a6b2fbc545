/*
 * Non-final parameter whose label, range, display factor, unit, decimal count and initial value
 * all come from its constructor.
 */
package lorviDex.dynamics6;

public class NamedLinearParam extends FormattedParam {
	public NamedLinearParam(String label, float min, float max,
							float displayFactor, String unit, int decimalPlaces, float initialValue) {
		super(min, max, displayFactor, label, decimalPlaces, unit, initialValue);
	}
}
