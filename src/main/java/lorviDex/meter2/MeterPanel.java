/*
 * Wraps PhaseBlock with a mixer and id, adding no behaviour of its own.
 */
package lorviDex.meter2;

import lorviDex.mixer.MixerBase;
import lorviDex.strategy.PhaseBlock;

public final class MeterPanel extends PhaseBlock {

    public MeterPanel(final MixerBase<?> mixer, final int id){
        super(mixer, id);
    }


}
