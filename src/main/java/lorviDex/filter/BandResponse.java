/*
 * Computes filter magnitude curves in decibels over a fixed table of band frequencies. A
 * constructor builds the table, either log-spaced through a BaseConverter or taken as given. Each
 * fill method then evaluates one filter formula per band and writes bandCount values into a
 * caller-supplied array that must hold at least that many entries. The peak, shelf and
 * second-order formulas work on angular frequencies (times 2π). The high-pass formulas use the
 * plain ratio to the cutoff, and their position-based forms first map a position to a cutoff
 * through a converter.
 */
package lorviDex.filter;

import lorviDex.converter.BaseConverter;

public final class BandResponse {
	private final BaseConverter model;
	public final int bandCount;
	private final float[] frequencies;
	public final float[] gains;

	// Frequencies start at 20 Hz and are spaced logarithmically, count points per decade over three decades
	public BandResponse(int count, BaseConverter model) {
		this.model = model;
		// Math.log10(1000) is exactly 3, so count 10 gives 31 bands, i = 0..30, running from 20 Hz
		// up to 20·10^3 = 20 kHz.
		this.bandCount = (int)Math.floor(Math.log10(1000.0D) * (double)count) + 1;
		this.frequencies = new float[this.bandCount];
		this.gains = new float[this.bandCount];

		for(int i = 0; i < this.bandCount; ++i) {
			double power = (double)i / (double)count;
			this.frequencies[i] = (float)(20.0D * Math.pow(10.0D, power));
			this.gains[i] = model.toNormalized(this.frequencies[i]);
		}

	}

	/**
	 * Uses the given array as is and leaves model and gains null, so on such an instance only the
	 * position methods that take a converter argument can map positions.
	 */
	public BandResponse(float[] fr) {
		this.frequencies = fr;
		this.bandCount = this.frequencies.length;
		this.model = null;
		this.gains = null;
	}

	/**
	 * k is 10^(dBGain/40), and Q is multiplied by sampRate before squaring. Where ww equals wc,
	 * the difference terms vanish and the ratio reduces to k^4, so the square root gives k^2 and
	 * the result is 40·log10(k), exactly dBGain; for 6 dB, k is about 1.413.
	 */
	public final void fillPeak(float fc, float dBGain, float Q, float[] ar, double sampRate) {
		double b0 = 2.0D * Math.PI;
		double wc = (double)fc * b0;
		double wc2 = wc * wc;
		dBGain /= 40.0F;
		double k = Math.pow(10.0D, (double)dBGain);
		double k2 = k * k;
		double kq2 = Math.pow((double)Q * sampRate, 2.0D);

		for(int i = 0; i < this.bandCount; ++i) {
			double ww = (double)this.frequencies[i] * b0;
			double ww2 = ww * ww;
			double numerator = wc2 - ww2;
			numerator *= numerator;
			numerator += k2 * wc2 * ww2 / kq2;
			double denominator = wc2 - ww2;
			denominator *= denominator;
			denominator += ww2 * wc2 / (kq2 * k2);
			ar[i] = (float)(Math.log10(Math.sqrt(numerator / denominator)) * 20.0D);
		}

	}

	/**
	 * Q is scaled by 0.765 into n. At ww = wc both real and diff are zero, and the remaining terms
	 * leave 20·log10(n); Q = 1 gives about -2.33 dB.
	 */
	public final void fillLowPassQ(float fc, float[] ar, float Q) {
		double n = (double)Q * 0.765F;
		double b0 = 2.0D * Math.PI;
		double wc = (double)fc * b0;
		double wc2 = wc * wc;
		double n2 = n * n;
		double wcn = wc / n;

		for(int i = 0; i < this.bandCount; ++i) {
			double ww = (double)this.frequencies[i] * b0;
			double ww2 = ww * ww;
			double diff = wc2 - ww2;
			double wcww = wc2 * ww2;
			double real = ww2 * ww2 - wcww;
			double imaginary = ww * wcn * ww2;
			ar[i] = (float)(Math.log10(Math.sqrt(real * real + imaginary * imaginary) / (diff * diff + wcww / n2)) * 20.0D);
		}

	}

	/**
	 * Evaluates -10·log10((f/cutFreq)^(2·order) + 1) per band, with order taken from the slope
	 * table. At f = cutFreq the power is 1, giving about -3.01 dB for any slope; a slope other
	 * than 6, 12, 18 or 24 leaves order 0, so every band reads -3.01 dB.
	 */
	public final void fillHighPass(float cutFreq, float[] ar, int slope) {
		float order = 0.0F;
		switch(slope) {
			case 6:
				order = 1.1111856F;
				break;
			case 12:
				order = 2.3573925F;
				break;
			case 18:
				order = 3.6129518F;
				break;
			case 24:
				order = 4.1923313F;
		}

		for(int i = 0; i < this.bandCount; ++i) {
			ar[i] = (float)(-10.0D * Math.log10(Math.pow((double)(this.frequencies[i] / cutFreq), (double)(2.0F * order)) + 1.0D));
		}
	}

