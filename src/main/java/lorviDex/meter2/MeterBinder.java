package lorviDex.meter2;

import lorviDex.controls.ControlSet;
import lorviDex.controls.SoloControls;
import lorviDex.gauge.MaxGauge;
import lorviDex.mixer.MixerBase;
import lorviDex.strategy.PhaseBlock;
import lorviDex.tape.TapeController;

/**
 * Binder for meters.
 *
 */
public final class MeterBinder extends PhaseBlock {
    /**
     * Set in reset, so applyAmount must not run before reset.
     */
    private ControlSet cr;
    private TapeController tapeController;


    /**
     * Creates new binder for meters.
     *
     * @param mixer mixing desk
     * @param id stack identifier
     */
    public MeterBinder(final MixerBase<?> mixer, final int id){
        super(mixer, id);
    }


    /** {@inheritDoc} */
    @Override
    public final void reset(){
        this.cr = this.mixer.builder.get(ControlSet.class);
        this.tapeController = this.mixer.layout;
        // Fields are refreshed before the base reset runs.
        super.reset();
    }


    /** {@inheritDoc} */
    @Override
    public final void applyAmount(final int amount){
        super.applyAmount(amount);

        SoloControls soloControls = this.cr.soloSection;
        super.bindMeter(soloControls.primaryEvents, amount);
        super.bindMeter(soloControls.secondaryEvents, amount);

        super.bindMeter(this.cr.linkSection.meter, amount);
        TapeController tapeController = this.tapeController;
        // The tape controller may be absent; then no tape meters are bound.
        if(tapeController != null){
            for(MaxGauge meter: tapeController.meters){
                super.bindMeter(meter, amount);
            }
        }

        // Every effect slot meter is bound with the same amount as the control-room meters.
        for(MaxGauge meter: this.mixer.effectChain.slotMeters){
            super.bindMeter(meter, amount);
        }
    }
}
