package lorviDex.headamp;

import lorviDex.converter.BaseConverter;
import lorviDex.xairparams.EffectTypeFactory;
import lorviDex.events.ValueListener;
import lorviDex.mixer.ChannelSettings;
import lorviDex.mixer.MixerBase;
import lorviDex.util3.Formats;

/**
 * Параметры одного аналогового входа: усиление и фантомное питание.
 */
public final class HeadampParams extends ChannelSettings {

    /**
     * Создает параметры аналогового входа.
     *
     * @param mixer      микшер, через соединение которого создаются параметры
     * @param listener   получатель созданных параметров
     * @param console    источник преобразователя усиления при наличии фантомного питания
     * @param chIndex    индекс входа, начиная с 0
     * @param hasPhantom наличие фантомного питания
     */
    public  HeadampParams(MixerBase<?> mixer, ValueListener listener, final EffectTypeFactory console, int chIndex, boolean hasPhantom) {
        // Addresses are one-based with two digits: chIndex 0 gives "/headamp/01".
        String base = "/headamp/" + Formats.twoDigits(chIndex + 1);

        // Inputs with phantom power take the console's width converter; the others get a newly
        // created gain converter.
        BaseConverter converter = hasPhantom ? console.widthConverter : EffectTypeFactory.createGainParam();

        gain = mixer.connector.createFloat(base + "/gain", 0f, converter);

        // Each created parameter is handed to the listener right after creation; phantom is only
        // created and reported when hasPhantom is true.
        listener.onRemoved(gain);

        if (hasPhantom) {
            phantom = mixer.connector.createBoolean(base + "/phantom", false);
            listener.onRemoved(phantom);
        }
    }
}
