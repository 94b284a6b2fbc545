/*
 * Declares how FFT data is processed against a band response, and how the level and peak of one
 * band are read through a converter set.
 */
package org.dranevik.mixingstation.core.data.console.channels.items;

import lorviDex.converter.ConverterSet;
import lorviDex.filter.BandResponse;

public interface SignalProcessor {

	boolean process(BandResponse frequencies, float[] fft, int bucket, boolean stereo);

	float readLevel(ConverterSet converters, int band);

	float readPeak(ConverterSet converters, int band);
}
