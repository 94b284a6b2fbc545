/*
 * Turns a channel selection into an action. The action may open one of several pages by fixed
 * activity number, show a value panel bound to a trim property, set a counter, or filter the layer
 * host. primaryAction and secondaryAction are read once in the constructor from two mixer
 * settings, and both become 3 in edit mode. select resolves the action and calls dispatch.
 * dispatch handles ids accepted by Item.isValidId apart from plain indices into the renderer's
 * channel array. Each page is fetched from the navigator, configured and then shown.
 */
package lorviDex.channel13;

import lorviDex.context.BaseContext;
import lorviDex.binding3.ChannelState;
import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.editor.ActivityNavigator;
import lorviDex.group.DcaGroupPage;
import lorviDex.idca.IdcaChannelPage;
import lorviDex.node.Item;
import lorviDex.layer.LayerHost;
import lorviDex.mixbus.MixBus;
import lorviDex.mixer.MixerBase;
import lorviDex.pages2.MixerItemPage;
import lorviDex.pages2.ScribbleStripPanel;
import lorviDex.mixer6.MixerSettings;
import lorviDex.mn.ClickListener;
import lorviDex.ui2.ButtonListPanel;
import lorviDex.ui2.ValuePanel;

public final class CommandDispatcher {
    private final ActivityNavigator context;
    private final BaseContext model;
    /**
     * Copied from settings but public and mutable. dispatch reads this field for item ids but its
     * isConfirm argument for array channels.
     */
    public boolean confirm;
    final int secondaryAction;
    private final LayerHost menuState;
    private final int primaryAction;
    private final boolean canRename;
    private final boolean editable;


    public CommandDispatcher(BaseContext model, LayerHost menuState, ActivityNavigator context) {
        this.context = context;

        this.model = model;
        this.menuState = menuState;

        MixerSettings settings = model.materials;

        this.primaryAction = (settings.layoutSettings.editMode ? 3 : settings.channelButtonC);

        MixerSettings settings2 = model.materials;
        this.secondaryAction = (!settings2.layoutSettings.editMode ? settings2.channelButtonLongC : 3);
        this.confirm = model.materials.popGroups;

        this.canRename = model.materials.layoutSettings.renaming.enabled;
        this.editable = model.materials.layoutSettings.editMode;
    }


    /**
     * In edit mode with renaming enabled, picking the channel that is already at the host's
     * current index sends action 1 through selectAndOpen instead of primaryAction. If no channel
     * is at that index, nothing happens.
     */
    public final void select(int action) {
        MixerBase<?> renderer = this.model.renderer;

        if (this.editable && this.canRename) {

            Channel ch = renderer.getChannelAt(this.menuState.getIndex(false));
            if (ch == null) {
                return;
            }
            if (action == ch.slot.index) {

                selectAndOpen(action);

                return;
            }
        }

        dispatch(this.primaryAction, action, this.confirm);
    }


    private void selectAndOpen(int entry) {
        dispatch(1, entry, this.confirm);
    }


    /**
     * An entry of -1 is ignored. For item ids only actions 1 and 2 do anything: 1 toggles when
     * confirm is set and otherwise opens the IdcaChannelPage, while 2 always opens it. Any other
     * entry indexes renderer.channels directly, so it must be in range; action 5 stores the entry
     * in the first counter.
     */
    public final void dispatch(int action, int entry, boolean isConfirm) {
        if (entry == -1) {
            return;
        }

        if (Item.isValidId(entry)) {

            Channel i = this.menuState.getCurrentLayer().getSource(entry);

            if (1 == action) {

                if (this.confirm) {

                    toggleItem(i);
                } else {

                    requestOpen(entry);
                }
            } else if (2 == action) {
                requestOpen(entry);
            }

            return;
        }

        Channel channel = this.model.renderer.channels[entry];

        switch (action) {

            case 1:
                // For a DCA channel, isConfirm chooses between filtering the host and opening the
                // group page. Any other channel opens item page 8.
                if (isDca(channel)) {

                    if (isConfirm) {


                        toggleItem(channel);
                    } else {

                        sendRemove(entry);
                    }
                } else {

                    sendEdit(entry);
                }
                break;
            case 2:
                if (isDca(channel)) {

                    // Option order matters: ClickHandler maps index 0 to sendRemove and every
                    // other index to sendAssign.
                    String[] options = {"Assignment", "Name"};
                    ButtonListPanel panel = new ButtonListPanel(this.context, "DCA", options, new CommandDispatcher.ClickHandler(entry, (byte) 0));
                    panel.attachRows();
                } else {
                    sendAssign(entry);
                }
                break;
            case 3:
                showInfo(channel);
                break;
            case 4:
                sendCopy(entry);
                break;
            case 5:
                this.model.counters.first.setValue(Integer.valueOf(entry), this);

        }

    }


