/*
 * Picks the strip builder for each channel group of the mixer model, so each group gets its own
 * numbering, labels and sections. The group is matched by reference against the fields of
 * target.model, taken as MixerModelBase, and the first matching branch wins.
 */
package lorviDex.du;

import lorviDex.ed.MixerModelBase;
import lorviDex.channel.ChannelGroup;
import lorviDex.builder2.ChannelBuilder;
import lorviDex.builder2.ChannelSetBuilder;
import lorviDex.mixer2.MixerModel;
import lorviDex.scope.ScopeSelection;

public final class ChannelFactory extends ChannelSetBuilder<MixerModel> {

  public ChannelFactory(MixerModel target, ScopeSelection scope) {
    super(target, scope);
  }

  @Override
  public final ChannelBuilder<MixerModel> createBuilder(ChannelGroup group) {
    // The cast throws ClassCastException if target.model is not a MixerModelBase.
    final var model = (MixerModelBase) target.model;
    if (group == model.inputs) {
      return new InputStrip(this);
    } else if (group == model.aux) {
      return new StereoStrip(this);
    } else if (group == model.fxReturns) {
      return new FxReturnStrip(this);
    } else if (group == model.mixes) {
      return new MixBusStrip(this);
    } else if (group == model.mixType) {
      return new MixStrip(this);
    } else if (group == model.fxSends) {
      return new FxSendStrip(this);
    } else if (group == model.groupType) {
      return new GroupStrip(this);
    } else if (group == model.matrixType) {
      return new MatrixStrip(this);
    } else if (group == model.mains) {
      return new LeftRightStrip(this);
    } else if (group == model.dcas) {
      return new MasterStrip(this);
    }
    // A group matching none of the ten fields gets no builder.
    return null;
  }
}
