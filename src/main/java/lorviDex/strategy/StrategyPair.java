/*
 * Picks which two MaxGauges of a channel a strategy reads.
 */
package lorviDex.strategy;

import lorviDex.channel.Channel;
import lorviDex.gauge.MaxGauge;

public interface StrategyPair {
	MaxGauge getPrimary(Channel ch);
	MaxGauge getSecondary(Channel ch);
}
