/*
 * Reuses the SMR high-frequency cut scale, 2000 to 20000, under the name "HF decay" for slot 4 of
 * the SMR reverbs.
 */
package lorviDex.effects.models;

final class HfDecayParam extends SmrReverbBase.HfCutParam {
  final SmrReverbBase owner;

  HfDecayParam(SmrReverbBase owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final String getName() {
    return "HF decay";
  }
}
