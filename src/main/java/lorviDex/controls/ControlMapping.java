/*
 * Keeps channel enable flags exclusive. clearAll sends a clear-solo action to the device and
 * switches off every channel's enabled flag. Each SoloChannel made by createItem watches one
 * channel and, when it turns on, switches off the other enabled channels. A channel whose mixer
 * reports a paired-state property spares its paired channels while that property is true.
 */
package lorviDex.controls;

import lorviDex.channel.Channel;
import lorviDex.channel12.ItemManager;
import lorviDex.message5.ArgCodec;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;

public final class ControlMapping extends ItemManager {

    public ControlMapping(MixerBase<?> outputSource) {
      super(outputSource);
    }

    public final void clearAll() {
      // The action argument is the integer 1, encoded by ArgCodec before the raw bytes go to the
      // host's connection.
      byte[] bytes = ArgCodec.encodeInt("/-action/clearsolo", 1);
      this.host.getHost().send(bytes);
      for (Channel channel : this.host.channels) {
        // Channels without an enabled property are skipped, here and in onToggle.
        if (channel.enabled != null)
          channel.enabled.setValue(Boolean.FALSE, null); 
      } 
    }

    public final ItemManager.ItemBinding createItem(Channel channel) {
      return new SoloChannel(this.host, channel);
    }
    
    static final class SoloChannel
      extends ItemManager.ItemBinding
    {
      private final Property<Boolean> soloGroup;
      
      private Channel[] soloTargets;
      
      public void dataChanged(Object value, Object source, Object origin) {
        // The new value is cast straight to Boolean and handed to onToggle.
        onToggle((Boolean) value);
      }

      protected SoloChannel(MixerBase<?> mixer, Channel channel) {
        super(mixer, channel);
        // The paired state is looked up by the channel's slot index and may be null.
        this.soloGroup = mixer.getEnabledState(channel.slot.index);

        if (this.soloGroup != null) {
          this.soloTargets = mixer.getPairedChannels(channel);
        } else {
          // With no paired state the channel is its own only target; onToggle never reads the
          // array then, because paired stays false.
          this.soloTargets = new Channel[] { channel };
        }
      }

      public void unbind() {
        super.unbind();
      }
      
      public void onToggle(Boolean value) {
        // Only a switch to true acts; turning a channel off leaves the others alone.
        if (!value.booleanValue())
          return;  
          boolean paired = (this.soloGroup != null && this.soloGroup.getValue().booleanValue());

          for (Channel channel : this.host.channels) {
            // The channel that was just switched on is never turned off by its own binding.
            if (channel.enabled == null || channel == this.item)
              continue;  
              if (paired) {
                boolean find = false;
                for (Channel linked : this.soloTargets) {
                  if (channel == linked) {
                    find = true;
                    break;
                  } 
                } 
                if (find)
                  continue;  
              } 
              if (channel.enabled.getValue().booleanValue()) {
                // The binding passes itself as origin, so listeners can tell this change from one
                // with a null origin.
                channel.enabled.setValue(Boolean.FALSE, this);
              }
          } 
        }
    }
  }
