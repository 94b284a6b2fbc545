/*
 * Builds the effect rack's strips, sliders, streams, layout and task view with a new object per
 * call, lists its categories, and maps integer type and variant pairs to slot descriptors.
 * createRange, createItems and createSpan hold these maps; createItems forwards four of its types
 * to createSpan, and some nonzero variants yield descriptors flagged disabled. createAction hands
 * out an EffectRendererFactory that calls back into createRange, and two package methods expose
 * the superclass writer and reader for the variant descriptors.
 */
package lorviDex.effects6;

import lorviDex.category.Category;
import lorviDex.controls.base.BaseControl;
import lorviDex.keyfilter.PositionMarker;
import lorviDex.keyfilter.ResponseCurve;
import lorviDex.lb.CompressorType;
import lorviDex.copy2.CopyAction;
import lorviDex.copy2.CopyFormat;
import lorviDex.insert.TaskView;
import lorviDex.linkpanel.ChannelLinkPanel;
import lorviDex.runtime.FrameLoop;
import lorviDex.mixer.MixerBase;
import lorviDex.layout5.LayoutPanel;
import lorviDex.editor.ActivityNavigator;
import lorviDex.pages3.PageFactory;
import lorviDex.diagram.ControlBase;
import lorviDex.lists.ReorderListener;
import lorviDex.mixer6.MixerSettings;
import lorviDex.slider.AbstractSlider;
import lorviDex.control4.SlotDescriptor;
import lorviDex.streams.EdgeStream;
import lorviDex.streams.FaceStream;
import lorviDex.streams.VertexStream;
import lorviDex.strip2.StripBase;
import lorviDex.channel15.ChannelStrip;
import lorviDex.channel15.FxRack;
import lorviDex.channel15.SendStrip;
import lorviDex.channel15.ToggleStrip;
import lorviDex.widget.Component;

/**
 * Creates the views and slot descriptors of the effect rack.
 */
public final class EffectCatalog extends CopyFormat
{
   /**
    * The PageFactory is built from the given frame loop and goes straight to the CopyFormat
    * constructor along with the compressor type.
    */
   public EffectCatalog(FrameLoop frameLoop, CompressorType compressorType) {
      super(new PageFactory(frameLoop), compressorType);
   }

   @Override public final StripBase createStrip(ActivityNavigator navigator) {
      return new ChannelStrip(navigator);
   }

   /**
    * Order sets how categories are listed; the two insert presets share the title "INSERT" and
    * differ by the hasDynamics flag.
    */
   @Override public final Category[] getFormats() {
      // A new array and new preset objects on each call; config is an inherited field, as this
      // class declares none, and both presets get this catalog as owner.
      return new Category[] {
              Category.overview(),
              Category.config(),
              new InsertPreset(this, "INSERT", channel -> channel.hasDynamics(false)),
              Category.gate(),
              Category.peq(),
              Category.named(config),
              new AppendPreset(this, "INSERT", channel -> channel.hasDynamics(true)),
              Category.sends(),
              Category.main()
      };
   }

   @Override public final StripBase createFooterStrip(ActivityNavigator navigator) {
      return new ChannelLinkPanel(navigator);
   }

   /**
    * The index passes through unchanged to an EdgeStream; createWriter and createReader below
    * follow the same pattern with FaceStream and VertexStream.
    */
   @Override public final <T extends Component & ReorderListener> ReorderListener createStream(ActivityNavigator navigator, int i) {
      return new EdgeStream(navigator, i);
   }

   /**
    * Overriding this hides CopyFormat's writer, which is why superCreateWriter exists for
    * VariantSource.
    */
   @Override public final <T extends Component & ReorderListener> ReorderListener createWriter(ActivityNavigator navigator, int i) {
      return new FaceStream(navigator, i);
   }

