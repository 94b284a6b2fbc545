/*
 * Extends a phase block so that, besides the base handling of an amount, the amount is also
 * applied to each effect-chain gauge and to every item of two routing group lists. Those lists are
 * fetched by reset, so reset has to run before applyAmount reaches them.
 */
package lorviDex.rta;

import lorviDex.input.RoutingMap;
import lorviDex.input.RoutingMatrix;
import lorviDex.mixer.MixerBase;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.gauge.MaxGauge;
import lorviDex.strategy.PhaseBlock;

/**
 Applies an amount to the effect chain gauges and to the params of the source and tap routing groups
 */
public final class RtaProcessor extends PhaseBlock
{
   private GroupList sourceAssignments;
   private GroupList tapAssignments;


   public RtaProcessor(MixerBase<?> mixer, int amount)
   {
      super(mixer, amount);
   }

   @Override
   public final void reset()
   {
      super.reset();
      RoutingMatrix routing = context.builder.get(RoutingMatrix.class);
      RoutingMap tapRoute = context.builder.get(RoutingMap.class);
      this.sourceAssignments = routing.routing;
      this.tapAssignments = tapRoute.routing;
   }

   @Override
   public final void applyAmount(int amount)
   {
      super.applyAmount(amount);
      // With no effect chain present, the routing groups are skipped as well.
      if (context.effectChain == null)
         return;
      MaxGauge[] components = context.effectChain.labelsByModule;
      for (int i = 0; i < components.length; i++)
         this.applyToParam(components[i], amount);
      applyToChannels(sourceAssignments, amount);
      applyToChannels(tapAssignments, amount);
   }

   private static void applyToChannels(GroupList collection, int amount)
   {
      for (int i = 0; i < collection.size(); i++)
      {
         Group group = collection.get(i);
         // Each item's outline receives the amount, group by group in list order.
         for (int j = 0; j < group.items.size(); j++)
            applyToParam(group.items.get(j).outline, amount);
      }
   }
}
