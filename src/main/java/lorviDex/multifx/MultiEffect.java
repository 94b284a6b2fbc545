/*
 * One of the eight FX slots. It creates 24 session-backed parameter settings and switches between
 * effect descriptors by type id. When the type changes, onIndexChanged builds a new descriptor
 * that binds named properties onto those same shared params entries. getItems lists the selectable
 * types by building one descriptor for each id.
 */
package lorviDex.multifx;

import lorviDex.effects.core.EffectBase;
import lorviDex.effects.models.UnassignedFx;
import lorviDex.mixer.MixerBase;
import lorviDex.modfx.ChorusEffect;
import lorviDex.modfx.DoublerEffect;
import lorviDex.modfx.FlangerEffect;
import lorviDex.modfx.GatedReverbEffect;
import lorviDex.modfx.HypabassEffect;
import lorviDex.modfx.ModulatedDelayEffect;
import lorviDex.modfx.SmrEmtEffect;
import lorviDex.modfx.SymphonicChorusEffect;
import lorviDex.module.ModuleDescriptor;
import lorviDex.module.ModuleItem;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;
import lorviDex.registry2.PacketRegistry;
import lorviDex.setting.SettingFactory;

import java.util.ArrayList;
import java.util.List;

public final class MultiEffect extends EffectBase
{

    public String title;

    public Property<Integer> slotA;
    public Property<Integer> slotB;

    public MultiEffect( Property<ModuleDescriptor> descriptor, int index, MixerBase<?> mixer )
    {
        // Reserves 24 parameter slots. The descriptors in this package use indices up to 12.
        super( descriptor, new SettingFactory[24] );

        this.slotA = BaseProperty.createValue( Integer.valueOf( 0 ) );
        this.slotB = BaseProperty.createValue( Integer.valueOf( 0 ) );

        PacketRegistry session = mixer.getSession();

        for( int i = 0; i < params.length; i++ )
        {
            // Each setting is keyed by slot index and parameter index, so slot 2, parameter 5 gets
            // "5897/2/5". Each one starts at 0.0.
            SettingFactory setting = new SettingFactory( session, "5897/" + index + "/" + i, 0.0f );
            params[i] = setting;
            session.onRemoved(setting);
        }

        // The listener is added after the initial 0 and before the change to 4, so this object
        // sees the switch to type 4 as its starting type.
        this.modelGroup = BaseProperty.createValue( Integer.valueOf( 0 ) );
        this.modelGroup.addListener( this );
        this.modelGroup.setValue( Integer.valueOf( 4 ), null );
    }

    // Maps an effect type id to the descriptor of that effect
    @Override
    public ModuleDescriptor onIndexChanged( int type )
    {
        // Builds a fresh descriptor on every call. Ids 2, 3 and 4 all produce SmrEmtEffect
        // variants that differ only in their id. Any id not listed, including 0, falls to
        // UnassignedFx.
        switch( type )
        {
            case 2:
                return new SmrClassicEffect(this, this);

            case 7:
                return new FlangerEffect( this );

            case 13:
                return new HypabassEffect(this);

            case 8:
                return new ChorusEffect( this );

            case 4:
                return new SmrEmtEffect( this );

            case 3:
                return new SmrLiveEffect(this, this);

            case 12:
                return new SymphonicChorusEffect(this);

            case 14:
                return new GatedReverbEffect(this);

            case 9:
                return new DoublerEffect(this);

            case 35:
                return new ModulatedDelayEffect(this);

            default:
                return new UnassignedFx(this);
        }
    }

    @Override
    public ModuleItem[] getItems( int index )
    {
        // The menu order is fixed and is not numeric. Every id here has its own case in
        // onIndexChanged, so none of them produces UnassignedFx.
        int[] typeIds = new int[] { 4, 3, 2, 35, 9, 8, 7, 12, 14, 13 };
        List<Object> items = new ArrayList<>();
        int[] ids = typeIds;
        int count = typeIds.length;

        for( int i = 0; i < count; i++ )
        {
            int type = ids[i];
            // Listing the items builds real descriptors, and each constructor creates properties
            // on this object's params.
            ModuleDescriptor descriptor = onIndexChanged( type );
            ModuleItem item = new ModuleItem( descriptor, type );
            items.add( item );
        }

        return
                (items.toArray( new ModuleItem[0] ));
    }
}
