/*
 * Configures a mixer editor and acts as the factory for its parts. configure registers preset,
 * snapshot and follow-select components; outside the compact layout it also adds a
 * SourceRoutingTree state store, sized by the overridable createStateStore, and a ParamWatcher.
 * The channel arithmetic casts model to SqLayout, which createModel builds. createChannelRouting
 * turns a channel and a destination index into a ChannelState, either for the strip itself or for
 * one of its sends. followSelect and stateStore are set only in configure, so applyFollowSetting
 * and getSource depend on it having run first.
 */
package lorviDex.mixer3;

import lorviDex.binding2.ActiveBinding;
import lorviDex.channel11.Module;
import lorviDex.channel16.MixerParamFactory;
import lorviDex.converter.ConverterSet;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.binding3.ChannelState;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.flags.ChannelFlags;
import lorviDex.builder2.ChannelProvider;
import lorviDex.delay.TimingOptions;
import lorviDex.dynamics3.DynamicsScaleFactory;
import lorviDex.ed.ParamWatcher;
import lorviDex.eq.ParametricEq;
import lorviDex.menu5.ParamBinding;
import lorviDex.channels.ParamResolver;
import lorviDex.sqchannels.ChannelKey;
import lorviDex.sqchannels.ChannelMeterView;
import lorviDex.sqmodel.MixerModel;
import lorviDex.sqparams.ToggleParameter;
import lorviDex.sqconfig.SqLayout;
import lorviDex.sqsync.SqFilteredParamMap;
import lorviDex.sqsync.SqParamSync;
import lorviDex.fm.SqChannelSender;
import lorviDex.preset.PresetSender;
import lorviDex.filter2.Matcher2;
import lorviDex.context.Context2;
import lorviDex.context.Counters;
import lorviDex.mixer.ChannelBank;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.module.ModuleRegistry;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.mixer6.MixerSettings;
import lorviDex.multifx.EffectBank;
import lorviDex.navigation.Navigator;
import lorviDex.preset.FxPresets;
import lorviDex.preset.NullListener;
import lorviDex.preset.PresetRegistry;
import lorviDex.preset.ShowList;
import lorviDex.property.Property;
import lorviDex.scope.ScopeSelection;
import lorviDex.selection.Notifier;
import lorviDex.session.SessionListener;
import lorviDex.options.SettingItem;
import lorviDex.source2.SourceMultiplex;
import lorviDex.source2.SourceRoutingTree;
import lorviDex.strategy.BaseProcessor;
import lorviDex.strategy.SectionMapper;
import lorviDex.tape.TapeController;
import lorviDex.tree.Hierarchy;
import lorviDex.util.BitUtils;
import lorviDex.util.FixedArrayList;
import lorviDex.util3.KeyedValue;
import lorviDex.ld.InputValidator;
import lorviDex.screen.FollowSelectParams;
import lorviDex.sqparams.ToggleState;

import java.util.List;

public class MixerEditor<T extends ChannelBank> extends MixerBase<T> {

	public static int defaultSize = 12;

	/**
	 * Stays null in the compact layout, and getSource returns it unchanged.
	 */
	private SourceRoutingTree stateStore;

	/**
	 * Outside the compact layout, applyFollowSetting writes its muted and soloed properties with
	 * no null check, so calling it before configure throws NullPointerException.
	 */
	private FollowSelectParams followSelect;


	public MixerEditor(Module controller) {
		super(controller);
	}

	@Override
	public final void configure(MixerSettings parameters) {
		// When true, the empty branch below skips the state store and ParamWatcher, leaving
		// stateStore null.
		boolean compact = parameters.layoutSettings.specific;

		PresetRegistry presets = new PresetRegistry(this);
		FxPresets snapshotRecall = new FxPresets(this);
		followSelect = new FollowSelectParams(this);

		builder.add(presets);
		builder.add(snapshotRecall);
		builder.add(followSelect);

		if (compact) {
		} else {
			stateStore = createStateStore();
			builder.add(stateStore);

			new ParamWatcher(this);
		}

		// Runs before the isStopped check, so four groups and eight mixes are made visible even
		// when configure returns early.
		setVisibleCounts(4, 8);

		if (isStopped()) {
			return;
		}

		// Casts session to SqChannelSender, so any other session type throws ClassCastException
		// here.
		builder.add(new SourceMultiplex(this, (SqChannelSender) session));

	}

	@Override
	public final void applyFollowSetting(MixerSettings parameters) {
		super.applyFollowSetting(parameters);
		if (parameters.layoutSettings.specific) {
		} else {
			// Keys match those offered by getOptions, and a missing key reads as false.
			// followChSelect drives muted, while followMixSelect drives soloed.
			boolean followSelect = parameters.extraSettings.getBoolean("followChSelect", false);

			this.followSelect.muted.setValue(followSelect, this);

			boolean followSelectPair = parameters.extraSettings.getBoolean("followMixSelect", false);

			this.followSelect.soloed.setValue(followSelectPair, this);
		}
	}

