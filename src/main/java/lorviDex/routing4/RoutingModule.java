/*
 * Activity for assigning each input channel a routing group and channel, on either its main or its
 * alternate endpoint pair. The module tracks the selected group through mainIndex. It restores the
 * controller outputs for the previous group before setting levels for the new one, and restores
 * again in finish. ChannelSelector edits the channel picked by sourceIndex: choosing an item
 * writes group and item ids into that channel's endpoints, and updateSelection maps those ids back
 * to list positions. ChannelFollower supplies the second title line of each channel cell from
 * whichever endpoint pair is active.
 */
package lorviDex.routing4;

import lorviDex.activity.Activity2;
import lorviDex.binding2.FormattedStringBinding;
import lorviDex.binding2.IntEqualsBinding;
import lorviDex.channel.Channel;
import lorviDex.widget.SimpleContainer;
import lorviDex.channel13.CheckBox;
import lorviDex.lists.TitleProvider;
import lorviDex.channel7.ChannelInput;
import lorviDex.mn.Layout;
import lorviDex.layout3.ConstraintLayout;
import lorviDex.layout3.LinearLayout;
import lorviDex.layout3.LinearLayout2;
import lorviDex.layout3.OverlayLayout;
import lorviDex.layout3.PaddingLayout;
import lorviDex.layout3.SpreadLayout;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.labels.ChannelNameSource;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel2.Panel;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.input.RoutingMatrix;
import lorviDex.routing6.SignalGroup;
import lorviDex.runtime.FrameLoop;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.strategy.Controller;

