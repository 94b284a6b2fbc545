/*
 * Creates a strip's name and color properties from the endpoint the strip's router gives. The name
 * sits at the endpoint's start address, defaults to an empty string, is checked by the shared
 * validators, and is wrapped with defaultName as its label. The color sits at the end address and
 * takes the strip context's color converter through a supplier. Both are registered with the
 * strip's lookup, and the two adapter getters return null.
 */
package lorviDex.stripitems;

import lorviDex.endpoints.Endpoint;
import lorviDex.labels2.ConverterBinding;
import lorviDex.labels2.SuffixedLabel;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.strips.AbstractStrip;
import lorviDex.validation.TextValidator;
import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;
import org.dranevik.mixingstation.core.data.console.channels.items.ConfigData;

public final class ChannelConfigData extends ConfigData {
   private static final InputValidator[] validators;

   public ChannelConfigData(AbstractStrip channel, String defaultName) {
      PropertyFactory parent = channel.target.connector;
      // createRouter is called once, so the name and color addresses come from the same endpoint.
      Endpoint identity = channel.createRouter();
      nameField = new SuffixedLabel(parent.createString(identity.getIndex() + "/" + identity.getStart(), "", validators), defaultName);
      channel.lookup.register(nameField);
      colorField = new ConverterBinding(channel.lookup, identity.getIndex() + "/" + identity.getEnd(), 6, () -> channel.context.colorConverter);
      channel.lookup.register(colorField);
   }

   @Override
   public Property<Integer> getPreSourceAdapter() {
      return null;
   }

   @Override
   public Property<Integer> getRawIconAdapter() {
      return null;
   }

   static {
      // Static, so every instance shares one TextValidator and one MaxLengthValidator with a limit
      // of 8.
      validators = new InputValidator[]{new TextValidator(), new MaxLengthValidator(8)};
   }
}