   /**
    * Likewise for the reader, which AltVariantSource reaches only through superCreateReader.
    */
   @Override public final <T extends Component & ReorderListener> ReorderListener createReader(ActivityNavigator navigator, int i) {
      return new VertexStream(navigator, i);
   }

   /**
    * createSlider and createAltSlider both pass false and differ only in class: ResponseCurve
    * here, PositionMarker below.
    */
   @Override public final AbstractSlider createSlider(ActivityNavigator navigator) {
      return new ResponseCurve(navigator, false);
   }

   @Override public final AbstractSlider createAltSlider(ActivityNavigator navigator) {
      return new PositionMarker(navigator, false);
   }

   @Override public final StripBase createCodec(ActivityNavigator navigator) {
      return new ToggleStrip(navigator);
   }

   @Override public final Component createTask(ActivityNavigator navigator, MixerBase<?> mixer, MixerSettings settings) {
      return new TaskView(navigator, mixer, settings);
   }

   @Override public final StripBase createSideStrip(ActivityNavigator navigator) {
      return new SendStrip(navigator);
   }

   @Override public final LayoutPanel createLayout(ActivityNavigator navigator) {
      return new FxRack(navigator);
   }

   /**
    * Passing this lets the factory turn a ModelEntry's modelId into a control through createRange.
    */
   @Override public final CopyAction createAction() {
      return new EffectRendererFactory(this);
   }

   /**
    * Types 1 to 7 each map to one named descriptor and ignore variant. Every other type, zero and
    * negatives included, is decided by variant: 2 gives a disabled ExtraSource, 1 a disabled
    * DefaultSource, anything else an enabled StdSource. So this method never returns null; for
    * example createRange(9, 0) yields StdSource and createRange(0, 2) a disabled ExtraSource.
    */
   @Override public final SlotDescriptor<BaseControl> createRange(int type, int variant) {
      switch (type)
      {
         case 1:
            return new SoulEqSource(this, "wing_fx_soul_eq_sm");
         case 2:
            return new Even88eSource(this, "wing_fx_even88e_sm");
         case 3:
            return new Even84eSource(this, "wing_fx_even84e_sm");
         case 4:
            return new Fort110Source(this, "wing_fx_fort110_sm");
         case 5:
            return new PulsarSource(this, "wing_fx_pulsar_sm");
         case 6:
            return new MachEqSource(this, "wing_fx_mach_eq_sm");
         case 7:
            return new PiaSource(this, "wing_fx_pia_sm");
         default:
            if (variant == 2)
            {
               SlotDescriptor<BaseControl> s = new ExtraSource(this);
               // The flag is set on the new object before it is returned, so callers never receive
               // it enabled.
               s.disabled = true;
               return s;
            }
            else if (variant == 1)
            {
               SlotDescriptor<BaseControl> s = new DefaultSource(this);
               s.disabled = true;
               return s;
            }
            else
            {
               return new StdSource(this, "wing_fx_std_sm");
            }
      }
   }

