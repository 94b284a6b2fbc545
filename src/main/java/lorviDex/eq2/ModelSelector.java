/*
 * Supplies a model selector whose pop-up pairs each available model with a small icon resource id
 * by list position, then hands the list to a ModelModule that targets the selector's bound
 * parameter.
 */
package lorviDex.eq2;

import lorviDex.editor.ActivityNavigator;
import lorviDex.modules2.ModelModule;
import lorviDex.selectors.SignalListBase;

final class ModelSelector extends SignalListBase {
    final EqCard.EqPanel owner;

    ModelSelector(EqCard.EqPanel eqPanel, ActivityNavigator nav, String name) {
        super(nav, name);
        this.owner = eqPanel;
    }

    @Override
    public final void openPopup(int index) {
        var ids = new String[this.items.length];
        // Positions 1 to 7 get their own icon, while position 0 and any position past 7 fall back
        // to the default, so a list of 10 items gives items 8 and 9 the default icon too.
        for (int i = 0; i < this.items.length; i++) {
            // Small icon resource for each model position
            String id;
            switch (i) {
                case 1:
                    id = "wing_fx_soul_eq_sm";
                    break;
                case 2:
                    id = "wing_fx_even88e_sm";
                    break;
                case 3:
                    id = "wing_fx_even84e_sm";
                    break;
                case 4:
                    id = "wing_fx_fort110_sm";
                    break;
                case 5:
                    id = "wing_fx_pulsar_sm";
                    break;
                case 6:
                    id = "wing_fx_mach_eq_sm";
                    break;
                case 7:
                    id = "wing_fx_pia_sm";
                    break;
                default:
                    id = "wing_fx_std_sm";
                    break;
            }
            ids[i] = id;
        }
        var module = new ModelModule(navigator, this.items, ids);
        // The module receives the bound model parameter as its onSelect target.
        module.onSelect = this.parameter;
        module.attachRows();
    }
}
