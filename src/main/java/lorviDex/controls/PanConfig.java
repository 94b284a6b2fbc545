/*
 * Exposes the mono link flag and the pan mode as two connector-backed properties and registers
 * both with the targeter. Parsed text reaches them through itemParsed, and getConverter maps the
 * mode between integers and the labels LR+M and LCR.
 */
package lorviDex.controls;

import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterProvider;
import lorviDex.parser.ItemParser;
import lorviDex.parser.KeyListener;
import lorviDex.lookup.LookupConverter;
import lorviDex.lookup.LookupEntry;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.Property;
import lorviDex.registry.Singleton;

/**
 * Class providing access to the mono/pan config items 'link' and 'mode'
 */
@Singleton(key = "panSet")
public final class PanConfig implements ConverterProvider, ItemParser {
    /** pan mode **/
    final public Property<Integer> mode;
    /** mono link **/
    final public Property<Boolean> link;

    /**
     * Create a new instance
     * @param host instance of MixerBase
     * @param targeter instance of ValueListener
     */
    public PanConfig(MixerBase<?> host, ValueListener targeter) {
        // Link defaults to true and mode to 0, so mode reads as LR+M until a value arrives.
        link = host.connector.createBoolean("/config/mono/link", true);
        targeter.onValue(link, true);
        mode = host.connector.createInteger("/config/mono/mode", 0,
                this);
        targeter.onValue(mode, true);
        targeter.onRemoved(
                new KeyListener("/config/mono", this));
    }

    @Override
    public void itemParsed(int depth, String value) {
        switch (depth) {
            case 1:
                // Any text starting with "LC", such as "LCR", becomes 1, and everything else,
                // including "LR+M", becomes 0, matching the lookup in getConverter.
                mode.setValue(value.startsWith("LC") ? 1:0, null);
                break;
            case 2:
                link.setValue(KeyListener.parseBoolean(value), null);
                break;
        }
    }

    @Override
    public BaseConverter getConverter() {
        // A new converter is built on each call; its entry values 0 and 1 are the numbers
        // itemParsed writes into mode.
        return new LookupConverter("Pan mode", new LookupEntry[]{new LookupEntry("LR+M",0,0),
                new LookupEntry("LCR",1,1)});
    }
}
