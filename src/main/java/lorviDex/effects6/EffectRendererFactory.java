/*
 * Maps a module descriptor to the panel that edits it. ModelEntry descriptors go through the
 * catalog: their modelId picks a slot descriptor from createRange with variant 0, and the control
 * it builds is wrapped in an EffectRenderer, which later receives the entry's effect through
 * setContent. The other listed descriptor types each get their own fixed panel, and anything else,
 * including null, yields null.
 */
package lorviDex.effects6;

import lorviDex.mixer5.BusPanel;
import lorviDex.controls.base.BaseControl;
import lorviDex.module.ModuleDescriptor;
import lorviDex.effects4.AmbienceReverb;
import lorviDex.effects4.C5Combinator;
import lorviDex.effects4.ChamberReverb;
import lorviDex.effects4.ConcertReverb;
import lorviDex.effects4.DualDeesser;
import lorviDex.effects4.GraphicEq2;
import lorviDex.effects4.HallReverb;
import lorviDex.effects4.PitchFix;
import lorviDex.effects4.PlateReverb;
import lorviDex.effects4.RoomReverb;
import lorviDex.effects4.TripleDeq;
import lorviDex.effects4.UltratapDelay;
import lorviDex.effects4.Vss3Reverb;
import lorviDex.effects4.VintageReverb;
import lorviDex.copy2.CopyAction;
import lorviDex.geom.Extent;
import lorviDex.reverb.ReverbEffect.ModelEntry;
import lorviDex.layout5.AbstractPanel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.effects7.BandEqualizerPanel;
import lorviDex.effects7.ChromaticPage;
import lorviDex.effects7.EffectChainPanel;
import lorviDex.effects7.EqView;
import lorviDex.effects7.MainEffectPanel;
import lorviDex.effects7.MidSideView;
import lorviDex.effects7.MixerChannelView;
import lorviDex.effects7.RoutingPage;
import lorviDex.parameter.PeqControl;
import lorviDex.control4.SlotDescriptor;
import lorviDex.model.ChannelState;

/**
 * View factory for effect rack modules.
 */
public final class EffectRendererFactory extends CopyAction {
   /**
    * Held so ModelEntry lookups use the same catalog that created this factory.
    */
   private final EffectCatalog catalog;
   public EffectRendererFactory(EffectCatalog catalog) {
      this.catalog = catalog;
   }

   @Override
   public final AbstractPanel createView(ModuleDescriptor descriptor, ActivityNavigator navigator)
   {
      // modelled effects use the control of their catalog slot
      if(descriptor instanceof ModelEntry) {
         ModelEntry sp = (ModelEntry) descriptor;
         // With variant 0, ids 1 to 7 get their own descriptor and every other id gets StdSource;
         // for example modelId 3 builds a SummarySink through Even84eSource, and modelId 20 a
         // MeterSink.
         SlotDescriptor<BaseControl> sd = catalog.createRange(sp.modelId, 0);
         if(sd == null) {
            return null;
         }
         // A new control per call, so each renderer owns its own control.
         BaseControl rsc = sd.create(navigator);
         return new EffectRenderer(navigator, rsc);
      }
      // these share one panel type
      if(descriptor instanceof HallReverb
      || descriptor instanceof RoomReverb
      || descriptor instanceof ChamberReverb
      || descriptor instanceof PlateReverb
      || descriptor instanceof ConcertReverb
      || descriptor instanceof AmbienceReverb) {
         return new BusPanel(navigator, descriptor);
      }
      if(descriptor instanceof UltratapDelay) {
         return new EffectChainPanel(navigator);
      }
      if(descriptor instanceof VintageReverb) {
         return new MixerChannelView(navigator);
      }
      if(descriptor instanceof PitchFix) {
         return new ChromaticPage(navigator);
      }
      if(descriptor instanceof DualDeesser) {
         return new MidSideView(navigator);
      }
      if(descriptor instanceof GraphicEq2) {
         return new RoutingPage(navigator);
      }
      if(descriptor instanceof Vss3Reverb) {
         return new MainEffectPanel(navigator);
      }
      if(descriptor instanceof C5Combinator) {
         return new EqView(navigator);
      }
      if(descriptor instanceof TripleDeq) {
         return new BandEqualizerPanel(navigator);
      }
      // Reached when no check matches; since instanceof is false for null, a null descriptor also
      // ends here.
      return null;
   }

   // hosts the control built for a modelled effect
   static final class EffectRenderer extends AbstractPanel {
      /**
       * Same object the constructor adds as a child; setContent, showOff and getPreferredSize all
       * forward to it.
       */
      private final BaseControl control;

      private EffectRenderer(ActivityNavigator navigator, BaseControl control) {
         super(navigator);
         this.control = control;
         addChild(control);
      }

      @Override
      public final void setContent(ModuleDescriptor descriptor, ChannelState channel) {
         if(descriptor instanceof ModelEntry) {
            PeqControl d = ((ModelEntry)descriptor).effect;
            // Only ModelEntry descriptors carry an effect for the control; other descriptors and
            // the channel argument are ignored, and the two trailing arguments are always null
            // here.
            control.buildControls(d, null, null);
         }
      }

      @Override
      public final void showOff() {
         // Passes the panel's own position and size, inherited from AbstractPanel, so the control
         // takes the renderer's bounds.
         control.onBounds(x, y, width, height);
      }

      @Override
      public final Extent getPreferredSize() {
         // The renderer asks for exactly the control's size, with nothing added.
         return control.getPreferredSize();
      }
   }
}
