/*
 * Singleton registered under the key screen that holds mute and solo flags, both starting false,
 * and two integer settings created on the mixer's session. Each setting is passed to the session's
 * onRemoved right after it is built.
 */
package lorviDex.screen;

import lorviDex.mixer.MixerBase;
import lorviDex.setting.IntSetting;
import lorviDex.registry.Singleton;
import lorviDex.registry2.PacketRegistry;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

@Singleton(key = "screen")
public final class FollowSelectParams
{
	public final Property<Boolean> muted;
	public final Property<Boolean> soloed;
	public final Property<Integer> levelParam;
	public final Property<Integer> panParam;

	public FollowSelectParams(MixerBase<?> mixer)
	{
		this.muted = BaseProperty.createValue(Boolean.FALSE);
		this.soloed = BaseProperty.createValue(Boolean.FALSE);
		PacketRegistry session = mixer.getSession();
		levelParam = new IntSetting(session, "13065/1", 0, 1);
		session.onRemoved(levelParam);
		panParam = new IntSetting(session, "2316", 0, 0);
		session.onRemoved(panParam);
	}
}
