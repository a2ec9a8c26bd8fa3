package app.device.util.loader.network;

import com.bumptech.glide.load.model.StringLoader;

/**
 * Loads image URLs as streams: Glide's string loader, which hands http(s) URLs to its HTTP fetcher.
 */
public class NetworkStreamLoaderFactory extends StringLoader.StreamFactory {
}
