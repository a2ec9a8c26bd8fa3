/*
 * Value object for fade settings. DEFAULT is built once in the static initializer with size 400,
 * threshold 0.3, alpha 1.0, fadeIn and fadeOut on and mirror off, and the loader reads it for each
 * cross-fade. equals and hashCode cover all six fields. Floats are compared by bit pattern, so
 * 0.0f and -0.0f differ while NaN equals NaN. clone is a shallow field copy.
 */
package app.device.util;

public class RenderOptions implements Cloneable {
	/** 缺省 */
	public static final RenderOptions DEFAULT;
	/** 图像尺寸大小 */
	public static final int	   IMG_SIZE 		    = 400;
	/** 截取阀值 */
	public static final float  PERCENT_CUTOFF 		= 0.3f;
	/** 透明度 */
	public static final float  PERCENT_ALPHA 		= 1.0f;
	public int   size;
	public float threshold;
	public float alpha;
	public boolean fadeIn;
	public boolean fadeOut;
	public boolean mirror;

	static {
		RenderOptions options = new RenderOptions();
		options.size = IMG_SIZE;
		options.threshold = PERCENT_CUTOFF;
		options.alpha = PERCENT_ALPHA;
		options.fadeIn = true;
		options.fadeOut = true;
		options.mirror = false;
		DEFAULT = options;
	}

	/**
	 * fadeIn and fadeOut start on; size, threshold and alpha stay zero.
	 */
	public RenderOptions() {
		this.fadeIn = true;
		this.fadeOut = true;
		this.mirror = false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object o) {
		return
				(o instanceof RenderOptions)
						&& (size == ((RenderOptions) o).size)
						&& (Float.floatToIntBits(threshold) == Float.floatToIntBits(((RenderOptions) o).threshold))
						&& (Float.floatToIntBits(alpha) == Float.floatToIntBits(((RenderOptions) o).alpha))
						&& (fadeIn == ((RenderOptions) o).fadeIn)
						&& (fadeOut == ((RenderOptions) o).fadeOut)
						&& (mirror == ((RenderOptions) o).mirror);
	}

	@Override
	public int hashCode() {
		// For DEFAULT the hash starts at 31 + 400 = 431.
		int result = 31 + size;
		result = result * 31 + Float.floatToIntBits(threshold);
		result = result * 31 + Float.floatToIntBits(alpha);
		result = result * 31 + (fadeIn ? 1 : 0);
		result = result * 31 + (fadeOut ? 1 : 0);
		result = result * 31 + (mirror ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		// For DEFAULT this prints FO[d400af0.3at1.0fntruefdtruefmfalse].
		return "FO[" +
				"d" + size +
				"af" + threshold +
				"at" + alpha +
				"fn" + fadeIn +
				"fd" + fadeOut +
				"fm" + mirror +
				"]";
	}
}