    /**
     * The layer comes from the host's min parameter; -1 opens nothing.
     */
    private void requestOpen(int channelId) {
        int layerId = this.menuState.getMinParam().getValue().intValue();

        if (layerId == -1) {
            return;
        }

        IdcaChannelPage page = (IdcaChannelPage) this.context.getActivity(22);
        page.layerId = layerId;
        page.channelId = channelId;
        this.context.show(page);
    }


    final void sendRemove(int channelId) {
        // Converts an absolute channel index to a zero-based group number. For example, with
        // dcas.start at 40, channel 42 becomes group 2.
        int groupId = channelId - this.model.renderer.model.dcas.start;

        DcaGroupPage page = (DcaGroupPage) this.context.getActivity(28);
        page.setGroupId(groupId);
        this.context.show(page);
    }


    private void sendEdit(int channelId) {
        MixerItemPage page = (MixerItemPage) this.context.getActivity(8);
        page.setChannelIndex(channelId);
        this.context.show(page);
    }


    final void sendAssign(int channelId) {
        ScribbleStripPanel insertPanel = (ScribbleStripPanel) this.context.getActivity(24);
        // A negative id skips setChannel, so the panel opens with whatever channel it already
        // held.
        if (channelId >= 0) {
            insertPanel.setChannel(channelId);
        }
        this.context.show(insertPanel);
    }


    public final void sendCopy(int channelId) {
        MixerItemPage page = (MixerItemPage) this.context.getActivity(11);
        page.setChannelIndex(channelId);
        this.context.show(page);
    }


    /**
     * Returns without showing anything when the channel has no config or its routing for the
     * selected layer has no trim. Otherwise it opens a value panel bound to that trim and prefixed
     * with the channel's string form.
     */
    private void showInfo(Channel channel) {
        int layerIndex = this.menuState.getSelectedIndex();

        if (channel.config == null) {
            return;
        }

        ChannelState channelState = this.model.renderer.getRoutingFor(channel, layerIndex);
        if (channelState.trim == null) {
            return;
        }

        ValuePanel p = new ValuePanel(this.context, this.model.materials.mixerSliderSettings);
        p.resetTicks();
        p.prefix = channel.toString();
        p.bindProperty(channelState.trim);
        p.attachRows();
    }


    private boolean isDca(Channel channel) {
        ChannelGroup dcas = this.model.renderer.model.dcas;
        // The range is half-open: with start 40 and count 8, indices 40 to 47 count as DCAs and 48
        // does not.
        return channel.slot.index >= dcas.start && channel.slot.index < dcas.start + dcas.count;
    }


    /**
     * A MixBus loads the host handler from the bus, and a DCA filters it by the DCA's zero-based
     * group number. Both paths then activate the host; any other channel is ignored.
     */
    private void toggleItem(Channel channel) {
        if (channel instanceof lorviDex.mixbus.MixBus) {

            this.menuState.getHandler().loadFromSource((MixBus) channel);
            this.menuState.setActive(true);
        } else {

            if (isDca(channel)) {

                int channelId = channel.slot.index - this.model.renderer.model.dcas.start;

                this.menuState.getHandler().filterByMask(channelId);
                this.menuState.setActive(true);
            }
        }
    }


    final class ClickHandler
            implements ClickListener {
        private final int index;


        private ClickHandler(int index) {
            this.index = index;
        }


        @Override
        public final void onClick(int optionIndex) {
            if (optionIndex == 0) {
                CommandDispatcher.this.sendRemove(this.index);
            } else {
                CommandDispatcher.this.sendAssign(this.index);
            }
        }


        /**
         * The byte argument is unused; this constructor just delegates to the private one.
         */
        ClickHandler(int index, byte b) {
            this(index);
        }
    }
}