public final class RoutingModule extends Activity2
	implements ChangeListener
{
	private ChannelSelector selector;
	private GroupList grp;

	/**
	 * mainIndex is the position of the selected group in grp and altIndex the selected item within
	 * it, with -1 meaning none; both are handed to ChannelSelector.setData.
	 */
	private final Property<Integer> mainIndex, altIndex;
	private int groupIndex;

	public RoutingModule(FrameLoop loop)
	{
		super(loop, 109);

		mainIndex = BaseProperty.createValue(0);
		altIndex = BaseProperty.createValue(0);
		// -1 means no group has been sent to the controller yet, so the first setGroup restores
		// nothing.
		groupIndex = -1;

		mainIndex.addListener(this);
	}

	@Override
	public final void dataChanged(Object data, Object source, Object key)
	{
		setGroup((Integer)data);
	}

	@Override
	public final void initialize()
	{
		navigator.showMessage("Routing");
		navigator.showMessage("Channels");

		MixerBase mixer = settings.renderer;
		RoutingMatrix mm = mixer.builder.get(RoutingMatrix.class);

		grp = mm.routing;

		if( selector == null )
		{
			selector = new ChannelSelector(navigator, grp);
		}

		selector.setData(grp, mainIndex, altIndex);
		// Called directly so the controller gets levels for the current group even when mainIndex
		// has not changed.
		setGroup(mainIndex.getValue());
		navigator.showScreen(selector);
	}

	@Override
	public final void finish()
	{
		if( settings == null ) return;

		MixerBase mixer = settings.renderer;
		Controller ct = mixer.getSession().getController();

		if( groupIndex != -1 ) ct.setOutputs(0, groupIndex);
		if( selector != null ) selector.dispose();
	}

	/**
	 * Restores the outputs for the group applied before, records the new group, clears the item
	 * selection and sets levels using the group's id.
	 */
	private void setGroup(Integer groupIndex)
	{
		MixerBase mixer = settings.renderer;
		Controller ctr = mixer.getSession().getController();

		if( this.groupIndex != -1 ) ctr.setOutputs(0, this.groupIndex);

		this.groupIndex = groupIndex;
		// RouteListener ignores -1, so switching groups writes no route.
		altIndex.setValue(-1, null);

		Group group = grp.get(groupIndex);

		ctr.setLevels(0, groupIndex, group.groupId);
	}

	/**
	 * Edits the routing of one input channel, chosen from channels by sourceIndex. groupIndex and
	 * channelIndex are the module's properties and stay null until setData runs.
	 */
	public static final class ChannelSelector extends SimpleContainer
		implements ChangeListener
	{
		// signal source
		final SignalGroup signalSource;
		final Property<Integer> sourceIndex;
		Property<Integer> groupIndex, channelIndex;
		/**
		 * True selects the alternate endpoints altGroup and altSrc, false the primary ones. It
		 * drives the check boxes, resolveEndpoints and each ChannelFollower.
		 */
		private final Property<Boolean> autoFollow;

		private final Panel signalInput;
		private final CheckBox rightInput;
		private final CheckBox altInput;
		private final CheckBox followChannel;
		private final Property<Boolean> followChannelEnabled;
		private final CheckBox plusOne;
		final Property<Boolean> plusOneEnabled;

		final RouteListener onRouteChanged;
		final ChannelListener onChannelChanged;
		/**
		 * Positions that the last updateSelection found for the source channel's current route, or
		 * -1 when not found; ChannelListener reads them.
		 */
		int matrix, group;

		final Channel[] channels;
		private final ChannelLabelCell channelMatrix;
		GroupList grp;

	public ChannelSelector(ActivityNavigator vs, GroupList gl)
	{
		super(vs);

		signalSource = new SignalGroup(navigator, "Signal source", false);
		sourceIndex = BaseProperty.createValue(0);
		autoFollow = BaseProperty.createValue(false);

		signalInput = new Panel(navigator);
		rightInput = new CheckBox(navigator, "Main input");
		altInput = new CheckBox(navigator, "Alt. input");
		followChannel = new CheckBox(navigator, "Follow channel");
		followChannelEnabled = BaseProperty.createValue(false);
		plusOne = new CheckBox(navigator, "+1");
		plusOneEnabled = BaseProperty.createValue(false);

		onRouteChanged = new RouteListener();
		onChannelChanged = new ChannelListener();

		MixerBase mixer = session.renderer;
		// Position i in channels is the value sourceIndex holds for that channel.
		channels = mixer.model.inputs.selectRange(mixer.channels).toArray(new Channel[0]);
		channelMatrix = new ChannelLabelCell(vs, channels, gl, autoFollow);

		// Inverted so Main input shows checked while autoFollow is false and Alt. input while it
		// is true, making the pair work as one switch.
		rightInput.inverted = true;
		rightInput.bindState(autoFollow);
		altInput.bindState(autoFollow);

		// each grid item is bound to whether its index is the selected source
		{
			Property<Integer> selected = sourceIndex;
			for(lorviDex.lists.GroupList.GroupRow lb : channelMatrix.channelSet.groups)
			{
				for( int i = 0; i < lb.items.length; i++ )
				{
					lb.items[i].bindState(new IntEqualsBinding(selected, i));
				}
			}
		}

		// Switching the endpoint pair or the source channel both run updateSelection again.
		autoFollow.addListener(new RefreshListener());
		sourceIndex.addListener(this);
		followChannel.bindState(followChannelEnabled);
		plusOne.bindState(plusOneEnabled);

		addChild(followChannel);
		addChild(plusOne);
		addChild(signalInput);
		addChild(signalSource);
		addChild(channelMatrix);
		addChild(rightInput);
		addChild(altInput);
	}

	void setData(GroupList gl, Property<Integer> group, Property<Integer> channel)
	{
		channelIndex = channel;
		grp = gl;
		groupIndex = group;
		signalSource.setSignals(gl, group, channel);
		group.addListener(onChannelChanged);
		channel.addListener(onRouteChanged);
	}

	@Override
	public final void dataChanged(Object data, Object source, Object key)
	{
		updateSelection();
	}

	@Override
	public final void dispose()
	{
		super.dispose();

		// channelIndex is set only by setData, so a selector disposed before setData has no
		// listeners to remove.
		if( channelIndex != null )
		{
			groupIndex.removeListener(this.onChannelChanged);
			channelIndex.removeListener(onRouteChanged);
		}
	}

	final class RouteListener implements ChangeListener
	{
		@Override
		public void dataChanged(Object data, Object source, Object key)
		{
			Integer x = (Integer)data;

			// Own writes, made while mirroring in updateSelection, are not written back; -1 is a
			// cleared selection, as after setGroup.
			if( source == ChannelSelector.this ) return;
			if( x == -1 ) return;

			Property<Integer>[] v = resolveEndpoints();
			Property<Integer> src = v[0];
			Property<Integer> sink = v[1];

			// Writes the selected group's id and item's id into the source channel's endpoints,
			// tagged with this selector as source.
			int ix = groupIndex.getValue();
			Group g = grp.get(ix);
			ix = channelIndex.getValue();
			Item ch = g.items.get(ix);

			src.setValue(g.groupId, ChannelSelector.this);
			sink.setValue(ch.itemId, ChannelSelector.this);

			if( plusOneEnabled.getValue() )
			{
				// With +1 on, the next channel becomes the source, stopping at the last: with 8
				// channels, 3 moves to 4 and 7 stays. That change runs updateSelection.
				ix = sourceIndex.getValue() + 1;
				if( ix < channels.length ) sourceIndex.setValue(ix, ChannelSelector.this);
			}
		}
	}

	final class ChannelListener implements ChangeListener
	{
		@Override
		public void dataChanged(Object data, Object source, Object key)
		{
			Integer x = (Integer)data;
			// Coming back to the group that holds the route selects its item again: group 2 and
			// matrix 5 give channelIndex 5.
			if( x == group )
			{
				channelIndex.setValue(matrix, ChannelSelector.this);
			}
		}
	}

	final class RefreshListener implements ChangeListener
	{
		@Override
		public void dataChanged(Object data, Object source, Object key)
		{
			int ix = sourceIndex.getValue();
			updateSelection();
		}
	}

	@Override
	public final void showOff()
	{
		// Three weighted bands: the input check boxes over the channel grid, a 0.35 band with the
		// two option boxes, then the signal source list.
		WeightedLayout page = new WeightedLayout(1);

		LinearLayout bars = new SpreadLayout(2, Layout.root);
		bars.addChild(rightInput);
		bars.addChild(altInput);

		ConstraintLayout g = new ConstraintLayout(Layout.root);
		g.setTop(new OverlayLayout(new PaddingLayout(bars.asLayout()).asLayout(), signalInput).asLayout());
		g.center = channelMatrix;

		page.addChild(g.asLayout(), 1.0f);

		{
			LinearLayout bars2 = new LinearLayout2(0, Layout.root);
			bars2.addChild(followChannel);
			bars2.addChild(plusOne);
			page.addChild(bars2.asLayout(), 0.35f);
		}

		// signal source
		page.addChild(signalSource, 1.0f);

		page.onBounds(x, y, width, height);
	}

		// finds the group and channel routed to the selected source and mirrors them into the index properties
		public final void updateSelection()
		{
			Property<Integer>[] v = resolveEndpoints();
			Property<Integer> src = v[0];
			Property<Integer> chn = v[1];

			// Finds the group by id, then its position in grp and its item by id; group and matrix
			// stay -1 when nothing matches.
			int gix = src.getValue();
			Group g = null;
			for(Group x : grp.groups)
			{
				if( x.groupId == gix )
				{
					g = x;
					break;
				}
			}

			boolean follow = followChannelEnabled.getValue();
			int i = 0;
			group = -1;
			matrix = -1;

			GROUPS:
				for(int m = 0; m < grp.size(); m++)
				{
					Group h = grp.get(m);
					if( h == g )
					{
						group = m;
						if( follow && groupIndex.getValue() != m ) groupIndex.setValue(m, this);
						for(; i<g.items.size(); i++)
						{
							Item chan = g.items.get(i);
							if( chan.itemId == chn.getValue() )
							{
								matrix = i;
								// Tagged with this, so RouteListener returns instead of writing
								// the same route again.
								if( follow ) channelIndex.setValue(i, this);
								break;
							}
						}

						break GROUPS;
					}
				}
			// Without follow the list is not moved, and the item is shown only when the list
			// already shows the route's group. For a route at group 1, item 3, the list on group 1
			// gives channelIndex 3, and on group 0 gives -1.
			if( ! follow )
			{
				if( group == groupIndex.getValue() )
				{
					channelIndex.setValue(matrix, this);
				}
				else
				{
					channelIndex.setValue(-1, this);
				}
			}
		}

		/**
		 * Returns group and source properties for the channel at sourceIndex, which must be a
		 * valid index into channels; the alternate pair needs the config to be a ChannelInput.
		 */
		Property<Integer>[] resolveEndpoints()
		{
			Channel c = channels[sourceIndex.getValue()];
			if( autoFollow.getValue() )
			{
				ChannelInput ip = (ChannelInput)c.config;
				return new Property[] {ip.altGroup, ip.altSrc};
			}
			else
			{
				return new Property[] {c.config.getSecondIndex(), c.config.preSource};
			}
		}
	}

	/**
	 * Channel grid over a panel; each cell title is the channel name above a ChannelFollower name
	 * that shares the autoFollow flag.
	 */
	final static class ChannelLabelCell extends SimpleContainer
		implements TitleProvider
	{
		private final Panel signalInput;
		final lorviDex.lists.GroupList channelSet;
		private final GroupList groupList;
		private final Property<Boolean> enabledFlag;
		public ChannelLabelCell(ActivityNavigator vs, Channel[] r, GroupList gl, Property<Boolean> follow)
		{
			super(vs);

			signalInput = new Panel(navigator);
			groupList = gl;
			enabledFlag = follow;
			channelSet = new lorviDex.lists.GroupList(vs, session.renderer, r, this);

			addChild(signalInput);
			addChild(channelSet);
		}

		@Override
		public final void showOff()
		{
			PaddingLayout pc = new PaddingLayout(channelSet);

			new OverlayLayout(pc.asLayout(), signalInput).asLayout().onBounds(x, y, width, height);
		}

		@Override
		public final Property<String> titleFor(Channel channel)
		{
			return new FormattedStringBinding().setFormatSources("%s\n%s", new Property[] {channel.getName(), new ChannelFollower(groupList, channel, enabledFlag)});
		}

	}

	/**
	 * Name source whose observed pair follows the flag: altSrc with altGroup when it is true,
	 * preSource with preGroup when it is false.
	 */
	static final class ChannelFollower
		extends ChannelNameSource
	{
		private final ChannelInput source;
		private final FollowListener followListener;
		private final Property<Boolean> enabled;

		public ChannelFollower(GroupList gl, Channel c, Property<Boolean> follow)
		{
			super(gl);
			followListener = new FollowListener();

			source = (ChannelInput)c.config;
			enabled = follow;

			updateTarget();
		}

		private void updateTarget()
		{
			if( enabled.getValue() )
			{
				this.observer = source.altSrc;
				super.source = source.altGroup;
			}
			else
			{
				this.observer = source.preSource;
				super.source = source.preGroup;
			}
		}

		/**
		 * Calls the super methods, so the flag listener that subscribeToSource attached stays
		 * attached once and is not added again.
		 */
		final void reset()
		{
			if( observer != null ) super.unsubscribeFromSource();
			updateTarget();
			super.subscribeToSource();
		}

		@Override
		public final void subscribeToSource()
		{
			super.subscribeToSource();
			enabled.addListener(followListener);
		}

		@Override
		public final void unsubscribeFromSource()
		{
			super.unsubscribeFromSource();
			enabled.removeListener(followListener);
		}

		final class FollowListener implements ChangeListener
		{
			@Override
			public void dataChanged(Object data, Object source, Object key)
			{
				// Points at the other pair and notifies its listeners of the change.
				ChannelFollower.this.reset();
				ChannelFollower.this.notifyListeners(source, ChannelFollower.this);
			}
		}
	}
}
