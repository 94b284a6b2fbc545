/*
 * Default scale named "Pan depth", used for slot 9 of the chorus and holding the chorus model it
 * belongs to.
 */
package lorviDex.effects.models;

import lorviDex.scale2.DefaultScale;

final class PanDepthParam extends DefaultScale {
  final ChorusFx owner;

  PanDepthParam(ChorusFx owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final String getName() {
    return "Pan depth";
  }
}