	@Override
	public final List<SettingItem> getOptions() {
		List<SettingItem> parameters = super.getOptions();

		parameters.add(new SettingItem("followChSelect", "Follow Ch select", "Follow the currently selected channel of the mixer"));
		parameters.add(new SettingItem("followMixSelect", "Follow Mix select", "Follow the currently selected mix of the mixer"));

		return parameters;
	}

	/**
	 * Pairs channels 2i and 2i+1, counted from array index 0, for each i below half the input
	 * count. Bit i set locks the first channel, makes the second its owner and hides the second;
	 * bit i clear restores the first as its own owner and shows the second. For example, mask
	 * 0b101 pairs 0/1 and 4/5 and unpairs 2/3. Listeners are notified once, after all pairs.
	 */
	public final void selectMix(int mask) {
		for (int i = 0; i < ((SqLayout) model).inputs.count / 2; i++) {
			Channel b1 = channels[i<<1];
			Channel b2 = channels[(i<<1)+1];

			boolean selection = BitUtils.testBit(mask, i);

			b1.slot.locked = selection;

			if (selection) {
				b1.owner = b2;
			} else {
				b1.owner = b1;
			}
			b2.slot.visible = !selection;
		}
		notifyListeners();
	}

	/**
	 * Shows the first groups entries of the group section and the first mixes entries of the mix
	 * section, hiding the rest; a count at or above a section's size shows all of it. rebuildSlots
	 * runs once, after both passes.
	 */
	public final void setVisibleCounts(int groups, int mixes) {
        final ChannelGroup groupsGroup = ((SqLayout) model).groups;

    for (int i = 0; i < groupsGroup.count; i++) {
        Channel b = channels[groupsGroup.start + i];

			boolean visible = i < groups;

			b.slot.visible = visible;
		}

		ChannelGroup mixGroup = ((SqLayout) model).mixes;

		for (int i = 0; i < mixGroup.count; i++) {
			Channel m = channels[mixGroup.start + i];

			boolean visible = i < mixes;

			m.slot.visible = visible;
		}

		rebuildSlots();
	}

	/**
	 * MixerEditorMedium replaces the default of 16 with 24, and MixerEditorLarge with 32.
	 */
	protected SourceRoutingTree createStateStore() {
	    return new SourceRoutingTree(16);
    }

    
    @Override public final ChannelProvider createConfigReader(ScopeSelection parameters) {
	    return new ChannelMeterView(this, parameters);
    }
    
	@Override public final ParamResolver createResolver(Context2 parameters) {
	    return new ParamBinding(parameters);
	}
	
	@Override public final Hierarchy createRenderer(Counters counters) {
	    return new MixerParamFactory(counters);
	}        

	@Override
	public final ActiveBinding createChannelSource(Channel b) {
		return new ToggleParameter(b, this);
	}

	@Override
	public final Notifier getSource() {
		return stateStore;
	}
	
	@Override public final SectionMapper createProcessorFactory() {
	    ChannelBank state = model;

		return new SqFilteredParamMap(state);
	}

	/**
	 * Copies one contiguous run starting at mixes.start, whose length is the sum of the mix,
	 * group, FX send and matrix counts. This relies on those four sections sitting back to back in
	 * channels.
	 */
	@Override public final Channel[] createChannels() {
		final int length = ((SqLayout) model).mixes.count + ((SqLayout) model).groups.count + ((SqLayout) model).fxSends.count + ((SqLayout) model).matrices.count;

		Channel[] channels = new Channel[length];

		int offset = ((SqLayout) model).mixes.start;
		int k = 0;

		for (int i = offset; i < offset + length; i++) {
			channels[k++] = this.channels[i];
		}
		return channels;
	}

