/*
 * Reuses the SMR slope scale, 1 to 10, under the label "HF slope" for slot 5 of the SMR reverbs.
 */
package lorviDex.effects.models;

final class HfSlopeParam extends SmrReverbBase.SlopeParam {
  final SmrReverbBase owner;

  HfSlopeParam(SmrReverbBase owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final String getLabel() {
    return "HF slope";
  }
}
