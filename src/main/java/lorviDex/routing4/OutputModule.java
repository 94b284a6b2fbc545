/*
 * Activity that lets the user choose which signal source feeds a selected output route, and sends
 * the current choice to the session controller as levels. Two integer properties hold the selected
 * indices. Each change first restores the outputs for the index applied before, then records the
 * new index and sets levels for it, and finish restores whatever is still applied. OutputSelector
 * shows the two port widgets and keeps one route channel as selectedRoute. It mirrors that
 * channel's 1-based group and input values into 0-based index properties and back, and uses the
 * change source so neither direction echoes the other.
 */
package lorviDex.routing4;

import lorviDex.activity.Activity2;
import lorviDex.widget.SimpleContainer;
import lorviDex.layout3.WeightedLayout;
import lorviDex.mixer.MixerBase;
import lorviDex.editor.ActivityNavigator;
import lorviDex.property.BaseProperty;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;
import lorviDex.input.OutputChannel;
import lorviDex.input.RoutingMap;
import lorviDex.input.RoutingMatrix;
import lorviDex.routing6.OutputGroup;
import lorviDex.routing6.SignalGroup;
import lorviDex.runtime.FrameLoop;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.strategy.Controller;

public final class OutputModule
	extends Activity2
{
	/**
	 * Both start at 0 and are shared with OutputSelector, which takes inputIndexState as its group
	 * selection and outputIndexState as its sourceIndex.
	 */
	private final Property<Integer>
		outputIndexState, inputIndexState;
	GroupList outRoutes, inRoutes;
	/**
	 * Indices last sent to the controller through setLevels; -1 means none is applied, so the next
	 * change and finish have nothing to restore.
	 */
	int outputIndex, inputIndex;
	private OutputSelector selector;

	private final OutputIndexListener outputListener;
	private final InputIndexListener inputListener;

	public OutputModule(FrameLoop loop)
	{
		super(loop, 104);

		outputIndex = inputIndex = -1;

		outputIndexState = BaseProperty.createValue(0);
		inputIndexState  = BaseProperty.createValue(0);

		outputListener = new OutputIndexListener();
		inputListener = new InputIndexListener();

		outputIndexState.addListener(outputListener);
		inputIndexState.addListener(inputListener);
	}

	@Override
	public final void initialize()
	{
		navigator.showMessage("Output setup");
		navigator.showError(null);

		MixerBase mixer = settings.renderer;
		RoutingMap rm = mixer.builder.get(RoutingMap.class);
		RoutingMatrix mm = mixer.builder.get(RoutingMatrix.class);

		// The selector is built once and reused by later initialize calls; only its data is
		// refreshed below.
		if( selector == null )
		{
			selector = new OutputSelector(navigator, inputIndexState, outputIndexState);
		}

		outRoutes = rm.routing;
		inRoutes = mm.getRouting(false);
		selector.setData(outRoutes, inRoutes);
		navigator.showScreen(selector);

		// Called directly so levels for the current selection reach the controller even when
		// neither property changed since the last run.
		outputListener.onOutputChanged(outputIndexState.getValue());
		inputListener.onInputChanged(inputIndexState.getValue());
	}

	@Override
	public final void finish()
	{
		// Without settings there is no mixer through which to reach the controller, so finish
		// returns early.
		if( settings == null ) return;

		MixerBase mixer = settings.renderer;
		Controller ct = mixer.getSession().getController();

		// Restores use the same offsets as the listeners: on 1 the stored index as is, on 0 the
		// stored index plus one.
		if( outputIndex != -1 ) ct.setOutputs(1, outputIndex);
		if( inputIndex != -1 ) ct.setOutputs(0, inputIndex + 1);
		if( selector != null ) selector.dispose();
	}

	final class OutputIndexListener
		implements ChangeListener
	{
		@Override
		public void dataChanged(Object data, Object source, Object key)
		{
			onOutputChanged((Integer)data);
		}

		/**
		 * Fired by outputIndexState. It restores the index it applied last, then stores ix in
		 * inputIndex and sets levels for that inRoutes group; ix 2 gives setLevels(0, 3, groupId).
		 */
		public void onOutputChanged(Integer ix)
		{
			MixerBase mixer = settings.renderer;
			Controller ct = mixer.getSession().getController();

			if( inputIndex != -1 ) ct.setOutputs(0, inputIndex + 1);

			inputIndex = ix;

			Group gp = inRoutes.get(ix);
			int ck = gp.groupId;

			ct.setLevels(0, ix + 1, ck);
		}
	}

	final class InputIndexListener
		implements ChangeListener
	{
		@Override
		public void dataChanged(Object data, Object source, Object key)
		{
			onInputChanged((Integer)data);
		}

		/**
		 * Fired by inputIndexState, with the same restore-then-apply order as onOutputChanged, but
		 * on 1 with ix unshifted and the outRoutes group id plus one: ix 2 with groupId 4 gives
		 * setLevels(1, 2, 5).
		 */
		public void onInputChanged(Integer ix)
		{
			MixerBase mixer = settings.renderer;
			Controller ct = mixer.getSession().getController();

			if( outputIndex != -1 ) ct.setOutputs(1, outputIndex);

			outputIndex = ix;

			Group gp = outRoutes.get(ix);
			int ck = gp.groupId;

			ct.setLevels(1, ix, ck+1);
		}
	}

	final static class OutputSelector
		extends SimpleContainer
		implements ChangeListener
	{
		final SignalGroup outputPort;
		final SignalGroup signalInputPort;
		final Property<Integer> outputIndexState;
		final Property<Integer> inputIndexState, sourceIndex;
		final Property<Integer> routeIndex;
		final RouteSelectionListener listener;
		OutputChannel selectedRoute;
		GroupList outputRoutes;

		public OutputSelector(ActivityNavigator ma, Property<Integer> input, Property<Integer> output)
		{
			super(ma);

			listener = new RouteSelectionListener();

			int ix = 0;

			// This outputIndexState belongs to the selector and is separate from the module field
			// of the same name; it holds the 0-based input of selectedRoute, or -1.
			this.outputIndexState = BaseProperty.createValue(ix);
			this.routeIndex = BaseProperty.createValue(ix);
			this.inputIndexState = input;
			this.sourceIndex = output;

			// selector ports
			outputPort = new OutputGroup(this.navigator, "Output");
			signalInputPort = new SignalGroup(navigator, "Signal source", true);

			addChild(outputPort);
			addChild(signalInputPort);

			// A change of source index derives outputIndexState again from the selected route.
			output.addListener(this);

			outputIndexState.addListener(new RouteIndexListener());
			// Picking another group through inputIndexState sends the route selection back to the
			// first item.
			input.addListener(new ResetListener());
			routeIndex.addListener(new OutputChangeListener());
		}

		@Override
		public final void showOff()
		{
			final float weight = 1.0f;

			WeightedLayout wl = new WeightedLayout(1);
			wl.addChild(outputPort, weight);
			wl.addChild(signalInputPort, weight);

			wl.asLayout();
			wl.onBounds(x, y, width, height);
		}

		public void setData(GroupList gl, GroupList fw)
		{
			this.outputRoutes = gl;
			this.outputPort.setSignals(gl, inputIndexState, routeIndex);
			this.signalInputPort.setSignals(fw, sourceIndex, outputIndexState);
			// Makes OutputChangeListener choose selectedRoute now. updateOutputIndex reads
			// selectedRoute without a null check, so this must run before any source change
			// reaches it.
			this.routeIndex.notifyListeners(null, this.routeIndex);
		}

		/**
		 * Group is 1-based, with 0 meaning unconnected. When ix is the route's source, the route's
		 * input is shown 0-based, otherwise -1: group 3 and input 5 give 4 for ix 2 and -1 for ix
		 * 1. The null source keeps RouteIndexListener from writing the value back.
		 */
		public final void updateOutputIndex(Integer ix)
		{
			OutputChannel h = selectedRoute;

			int newIndex = -1;
			if( ix == h.group.getValue()-1 ) newIndex = h.input.getValue()-1;
			outputIndexState.setValue(newIndex, null);
		}

		@Override
		public final void dataChanged(Object data, Object source, Object key)
		{
			int m = (Integer)data;
			updateOutputIndex(m);
		}

		final class RouteIndexListener
			implements ChangeListener
		{
			@Override
			public void dataChanged(Object data, Object source, Object key)
			{
				Integer m = (Integer)data;

				// changes without a source are ignored
				if( source == null ) return;

				// Writes the choice into the route channel: sourceIndex 2 and m 4 give group 3 and
				// input 5, while no source or m of -1 sets group 0. Passing this as source makes
				// RouteSelectionListener skip these writes.
				GroupList ls = outputRoutes;
				Group g = ls.get(inputIndexState.getValue());

				OutputChannel h = (OutputChannel)g.items.get(routeIndex.getValue());

				int ix = sourceIndex.getValue() + 1;

				if( ix <= 0 || m == -1 )
				{
					h.group.setValue(0, this);
				}
				else
				{
					if( h.group.getValue() != ix )
					{
						h.group.setValue(ix, this);
					}

					h.input.setValue(m+1, this);
				}
			}
		}

		final class RouteSelectionListener
			implements ChangeListener
		{
			@Override
			public void dataChanged(Object data, Object source, Object key)
			{
				// only changes without a source are mirrored
				if( source != null ) return;

				// Reverse of RouteIndexListener. Group 0 clears the index; group 3 with input 5
				// sets sourceIndex 2 and outputIndexState 4.
				int ix = selectedRoute.group.getValue();

				if( --ix < 0 )
				{
					outputIndexState.setValue(-1, null);
				}
				else
				{
					if( sourceIndex.getValue() != ix )
					{
						sourceIndex.setValue(ix, null);
					}

					outputIndexState.setValue(selectedRoute.input.getValue()-1, null);
				}
			}
		}

		final class OutputChangeListener
			implements ChangeListener
		{
			@Override
			public void dataChanged(Object data, Object source, Object key)
			{
				// The listener moves with the selection, so only the current route channel reports
				// back; selectedRoute is null only before the first selection.
				if( selectedRoute != null )
				{
					selectedRoute.input.removeListener(listener);
					selectedRoute.group.removeListener(listener);
				}

				selectedRoute = (OutputChannel)outputRoutes.get(inputIndexState.getValue()).items.get(routeIndex.getValue());

				selectedRoute.input.addListener(listener);
				selectedRoute.group.addListener(listener);

				// Works out the shown input for the new route against the current source.
				updateOutputIndex(sourceIndex.getValue());
			}
		}

		final class ResetListener implements ChangeListener
		{
			@Override
			public void dataChanged(Object data, Object source, Object key)
			{
				int ix = 0;
				// Goes back to the first route of the newly chosen group.
				routeIndex.setValue(ix, null);
			}
		}
	}
}
