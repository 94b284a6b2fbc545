/*
 * Splits a vertical area among strips: computeSizes turns each descriptor's size into pixels and
 * gives the remainder to a fill strip, and placeStrips stacks the models top to bottom,
 * recomputing only when the strip count or height changes.
 */
package lorviDex.channelstrip;

import lorviDex.mn.Layout;

import java.util.List;

public final class StripLayout {
	private float[] sizes;
	private float totalHeight;

	public void computeSizes(List<Strip<?>> strips, float totalHeight) {
		this.totalHeight = totalHeight;
		if (sizes == null || sizes.length != strips.size())
			sizes = new float[strips.size()];
		// sum of the fixed parts as fractions of the total height
		float sum = 0f;
		for (int i = 0; i < sizes.length; i++) {
			Strip<?> s = strips.get(i);
			float h;
			// portraitHeight wins over height when both are positive; entries skipped by the
			// continue keep what the reused array held, or 0 when it was freshly allocated.
			if (s.descriptor.portraitHeight > 0) {
				h = s.descriptor.portraitHeight;
				sizes[i] = s.descriptor.portraitHeight * totalHeight;
			} else if (s.descriptor.height > 0) {
				sizes[i] = s.descriptor.height * Layout.unitHeight;
				h = sizes[i] / totalHeight;
			} else
				continue;
			sum += h;
		}
		// the first strip with height -1 takes the rest
		float dh = 1 - sum;
		// With totalHeight 600, a portraitHeight of 0.25 (150) and a fixed strip sized 120 give a
		// sum of 0.45, so the fill strip gets 330.
		for (int i = 0; i < sizes.length; i++)
			if (strips.get(i).descriptor.height == -1) {
				sizes[i] = dh * totalHeight;
				break;
			}
	}

	public void placeStrips(List<Strip<?>> items, float x, float y, float width, float height) {
		// sizes must already exist from an earlier computeSizes call, since its length is read
		// before the check.
		if (sizes.length != items.size() || totalHeight != height)
			computeSizes(items, height);

		for (int i = 0; i < sizes.length; i++) {
			float h = sizes[i];
			items.get(i).model.onBounds(x, y, width, h);
			y += h;
		}
	}
}