	/**
	 * Same curve, but band i reads frequency bandCount-1-i, so ar[0] holds the value for the
	 * highest frequency.
	 */
	public final void fillHighPassReversed(float cutFreq, float[] ar, int slope) {
		float order = 0.0F;
		switch(slope) {
			case 6:
				order = 1.1111856F;
				break;
			case 12:
				order = 2.3573925F;
				break;
			case 18:
				order = 3.6129518F;
				break;
			case 24:
				order = 4.1923313F;
		}

		for(int i = 0; i < this.bandCount; ++i) {
			ar[i] = (float)(-10.0D * Math.log10(Math.pow((double)(this.frequencies[this.bandCount - i - 1] / cutFreq), (double)(2.0F * order)) + 1.0D));
		}
	}

	/**
	 * Subtracts the fixed offset from pos and maps the result to a cutoff through model, so it
	 * needs the converter constructor. Only slopes 12 and 24 set an order; others give the flat
	 * -3.01 dB curve.
	 */
	public final void fillHighPassByPosition(float pos, float[] ar, int slope) {
		float lim = 0.03718768F;
		pos -= lim;
		float fc = this.model.toValue(pos);
		float order = 0.0F;
		switch(slope) {
			case 12:
				order = 2.3573925F;
				break;
			case 24:
				order = 4.1923313F;
		}

		for(int i = 0; i < this.bandCount; ++i) {
			ar[i] = (float)(-10.0D * Math.log10(Math.pow((double)(this.frequencies[i] / fc), (double)(2.0F * order)) + 1.0D));
		}
	}

	/**
	 * Mirrors the position as 1 - pos plus the offset before mapping, so pos 0.25 becomes about
	 * 0.787, then fills the bands in reverse frequency order.
	 */
	public final void fillHighPassByPositionReversed(float pos, float[] ar, int slope) {
		float lim = 0.03718768F;
		pos = 1.0F - pos + lim;
		float freq = this.model.toValue(pos);
		float order = 0.0F;
		switch(slope) {
			case 12:
				order = 2.3573925F;
				break;
			case 24:
				order = 4.1923313F;
		}

		for(int i = 0; i < this.bandCount; ++i) {
			ar[i] = (float)(-10.0D * Math.log10(Math.pow((double)(this.frequencies[this.bandCount - i - 1] / freq), (double)(2.0F * order)) + 1.0D));
		}

	}

	/**
	 * Same as the model-based form but uses the converter passed in.
	 */
	public final void fillHighPassByPosition(BaseConverter mod, float pos, float[] ar, int slope) {
		float lim = 0.03718768F;
		pos -= lim;
		float fc = mod.toValue(pos);
		float order = 0.0F;
		switch(slope) {
			case 12:
				order = 2.3573925F;
				break;
			case 24:
				order = 4.1923313F;
		}

		for(int i = 0; i < this.bandCount; ++i) {
			ar[i] = (float)(-10.0D * Math.log10(Math.pow((double)(this.frequencies[i] / fc), (double)(2.0F * order)) + 1.0D));
		}

	}

	/**
	 * Converter-argument variant of the reversed form; unlike the model-based one, it also sets an
	 * order for slope 18.
	 */
	public final void fillHighPassByPositionReversed(BaseConverter mod, float pos, float[] ar, int slope) {
		float lim = 0.03718768F;
		pos = 1.0F - pos + lim;
		float freq = mod.toValue(pos);
		float order = 0.0F;
		switch(slope) {
			case 12:
				order = 2.3573925F;
				break;
			case 18:
				order = 3.6129518F;
				break;
			case 24:
				order = 4.1923313F;
		}

		for(int i = 0; i < this.bandCount; ++i) {
			ar[i] = (float)(-10.0D * Math.log10(Math.pow((double)(this.frequencies[this.bandCount - i - 1] / freq), (double)(2.0F * order)) + 1.0D));
		}

	}

