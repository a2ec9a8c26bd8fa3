/*
 * Compiles two regular expressions for sized WebP URLs when the class is initialized. Any
 * Throwable from compiling is printed, so initialization still completes.
 */
package app.device.util;

import app.device.util.extension.ImageModuleBase;

import java.util.regex.Pattern;

/**
 * webp url pattern
 */
public class WebpUrlPatterns extends ImageModuleBase {
	public static final int FLAG_NONE = 0;

	static {

		// .w720-h1200-q65.webp
		try {
			Pattern.compile(".w[0-9]*-h[0-9]*-q[0-9]*.webp");
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		// .w720-h1200
		try {
			Pattern.compile(".w[0-9]*-h[0-9]");
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

}
