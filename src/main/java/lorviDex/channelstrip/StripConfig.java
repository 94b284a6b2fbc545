/*
 * Serialized strip settings: id, height in layout units (-1 fills leftover space) and portrait
 * height as a fraction of the total.
 */
package lorviDex.channelstrip;

import lorviDex.annotations.FieldOption;

public class StripConfig {
	@FieldOption(label = "id")
	public String id;
	@FieldOption(label = "height")
	public float height;
	@FieldOption(label = "heightP")
	public float portraitHeight;
}
