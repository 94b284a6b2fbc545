/*
 * Scales meter gauges by a shared amount as a PhaseBlock step. reset() caches the control set from
 * the context's builder and the tape controller from its layout. applyAmount() passes the amount
 * to the solo gauges, the link range, each tape meter and each effect-chain gauge. reset() must
 * run before applyAmount(), because controlSet is read without a null check.
 */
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
    private ControlSet controlSet;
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
        // Both fields are fetched before super.reset(), so they are already set when the base
        // reset runs.
        this.controlSet = this.context.builder.get(ControlSet.class);
        this.tapeController = this.context.layout;
        super.reset();
    }


    /** {@inheritDoc} */
    @Override
    public final void applyAmount(final int amount){
        super.applyAmount(amount);

        // controlSet is assumed non-null here; only the tape controller and effect chain below are
        // optional.
        SoloControls soloControls = this.controlSet.soloSection;
        applyToParam(soloControls.primaryEvents, amount);
        applyToParam(soloControls.secondaryEvents, amount);

        applyToParam(this.controlSet.linkSection.range, amount);
        TapeController tapeController = this.tapeController;
        // The tape controller may be absent, and its meters are then skipped.
        if(tapeController != null){
            for(MaxGauge meter: tapeController.meters){
                applyToParam(meter, amount);
            }
        }

        // The effect-chain gauges are only touched when the context has an effect chain.
        if(this.context.effectChain != null){
            for(MaxGauge meter: this.context.effectChain.labelsByModule){
                applyToParam(meter, amount);
            }
        }
    }
}