	/**
	 * At ww = wc, real and diff are zero, so the result reduces to 20·log10(0.5852249689936643 /
	 * 0.7649999797344208), about -2.33 dB. wc3Q is negated, which only flips the sign of the
	 * imaginary part before it is squared.
	 */
	public final void fillSecondOrder(float fc, float[] ar) {
		double b0 = 2.0D * Math.PI;
		double wc = (double)fc * b0;
		double wc2 = wc * wc;
		double wc4 = wc2 * wc2;
		double wc3Q = -(wc * wc2) / 0.7649999797344208D;

		for(int i = 0; i < this.bandCount; ++i) {
			double ww = (double)this.frequencies[i] * b0;
			double ww2 = ww * ww;
			double diff = wc2 - ww2;
			double wwwc = ww2 * wc2;
			double real = wc4 - wwwc;
			double imaginary = ww * wc3Q;
			ar[i] = (float)(Math.log10(Math.sqrt(real * real + imaginary * imaginary) / (diff * diff + wwwc / 0.5852249689936643D)) * 20.0D);
		}

	}

	/**
	 * At ww = wc the ratio matches fillSecondOrder, and the final factor 2 doubles the result to
	 * about -4.65 dB.
	 */
	public final void fillSecondOrderDoubled(float fc, float[] ar) {
		double b0 = 2.0D * Math.PI;
		double wc = (double)fc * b0;
		double wc2 = wc * wc;
		double wcQ = wc / 0.7649999797344208D;

		for(int i = 0; i < this.bandCount; ++i) {
			double ww = (double)this.frequencies[i] * b0;
			double ww2 = ww * ww;
			double diff = wc2 - ww2;
			double wcww = wc2 * ww2;
			double real = ww2 * ww2 - wcww;
			double imaginary = ww * wcQ * ww2;
			ar[i] = (float)(Math.log10(Math.sqrt(real * real + imaginary * imaginary) / (diff * diff + wcww / 0.5852249689936643D)) * 20.0D * 2.0D);
		}

	}

	/**
	 * k is 10^(gain/40), and Q is scaled by 0.8. As ww nears 0 the ratio tends to k^2, i.e.
	 * 20·log10(k^2) = gain. For large ww, numerator and denominator both grow as k^2·ww^4, so the
	 * curve tends to 0 dB.
	 */
	public final void fillShelf(float fc, float gain, float Q, float[] ar) {
		double n = (double)Q * 0.8F;
		double b0 = 2.0D * Math.PI;
		double wc = (double)fc * b0;
		gain /= 40.0F;
		double k = Math.pow(10.0D, (double)gain);
		double wc2 = wc * wc;
		double wc4 = wc2 * wc2;
		double kn2 = k / (n * n);
		double realCoef = (kn2 - k * k - 1.0D) * wc2;
		double imagCoef = (1.0D - k) * (Math.sqrt(k) * k / n);
		double wc3 = wc2 * wc;
		double denomCoef = kn2 * wc2;

		for(int i = 0; i < this.bandCount; ++i) {
			double ww = (double)this.frequencies[i] * b0;
			double ww2 = ww * ww;
			double real = ((wc4 + ww2 * ww2) * k + ww2 * realCoef) * k;
			double imaginary = (wc3 * ww + wc * ww2 * ww) * imagCoef;
			double diff = wc2 - k * ww2;
			ar[i] = (float)(Math.log10(Math.sqrt(real * real + imaginary * imaginary) / (diff * diff + ww2 * denomCoef)) * 20.0D);
		}

	}

	/**
	 * Differs only in diff = k·wc2 - ww2, which swaps the two ends: toward 0 Hz the ratio tends to
	 * 1 (0 dB), and toward high frequencies it tends to k^2, i.e. gain.
	 */
	public final void fillShelfAlt(float fc, float gain, float Q, float[] ar) {
		double n = (double)Q * 0.8F;
		double b0 = 2.0D * Math.PI;
		double wc = (double)fc * b0;
		gain /= 40.0F;
		double k = Math.pow(10.0D, (double)gain);
		double wc2 = wc * wc;
		double wc4 = wc2 * wc2;
		double kn2 = k / (n * n);
		double realCoef = (kn2 - k * k - 1.0D) * wc2;
		double imagCoef = (1.0D - k) * (Math.sqrt(k) * k / n);
		double wc3 = wc2 * wc;
		double denomCoef = kn2 * wc2;

		for(int i = 0; i < this.bandCount; ++i) {
			double ww = (double)this.frequencies[i] * b0;
			double ww2 = ww * ww;
			double real = ((wc4 + ww2 * ww2) * k + ww2 * realCoef) * k;
			double imaginary = (wc3 * ww + wc * ww2 * ww) * imagCoef;
			double diff = k * wc2 - ww2;
			ar[i] = (float)(Math.log10(Math.sqrt(real * real + imaginary * imaginary) / (diff * diff + ww2 * denomCoef)) * 20.0D);
		}

	}
}