   /**
    * Handles types 0 to 12 and returns null for any other. Variant is read only for types 0, 1 and
    * 7; types 6, 9, 10 and 11 forward to createSpan as span types 14, 9, 10 and 15, which ignore
    * variant, so createItems(11, 5) returns an enabled BasicSource.
    */
   @Override public final SlotDescriptor<ControlBase> createItems(int type, int variant) {
      switch (type)
      {
         case 0:
            // Any nonzero variant, negatives included, gives a disabled VariantSource that keeps
            // the variant for the inherited writer; only 0 gives the enabled PlainSource.
            if (variant != 0)
            {
               SlotDescriptor<ControlBase> s = new VariantSource(this, variant);
               s.disabled = true;
               return s;
            }
            else {
               return new PlainSource(this);
            }
         case 1:
            // Variants 2 and 1 each give a disabled slider descriptor differing in wrapper class;
            // any other variant, not just 0, gives the enabled ActivatedSource.
            if (variant == 2) {
               SlotDescriptor<ControlBase> s = new ExtendedSource(this);
               s.disabled = true;
               return s;
            }
            else if (variant == 1) {
               SlotDescriptor<ControlBase> s = new ExtendedSimpleSource(this);
               s.disabled = true;
               return s;
            }
            else {
               return new ActivatedSource(this);
            }
         case 2:
            return new Even88gSource(this, "wing_fx_even88g_sm");
         case 3:
            return new Soul9kgSource(this, "wing_fx_soul_9kg_sm");
         case 4:
            return new Draw241gSource(this, "wing_fx_draw241g_sm");
         case 5:
            return new Bdx902Source(this, "wing_fx_bdx902_sm");
         case 6:
            return createSpan(14, variant);
         case 7:
            // Same rule as type 0: any nonzero variant disables, here with EqSource in place of
            // WideSource.
            if (variant != 0)
            {
               SlotDescriptor<ControlBase> s = new EqSource(this);
               s.disabled = true;
               return s;
            }
            else {
               return new WideSource(this);
            }
         case 8:
            return new SoulWarmSource(this, "wing_fx_soul_warm_sm");
         case 9:
            return createSpan(9, variant);
         case 10:
            return createSpan(10, variant);
         case 11:
            return createSpan(15, variant);
         case 12:
            return new PseSource(this, "wing_fx_pse_sm");
      }
      // Reached for types outside 0 to 12, as the switch has no default.
      return null;
   }

   /**
    * Only span types 0 and 1 read variant: nonzero gives a disabled reader-based descriptor, zero
    * gives TransformSource. Types outside 0 to 15 return null.
    */
   @Override public final SlotDescriptor<ControlBase> createSpan(int type, int variant) {
      switch (type)
      {
         case 2:
            return new Bdx160Source(this, "wing_fx_bdx160_sm");
         case 3:
            return new Bdx560Source(this, "wing_fx_bdx560_sm");
         case 4:
            return new DrawD241Source(this, "wing_fx_drawd241_sm");
         case 5:
            return new EvenCompSource(this, "wing_fx_even_comp_sm");
         case 6:
            return new Soul9kSource(this, "wing_fx_soul_9k_sm");
         case 7:
            return new SoulGSource(this, "wing_fx_soul_g_sm");
         case 8:
            return new RedCSource(this, "wing_fx_red_c_sm");
         case 9:
            return new Model76laSource(this, "wing_fx_76la_sm");
         case 10:
            return new LaAmpSource(this, "wing_fx_la_amp_sm");
         case 11:
            return new FairSource(this, "wing_fx_fair_sm");
         case 12:
            return new EternalSource(this, "wing_fx_eternal_sm");
         case 13:
            return new DistSource(this, "wing_fx_dist_sm");
         case 14:
            return new Xm32WaveSource(this, "wing_fx_xm32_wave_designer_sm");
         case 15:
            return new BasicSource(this);
         // Types 0 and 1 fall through to one branch, so they produce the same descriptors.
         case 0:
         case 1:
            if (variant != 0) {
               // Keeps the variant so AltVariantSource can later pass it to the inherited reader.
               SlotDescriptor<ControlBase> s = new AltVariantSource(this, variant);
               s.disabled = true;
               return s;
            }
            else {
               return new TransformSource(this);
            }
      }
      return null;
   }

   // inherited writer, bypassing the override in this class
   ReorderListener superCreateWriter(ActivityNavigator navigator, int variant) {
      // VariantSource calls this with its stored variant; calling createWriter instead would reach
      // the override above and return a FaceStream.
      return super.createWriter(navigator, variant);
   }

   // inherited reader, bypassing the override in this class
   ReorderListener superCreateReader(ActivityNavigator navigator, int variant) {
      // AltVariantSource's route to the superclass reader; this.createReader would return a
      // VertexStream.
      return super.createReader(navigator, variant);
   }
}
