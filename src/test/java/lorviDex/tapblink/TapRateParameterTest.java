package lorviDex.tapblink;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.LogUnitConverter;
import lorviDex.property.Property;
import org.junit.Test;

public class TapRateParameterTest {

	private final float[] stored = new float[1];

	@SuppressWarnings("unchecked")
	private Property<Float> param(BaseConverter converter) {
		return (Property<Float>) Proxy.newProxyInstance(Property.class.getClassLoader(), new Class<?>[]{Property.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "getConverter2":
							return converter;
						case "getValue":
							return stored[0];
						case "setValue":
							stored[0] = (Float) args[0];
							return null;
						default:
							return null;
					}
				});
	}

	private float tap(LogUnitConverter converter, double intervalMs) {
		TapRateParameter tap = new TapRateParameter();
		tap.setParameter(param(converter));
		tap.onValue(intervalMs);
		return converter.toValue(stored[0]);
	}

	@Test
	public void tapIntervalIsConvertedToTheParametersUnit() {
		// A rate in Hz takes the tap frequency, a time in seconds the interval itself.
		assertEquals(4f, tap(new LogUnitConverter(0.05f, 10f, 100f, 2, " Hz"), 250), 0.001f);
		assertEquals(0.5f, tap(new LogUnitConverter(0.01f, 3f, 100f, 2, " s"), 500), 0.001f);
	}

	@Test
	public void tapOutsideTheRangeSetsTheNearestEnd() {
		assertEquals(10f, tap(new LogUnitConverter(0.05f, 10f, 100f, 2, " Hz"), 10), 0.001f);
		assertEquals(0.01f, tap(new LogUnitConverter(0.01f, 3f, 100f, 2, " s"), 1), 0.0001f);
	}
}
