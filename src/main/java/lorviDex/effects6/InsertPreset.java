package lorviDex.effects6;

import lorviDex.category.Category;
import lorviDex.insert.InsertViews;
import lorviDex.editor.ActivityNavigator;
import lorviDex.panel.ModuleBase;

/**
 * Insert category for channels whose hasDynamics(false) holds; id 101 keeps it apart from
 * AppendPreset's 102.
 */
final class InsertPreset extends Category
{
   final EffectCatalog owner;

   InsertPreset(EffectCatalog owner, String title, Category.FeatureTest filter) {
      // The 101 and 8 go to Category as given; AppendPreset passes 102 and 8.
      super(101, 8, title, filter);

      this.owner = owner;
   }

   @Override
   public final ModuleBase createView(ActivityNavigator navigator) {
      return new InsertViews.FirstInsertView(navigator, this);
   }
}
