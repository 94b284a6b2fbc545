/*
 * Holds two signal generators, each backed by level, mode and frequency properties under
 * "cfg.osc.<n>" with n one-based. Each implements ChannelControls over those properties. The mode
 * string maps to a choice among SINE, PINK and WHITE, which getIndex returns, while getNames gives
 * the matching display names. getToggles creates one PresetIntBinding per channel that has a
 * preset source, keyed by the item id of this oscillator's entry in RoutingMatrix. getLabels lists
 * channels chosen by the same test, using toString.
 */
package lorviDex.monitor;

import lorviDex.channel12.ChannelControls;
import lorviDex.binding2.PresetIntBinding;
import lorviDex.channel.Channel;
import lorviDex.dynamics6.FormattedParam;
import lorviDex.gauge.MaxGauge;
import lorviDex.ld.InputValidator;
import lorviDex.mixer.MixerBase;
import lorviDex.params.ChoiceParam;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;
import lorviDex.util3.Formats;
import lorviDex.input.RoutingMatrix;

@Singleton(key = "osc")
public class Oscillators {
	/**
	 * Index i here is also used as the index into RoutingMatrix oscChannels in getToggles.
	 */
	public final Oscillator[] channels;

	public Oscillators(MixerBase<?> mixer) {
		channels = new Oscillator[2];
		for (int i = 0; i < channels.length; i++)
			channels[i] = new Oscillator(mixer, i);
	}

	public static final class Oscillator implements ChannelControls {
		private final int index;
		private final MixerBase<?> context;

		public final Property<Integer> modeParam;
		final Property<Float> frequency;
		private final Property<Float> level;

		public Oscillator(MixerBase<?> mixer, int i) {
			index = i;
			context = mixer;
			String path = "cfg.osc." + (i + 1);
			var reg = mixer.getSession();
			level = mixer.connector.createFloat(path + ".lvl", 0F, new LevelParam());
			reg.onRemoved(level);

			var modeGate = mixer.connector.createString(path + ".mode", "SINE", new InputValidator[0]);
			reg.onRemoved(modeGate);
			// Unlike the other choice properties, no label supplier is passed.
			modeParam = new ChoiceParam(modeGate, new String[]{"SINE", "PINK", "WHITE"}, null);

			frequency = mixer.connector.createFloat(path + ".f", 0F, mixer.levelSource.secondaryConverter);
			reg.onRemoved(frequency);
		}

		@Override
		public final Property<Integer> getIndex() {
			// Returns the mode choice property, not the numeric index field.
			return modeParam;
		}

		@Override
		public final String[] getNames() {
			return new String[]{"Sine", "Pink", "White"};
		}

		@Override
		public final Property<Float> getChannelLevel() {
			return level;
		}

		@Override
		public final Property<Boolean> isEnabled() {
			// No enable switch or level meter exists for an oscillator, so this and getRange
			// return null.
			return null;
		}

		@Override
		public final MaxGauge getRange() {
			return null;
		}

		@Override
		public final ChannelControls.Channel[] getChannels() {
			// A new tap is created on every call, wrapping this oscillator.
			return new ChannelControls.Channel[]{new OscillatorTap(this)};
		}

		@Override
		public final Property<Boolean>[] getToggles() {
			// id is the routing item of this oscillator's slot; every binding ties that same id to
			// a different channel.
			int id = context.builder.get(RoutingMatrix.class).oscChannels[index].itemId;
			// isLinkedTarget and hasTarget apply the same preSource test, so when getLabels is
			// given the same mixer, label i names the channel of toggle i.
			lorviDex.channel.Channel[] channels = context.filterChannels(Oscillator::isLinkedTarget);
			var list = new Property[channels.length];

			for (int i = 0; i < channels.length; i++)
				list[i] = new PresetIntBinding(id, channels[i]);

			return list;
		}

		private static boolean isLinkedTarget(lorviDex.channel.Channel c) {
			return (c.config.preSource != null);
		}

		@Override
		public final String[] getLabels(MixerBase<?> mixer) {
			lorviDex.channel.Channel[] channels = mixer.filterChannels(Oscillator::hasTarget);
			var labels = new String[channels.length];

			for (int i = 0; i < channels.length; i++)
				labels[i] = channels[i].toString();

			return labels;
		}

		private static boolean hasTarget(lorviDex.channel.Channel channel) {
			return (channel.config.preSource != null);
		}

		static final class LevelParam extends FormattedParam {
			public LevelParam() {
				super(-40, -6, 0.5F, "Level");
			}

			@Override
			public final String formatWithUnit(float v) {
				return formatNumber(v) + " dB";
			}

			@Override
			public final String formatNumber(float v) {
				// The raw value goes through toValue before being printed with one decimal;
				// formatWithUnit adds " dB" to this text.
				return Formats.formatDecimal(toValue(v), 1, false);
			}
		}
	}
}
