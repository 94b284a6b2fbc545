/*
 * Shows an ExpanderModel in a Wing560Panel and drives three LEDs from the model's meter. render
 * binds the controls and points the shared ThresholdListener at the new model. The listener turns
 * range changes into a cached level, and draw compares the meter against that level on every frame
 * to choose the lit LED. render must run before draw or dispose, because both read the listener's
 * entry and meterState.
 */
package lorviDex.effects7;

import lorviDex.binding2.NotBinding;
import lorviDex.parameter.ChannelParams;
import lorviDex.converter.BaseConverter;
import lorviDex.dynamics5.ExpanderModel;
import lorviDex.batch.GroupedSpriteBatch;
import lorviDex.gauge.Gauge;
import lorviDex.mixer.MixerBase;
import lorviDex.property.ChangeListener;
import lorviDex.editor.ActivityNavigator;
import lorviDex.channel.Channel;
import lorviDex.channel15.ChannelSlot;
import lorviDex.wing.Wing560Panel;

public final class CompressorView extends ChannelSlot<Wing560Panel> {
  /**
   * One listener serves the whole life of the view and is reused on each render; its entry,
   * meterState and level fields are the state that render and draw share.
   */
  private final ThresholdListener thresholdListener = new ThresholdListener(content);

  public CompressorView(ActivityNavigator n) {
    super(n, new Wing560Panel(n));
    content.groupB.setEntryValues(new float[]{-40f, -30f, -20f, -15f, -10f, -8f, -6f, -5f, -4f, -3f, -2f, -1f});
    content.groupA.setEntryValues(new float[]{-60f, -50f, -40f, -35f, -30f, -28f, -26f, -25f, -24f, -23f, -22f, -21f,
        -20f, -19f, -18f, -16f, -14f, -10f, 0.0f});
  }

  @Override
  public final void render(ChannelParams module, Channel mixerChannel, MixerBase<?> mixerView) {
    ExpanderModel fx = (ExpanderModel) module;
    applyState(fx.params, mixerChannel);
    this.content.sliderRight.bindSelection(fx.bypass);
    content.gaugeA.bindSource(fx.range);
    content.gaugeB.bindSource(fx.threshold);
    content.gaugeC.bindSource(fx.getHold());
    content.sliderLeft.bindSelection(new NotBinding(fx.params.onParam));
    // Detaches from the previously bound model's range, so that model no longer changes this
    // view's level.
    if (thresholdListener.entry != null) {
      thresholdListener.entry.range.removeListener(thresholdListener);
    }
    thresholdListener.entry = fx;
    thresholdListener.meterState = fx.meter;
    fx.range.addListener(thresholdListener);
    // Computes level right away from the current range value, so draw has a level before any
    // change arrives.
    thresholdListener.dataChanged(fx.range.getValue(), null, null);
    content.groupB.source = fx.settings;
    content.groupA.source = fx.meter;
  }

  @Override
  public final void dispose() {
    super.dispose();
    thresholdListener.entry.range.removeListener(thresholdListener);
  }

  @Override
  public final void draw(GroupedSpriteBatch batch, float zoom) {
    super.draw(batch, zoom);
    // The meter is shifted down by 20 before the comparison. Example with level -30 and bypass
    // true: a meter value of -10 gives -30, -34 is not above -30 but -24 is, so only warning is
    // set. With bypass false, warning is always false.
    float meter = thresholdListener.meterState.value + -20.0f;
    boolean bypassed = thresholdListener.entry.bypass.getValue();
    boolean warning, overLimit;
    if (bypassed) {
      overLimit = (meter - 4.0f) > thresholdListener.level;
      warning = !overLimit && meter + 6.0f > thresholdListener.level;
    } else {
      overLimit = meter > thresholdListener.level;
      warning = false;
    }
    // Exactly one LED is visible: A when neither flag is set, B on warning, C on overLimit.
    // warning already requires that overLimit is false.
    thresholdListener.view.ledA0.setVisible(!warning && !overLimit);
    thresholdListener.view.ledB0.setVisible(warning);
    thresholdListener.view.ledC0.setVisible(overLimit);
  }

  static final class ThresholdListener implements ChangeListener {
    Gauge meterState;
    ExpanderModel entry;
    float level;
    final Wing560Panel view;

    ThresholdListener(Wing560Panel view) {
      this.view = view;
    }

    @Override
    public final void dataChanged(Object newValue, Object source, Object origin) {
      Float t = (Float) newValue;
      BaseConverter conv = entry.range.getConverter2();
      // Sends the value to a converter position and back, so level is the value the converter
      // gives for that position rather than the raw float.
      level = conv.toValue(conv.toPosition(t.floatValue()));
    }

  }

}