	@Override public final ChannelState createChannelRouting(Channel b, int destId) {
        if (!b.slot.visible) {
            return ChannelState.createEmpty();
        }

		ChannelStrip c = b.strip;

		// -1 addresses the strip itself rather than one of its sends
		if (destId == -1) {
			return new ChannelState(c, c.fader, c.enabled, c.pan, null);
		} else {
            if (!b.hasLinks()) {
                return ChannelState.createEmpty();
            }

			ChannelBank state = model;
			ChannelFlags enabledSend = c.processor;
			Send send;

			if (c.sends != null) {
				// the sends array skips the sections whose flag is off
	            int idx = destId;
                // Cumulative section ends: destId below mixOffset is a mix, then come groups up to
                // groupsOffset and FX sends up to auxOffset. Anything at or above auxOffset falls
                // in the last section, which is governed by the muted flag.
                int mixOffset = state.mixes.count;
                int groupsOffset = state.groups.count + mixOffset;
                int auxOffset = state.fxSends.count + groupsOffset;

                // Example, if mixes.count were 12: destId 14 is group 2. With armed off, 12 is
                // removed to give idx 2, so with soloed on it reads sends[2]. With armed on, idx
                // stays 14.
                if (destId < mixOffset) {
		    	    if (enabledSend.armed) {
		    		    send = c.sends[destId];
		    	    } else {
						send = null;
		    	    }
			    } else {
				    if (!enabledSend.armed) {
					    idx = destId - mixOffset;
				    }
                    if (destId >= mixOffset && destId < groupsOffset) {
			        if (enabledSend.soloed) {
					    send = c.sends[idx];
		    	    } else {
						send = null;
		    	    }
		    	    } else {
						if (!enabledSend.soloed) {
					idx -= state.groups.count;
				}
				if (destId >= groupsOffset && destId < auxOffset) {
					if (enabledSend.selected) {
						send = c.sends[idx];
					} else {
						send = null;
					}
				} else {
					if (!enabledSend.selected) {
						idx -= state.fxSends.count;
					}
					if (enabledSend.muted) {
						send = c.sends[idx];
					} else {
						send = null;
					}
				}
			    }
			    }
			} else {
				send = null;
			}

            // A section whose flag is off, or a strip with no sends array, ends as an empty state
            // rather than null.
            if (send == null) {
                return ChannelState.createEmpty();
            }
            return new ChannelState(send, send.level, send.enabled, send.pan, send);
	    }
	}
	
	@Override public final SessionListener createMapper() {
	    return new NullListener();
	}
	
	@Override public final BaseProcessor createUpdater(boolean selection, int slot) {
	    return new SqParamSync(this, slot);
	}

	@Override public final Navigator createDynamics() {
		return new ShowList(this);
	}


	@Override public final ConverterSet createLevelSource() {
	    return new DynamicsScaleFactory(this);
	}

	@Override public final ModuleRegistry createEffectChain() {
	    return new EffectBank(this);
	}

	/**
	 * Builds eight mute groups. Each has a boolean state defaulting to false and a name defaulting
	 * to empty; both are keyed by a fixed prefix plus the index and both are passed to
	 * session.onRemoved.
	 */
	@Override public final MuteGroup[] createSends(MixerSettings parameters) {
		MuteGroup[] mg = new MuteGroup[8];
		for (int i = 0; i < 8; i++) {
			Property<Boolean> state = connector.createBoolean("1815/" + i, false);
			session.onRemoved(state);

			Property<String> label = connector.createString("#chName/2/" + i, "", new InputValidator[0]);
			session.onRemoved(label);

			mg[i] = new MuteGroup(state, label, i);
		}

		return mg;
	}

	@Override public final ChannelSettings[] createChannelParams() {
        // Capacity 160 fits both loops exactly: 32 entries with last argument 1 and indices 0 to
        // 31, then 128 with last argument 2 whose indices restart at 0.
        FixedArrayList<ChannelSettings> channels = new FixedArrayList<ChannelSettings>(ChannelSettings.class, 32 + 128);
        for (int i = 0; i < 32; i++) {
            channels.add(new ToggleState(i, session, connector, levelSource, 1));
        }
        for (int i = 0; i < 128; i++) {
            channels.add(new ToggleState(i, session, connector, levelSource, 2));
        }
        return channels.items;
	}

	@Override public final TimingOptions createMonitor() {
		// Casts environment to MixerModel, as getMixerModel and createLinkedView also do; any
		// other environment type throws ClassCastException.
		return ((MixerModel) environment).createProtocolPart(this);
	}

	public final PresetSender getMixerModel() {
		return ((MixerModel) environment).createSender(this);
	}

	public final ParametricEq createLinkedView(ChannelKey group) {
		return ((MixerModel) environment).createLinkHandler(group);
	}

	@Override public final int getMaxChannels() {
		return 28;
	}

	@SuppressWarnings("unchecked")
	@Override public final T createModel() {
		// Every (SqLayout) cast on model in this class holds only because this method returns an
		// SqLayout.
		return (T) new SqLayout();
	}

	@Override public final Property<Boolean> getEnabledState(int index) {
		return null;
	}

	@Override public final TapeController createViewModel() {
		return null;
	}

	@Override public final KeyedValue<String>[] buildLabels() {
		return new KeyedValue[0];
	}

	@Override public final Matcher2 createSnapshot() {
		return null;
	}

	@Override public final Property[] createChannelSwitches() {
		return new Property[0];
	}
}
