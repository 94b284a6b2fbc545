/*
 * Works out a derived mute state for every grouped channel. It creates the lock, hard-mute and
 * DCA-mute properties and listens to both mute preferences, every mute group's mute flag, the
 * enabled flag of each DCA-range channel and each grouped channel's mute and dca settings. Any of
 * these changes runs refreshMutes, which rewrites each group's enabled flag. The parent
 * constructors run first, so the sections and the haFlags and clock properties already exist.
 */
package lorviDex.controls;

import lorviDex.channel.Channel;
import lorviDex.channel12.ChannelUtils;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.mutegroups.MuteGroup;
import lorviDex.property.ChangeListener;
import lorviDex.property.Property;

  public final class LockControls
  extends SystemPrefs
  implements ChangeListener
{
  private final MixerBase<?> device;
  
  /**
   * Slot i holds the enabled flag of channel dcas.start + i; with start 2 and count 3, slots 0 to
   * 2 hold channels 2, 3 and 4.
   */
  private final Property<Boolean>[] channelMutes;
  
  public void dataChanged(Object data, Object source, Object origin) {
    refreshMutes();
  }

  public  LockControls(ValueListener listener, MixerBase<?> mixer) {
    super(listener, mixer);
    this.device = mixer;

    this.lock = mixer.connector.createBoolean("/-stat/lock", Boolean.FALSE);
    listener.onRemoved(this.lock);
    this.hardMute = mixer.connector.createBoolean("/-prefs/hardmute", Boolean.FALSE);
    // The listener is added after the property exists, so refreshMutes never reads a null
    // preference.
    this.hardMute.addListener(this);
    listener.onRemoved(this.hardMute);
    this.dcaMute = mixer.connector.createBoolean("/-prefs/dcamute", Boolean.FALSE);
    this.dcaMute.addListener(this);
    listener.onRemoved(this.dcaMute);

    for (MuteGroup group : mixer.meters) {
      group.mute.addListener(this);
    }
    int offset = mixer.model.dcas.start, limit = offset + mixer.model.dcas.count;
    int i = 0;
    this.channelMutes = (Property<Boolean>[]) new Property[mixer.model.dcas.count];
    while (offset < limit) {
      Property<Boolean> fader = (mixer.channels[offset]).strip.enabled;
      fader.addListener(this);
      this.channelMutes[i] = fader;
      offset++;
      i++;
    }

    // One shared listener serves every grouped channel; channels with no group get none.
    LockListener lockListener = new LockListener();
    for (Channel ch : mixer.channels) {
      if (ch.group == null) {
        continue;
      }
      ch.group.mute.addListener(lockListener);
      ch.group.dca.addListener(lockListener);
    }
  }
  
  public final void refreshMutes() {
    for (Channel ch : this.device.channels) {
      if (ch.group == null) {
        continue;
      }
      boolean mute = false;
      // The hard-mute preference is tested first; when it yields true, the DCA test is skipped.
      if (this.hardMute.getValue().booleanValue()) {
        mute = ChannelUtils.anyEnabled(ch.group.mute, this.device.meters);
      }
      if (!mute && this.dcaMute.getValue().booleanValue()) {
        mute = ChannelUtils.anyDisabled(ch.group.dca, this.channelMutes);
      }
      // Written on every pass, even when unchanged, with this object as origin.
      ch.group.enabled.setValue(Boolean.valueOf(mute), this);
    } 
  }
  
  final class LockListener implements ChangeListener {
    public void dataChanged(Object data, Object source, Object origin) {
      refreshMutes();
    }
  }
}
