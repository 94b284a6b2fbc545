/*
 * Builds the route properties common to every matrix and the selectable routing list. The
 * constructor creates four IN properties, twelve AES50 properties (six each for A and B) and four
 * CARD properties, hands each to the listener, and wraps the IN set in inGroups; subclasses then
 * add the aux route and auxGroups. createRouting turns these into an Off group, one input group
 * per IN property, an aux input group, an FX group and one bus item per mix channel. All item ids
 * come from one running sequence.
 */
package lorviDex.routing2;

import lorviDex.channel.Channel;
import lorviDex.channel.ChannelGroup;
import lorviDex.inroute.AuxInputRoute;
import lorviDex.inroute.InputRoute;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.property.PropertyFactory;
import lorviDex.selection.Group;
import lorviDex.selection.GroupList;
import lorviDex.selection.Item;
import lorviDex.util3.Formats;

public abstract class RoutingMatrix extends RoutingBase
{
  private static final String[] LABELS = 
  {
    "Local 1-8"     , "Local 9-16"  , "Local 17-24" , "Local 25-32",
    "AES A 1-8"     , "AES A 9-16"  , "AES A 17-24" , "AES A 25-32" , "AES A 33-40" , "AES A 41-48",
    "AES B 1-8"     , "AES B 9-16"  , "AES B 17-24" , "AES B 25-32" , "AES B 33-40" , "AES B 41-48",
    "Card 1-8"      , "Card 9-16"   , "Card 17-24"  , "Card 25-32",
    "Out 1-8"       , "Out 9-16"    ,
    "P16 1-8"       , "P16 9-16"    ,
    "Aux 1-6/Mon"   ,
    "AuxIn 1-6/TB"
  };
  
  @Override
  protected final GroupList createRouting(MixerBase<?> mixer)
  {
    GroupList routing = new GroupList();
    // The Off group takes group id -1 and item id 0, so the input groups can number their group
    // ids from 0.
    Group     group   = new Group("Off",-1);
    int       oid     = 0;
    int       i       = 0;
    
    group.items.add(new Item(oid,"Off"));
    routing.add(group);
    
    // Group ids count up in i: with four IN properties the input groups take 0-3 and the aux group
    // takes 4.
    for(int n=0,s=inRoutes.length; n<s; n++)
    {
      group = createInputGroup("InGrp " + Formats.formatRange(n + 1,0,8),i++,inGroups);
      
      routing.add(group);
    }
    
    group = createAuxGroup("Aux In",i++,auxGroups);
    
    routing.add(group);

    // ids follow the off item and eight slots for each input and aux group
    oid   = (i << 3) + 1;
    // With i at 5 after the aux group, item ids start at 5*8+1 = 41, FX takes 41-48 and the first
    // bus gets 49.
    group = new Group("FX",i++,"FX");
    
    for(int n=0; n<4; n++)
    {
      group.items.add(new Item(oid++,(n+1) + "L"));
      group.items.add(new Item(oid++,(n+1) + "R"));
    }
    
    routing.add(group);

    ChannelGroup cgroup = mixer.model.mixes;
    
    group = new Group("Bus",i++,"");
    
    // One item per mix channel, read from cgroup.start onward; each item takes its colour from
    // that channel, and ids continue after FX.
    for(int n=0; n<cgroup.count; n++)
    {
      Channel bus  = mixer.channels[n + cgroup.start];
      Item    item = new Item(oid++,"Bus " + (n+1));
      
      item.colorSource = bus;
      
      group.items.add(item);
    }
    
    routing.add(group);
    
    return routing;
  }
  
  /**
   * Overridable factory: UserRouting returns user-route variants here while the group layout stays
   * the same.
   */
  protected InputRoute createInputGroup(String name, int groupId, Property<Property<Integer>[]> routes)
  {
    return new InputRoute(this,name,groupId,routes);
  }

  protected AuxInputRoute createAuxGroup(String name, int i, Property<Property<Integer>[]> routes)
  {
    return new AuxInputRoute(this,name,i,routes);
  }
  
  /**
   * Creates four properties under /config/routing/<name>/ for channels 1-32 in blocks of eight,
   * with second arguments 0 to 3 by block.
   */
  static Property<Integer>[] buildRoutes(PropertyFactory connector, String name)
  {
    return new Property[]
    {
      connector.createInteger("/config/routing/" + name + "/1-8"  ,0),
      connector.createInteger("/config/routing/" + name + "/9-16" ,1),
      connector.createInteger("/config/routing/" + name + "/17-24",2),
      connector.createInteger("/config/routing/" + name + "/25-32",3)
    };
  }

  /**
   * Leaves auxRoute and auxGroups unset. createRouting needs both, so setRouting has to wait until
   * a subclass constructor has assigned them.
   */
  public RoutingMatrix(MixerBase<?> mixer, ValueListener l)
  {
    inRoutes  = buildRoutes(mixer.connector,"IN");
    aesRoutes = new BaseProperty[12];

    (aesRoutes[0 ]) = mixer.connector.createInteger("/config/routing/AES50A/1-8"  ,20);
    (aesRoutes[1 ]) = mixer.connector.createInteger("/config/routing/AES50A/9-16" ,21);
    (aesRoutes[2 ]) = mixer.connector.createInteger("/config/routing/AES50A/17-24",22);
    (aesRoutes[3 ]) = mixer.connector.createInteger("/config/routing/AES50A/25-32",23);
    (aesRoutes[4 ]) = mixer.connector.createInteger("/config/routing/AES50A/33-40",24);
    (aesRoutes[5 ]) = mixer.connector.createInteger("/config/routing/AES50A/41-48",25);

    (aesRoutes[6 ]) = mixer.connector.createInteger("/config/routing/AES50B/1-8"  ,20);
    (aesRoutes[7 ]) = mixer.connector.createInteger("/config/routing/AES50B/9-16" ,21);
    (aesRoutes[8 ]) = mixer.connector.createInteger("/config/routing/AES50B/17-24",22);
    (aesRoutes[9 ]) = mixer.connector.createInteger("/config/routing/AES50B/25-32",23);
    (aesRoutes[10]) = mixer.connector.createInteger("/config/routing/AES50B/33-40",24);
    (aesRoutes[11]) = mixer.connector.createInteger("/config/routing/AES50B/41-48",25);

    cardRoutes = new BaseProperty[4];

    (cardRoutes[0]) = mixer.connector.createInteger("/config/routing/CARD/1-8"  ,0);
    (cardRoutes[1]) = mixer.connector.createInteger("/config/routing/CARD/9-16" ,1);
    (cardRoutes[2]) = mixer.connector.createInteger("/config/routing/CARD/17-24",2);
    (cardRoutes[3]) = mixer.connector.createInteger("/config/routing/CARD/25-32",3);

    for(Property<Integer> card : cardRoutes)
      l.onRemoved(card);
      
    for(Property<Integer> in : inRoutes)
      l.onRemoved(in);

    for(Property<Integer> aes : aesRoutes)
      l.onRemoved(aes);

    // inGroups starts out on the IN set; PlaySwitchListener can later replace its value.
    inGroups = BaseProperty.createValue(inRoutes);
  }
}
