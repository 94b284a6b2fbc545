/*
 * Builds a strip's fader, on switch and list of sends from the flags in builder and the counts in
 * the model settings. Each family whose flag is set adds its sends in a fixed order: mixes,
 * groups, FX sends, then matrices, each send built by FilterBandSetup. A running position numbers
 * the sends across all families, and a main stereo send reusing the fader comes last when soloed
 * and the model is stereo. attachLevelMeter and attachMuteSwitch add the pan and stereo properties
 * afterwards, and only when the model has mains.
 */
package lorviDex.stripitems;

import lorviDex.binding2.NotBinding;
import lorviDex.flags.ChannelFlags;
import lorviDex.events.ValueListener;
import lorviDex.channel2.ChannelStrip;
import lorviDex.channel2.Send;
import lorviDex.context.ParamContext;
import lorviDex.property.Property;
import lorviDex.dev.address.AddressMap;
import lorviDex.settings.GldSettings;
import lorviDex.strips.AbstractStrip;

import java.util.ArrayList;
import java.util.List;

public final class DynamicsSection extends ChannelStrip {
   public DynamicsSection(AbstractStrip channel, ChannelFlags builder) {
      final ParamContext context = channel.target;

      processor = builder;
      final ValueListener owner = channel.lookup;
      final AddressMap source = channel.createRenderer();
      // Fader defaults to 9728 with the color converter, at the primary address for the strip's
      // group index.
      fader = context.connector.createFloat(source.getIndex() + "/" + source.primaryAddressOf(channel.groupIndex), 9728f, channel.context.colorConverter);
      owner.register(fader);
      Property bypass = context.connector.createBoolean(source.getIndex() + "/" + source.secondaryAddress(channel.groupIndex), true);
      owner.register(bypass);
      // bypass is registered raw; enabled is its inverted view, so it reads false while the stored
      // value keeps its default of true.
      enabled = new NotBinding(bypass);
      final GldSettings settings = context.model;
      List<Send> stack = new ArrayList<>();
      // pos counts every send built so far across all families and is passed as the band number.
      // Example: with armed, mixes.count 2 and mixType.count 1, mix sends get pos 0, 1 and 2, only
      // pos 2 gets pan, and group sends then start at pos 3.
      int pos = 0;
      int order;
      int port;
      FilterBandSetup elem;

      // Mono sends first, stereo sends after them also get a pan control
      if (builder.armed) {
         // order starts at the family's start index and rises by one per send; it becomes the Send
         // index.
         order = settings.mixes.start;

         for(port = 0; port < settings.mixes.count + settings.mixType.count; ++port) {
            elem = new FilterBandSetup(channel, order, pos++);
            elem.setupGain();
            elem.setupEnable();
            // Ports past the mono count fall in the mixType range and are the ones given a pan.
            if (port >= settings.mixes.count) {
               elem.setupPan();
            }

            stack.add(elem.band);
            ++order;
         }
      }

      if (builder.selected) {
         order = settings.groups.start;

         // Group sends get only an enable switch, no level or pan.
         for(port = 0; port < settings.groups.count + settings.groupType.count; ++port) {
            elem = new FilterBandSetup(channel, order, pos++);
            elem.setupEnable();
            stack.add(elem.band);
            ++order;
         }
      }

      if (builder.soloed) {
         order = settings.fxSends.start;

         for(port = 0; port < settings.fxSends.count + settings.fxSendType.count; ++port) {
            elem = new FilterBandSetup(channel, order, pos++);
            elem.setupGain();
            elem.setupEnable();
            if (port >= settings.fxSends.count) {
               elem.setupPan();
            }

            stack.add(elem.band);
            ++order;
         }
      }

      if (builder.muted) {
         order = settings.matrices.start;

         // Matrices use two loops instead of a count check, but the result matches the other
         // families: mono sends first, then sends with pan.
         for(port = 0; port < settings.matrices.count; ++port) {
            elem = new FilterBandSetup(channel, order, pos++);
            elem.setupGain();
            elem.setupEnable();
            stack.add(elem.band);
            ++order;
         }

         for(port = 0; port < settings.matrixType.count; ++port) {
            elem = new FilterBandSetup(channel, order, pos++);
            elem.setupGain();
            elem.setupEnable();
            elem.setupPan();
            stack.add(elem.band);
            ++order;
         }
      }

      // The soloed flag gates both the FX sends and this main send.
      if (builder.soloed && settings.stereo) {
         order = settings.mainType.start;
         if (settings.mainType.count > 0) {
            // Selector 1 is used here, while attachMuteSwitch uses 0 for the stereo switch.
            port = source.quinaryPairAddress(channel.groupIndex, 1);
            Send sub = new Send(order);
            Property mainStereo = context.connector.createBoolean(source.getIndex() + "/" + port, false);
            channel.lookup.register(mainStereo);
            sub.enabled = mainStereo;
            // The main send's level is the fader property itself, so both read and write the same
            // value.
            sub.level = fader;
            stack.add(sub);
         }
      }

      // sends is replaced by the new array, not appended to.
      sends = stack.toArray(new Send[0]);
   }

   public void attachLevelMeter(AbstractStrip channel) {
      AddressMap routing = channel.createRenderer();
      // With zero mains nothing is created and pan keeps whatever value it already had.
      boolean hasSpatialControls = channel.target.model.mains.count != 0;
      if (hasSpatialControls) {
         // Pan defaults to 37 with the pan converter, at the tertiary address for the group index.
         pan = channel.target.connector.createFloat(routing.getIndex() + "/" + routing.tertiaryAddress(channel.groupIndex), 37f, channel.context.panConverter);
         channel.lookup.register(pan);
      }

   }

   public void attachMuteSwitch(AbstractStrip channel) {
      AddressMap routing = channel.createRenderer();
      boolean hasSpatialControls = channel.target.model.mains.count != 0;
      if (hasSpatialControls) {
         // Stereo defaults to true and uses selector 0 of the same address pair as the main send.
         stereo = channel.target.connector.createBoolean(routing.getIndex() + "/" + routing.quinaryPairAddress(channel.groupIndex, 0), true);
         channel.lookup.register(stereo);
      }
   }
}
