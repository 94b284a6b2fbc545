package lorviDex.effects6;

import lorviDex.category.Category;
import lorviDex.insert.InsertViews;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ModuleBase;

/**
 * Insert category for channels whose hasDynamics(true) holds; id 102 keeps it apart from
 * InsertPreset's 101.
 */
final class AppendPreset extends Category
{
   final EffectCatalog owner;

   AppendPreset(EffectCatalog owner, String title, Category.FeatureTest filter) {
      // Same layout value 8 as InsertPreset; only the id 102 and the view differ.
      super(102, 8, title, filter);

      this.owner = owner;
   }

   @Override
   public final ModuleBase createView(ActivityNavigator navigator) {
      return new InsertViews.SecondInsertView(navigator, this);
   }
}
