/*
 * Adapts a band panel to the parametric EQ model. The constructor gives the panel its owner
 * module, this model and the channel config, and then takes the bands the panel builds. process
 * draws one band into the scale array and picks the curve from the band's type. readLevel and
 * readPeak turn a band's frequency and gain into slider positions. buildBands is called only after
 * the panel's params, model and channel fields are assigned.
 */
package lorviDex.equalizer;

import lorviDex.channel7.EqBandsBase;
import lorviDex.converter.BaseConverter;
import lorviDex.converter.ConverterSet;
import lorviDex.eq.ParametricEq;
import lorviDex.eq.ParametricBand;
import lorviDex.filter.BandResponse;
import lorviDex.property.Property;

public final class EqBandProcessor extends ParametricEq {

  public EqBandProcessor(EqualizerModule owner, EqBandsBase panel) {
    peqEnabled = owner.onParam;
    panel.params = owner;
    panel.model = this;
    panel.channel = owner.config;
    bands = panel.buildBands();
  }

  @Override public boolean process(BandResponse response, float[] scales, int bandIndex, boolean wet) {
    // The band to draw; bandIndex must be within the bands array.
    final ParametricBand band = bands[bandIndex];
    // A missing type property counts as type 0, which falls through to the peak curve.
    final int type = band.type != null ? band.type.getValue() : 0;
    BaseConverter qConverter = band.q.getConverter2();
    BaseConverter freqConverter = band.freq.getConverter2();
    BaseConverter gainConverter = band.gain.getConverter2();
    // Frequency and gain are taken as toValue(toPosition(v)), so drawing uses each value as its
    // converter's scale represents it.
    final float freq = freqConverter.toValue(freqConverter.toPosition(band.freq.getValue()));
    final float gain = gainConverter.toValue(gainConverter.toPosition(band.gain.getValue()));

    // type 1 draws a plain section, type 2 a one-pole slope, anything else a section with q
    if (type == 1) {
      // The first band uses a different shelf fill from every later band.
      if (bandIndex == 0) {
        response.fillShelf(freq, gain, 1, scales);
      } else {
        response.fillShelfAlt(freq, gain, 1, scales);
      }
      // Shelf and slope curves return only the enabled flag, while the peak branch also returns
      // true when wet is set.
      return peqEnabled.getValue();
    } else if (type == 2) {
      if (bandIndex == 0) {
        response.fillSecondOrderDoubled(freq, scales);
      } else {
        response.fillSecondOrder(freq, scales);
      }
      return peqEnabled.getValue();
    } else {
      // Q is read only in this branch, because the shelf and slope fills take no q.
      final float q = qConverter.toValue(qConverter.toPosition(band.q.getValue()));
      response.fillPeak(freq, gain, q, scales, 1.0);
      return peqEnabled.getValue() || wet;
    }
  }

  @Override public float readLevel(ConverterSet converterSet, int band) {
    Property<Float> property = bands[band].freq;
    return property.getConverter2().toPosition(property.getValue());
  }

  @Override public float readPeak(ConverterSet converterSet, int band) {
    Property<Float> property = bands[band].gain;
    // The position is inverted, so a gain at position 0.25 reads 0.75 and the highest gain reads
    // 0.
    return 1.0f - property.getConverter2().toPosition(property.getValue());
  }

  @Override public Property<Float>[] getBands() {
    return new Property[0];
  }
}
