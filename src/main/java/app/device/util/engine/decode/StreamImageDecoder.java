/*
 * Wraps Glide's BitmapDrawableDecoder so image streams come out as DecodedImage resources. Both
 * the check whether a stream can be read and the decode itself go to the wrapped decoder, and only
 * its result is rewrapped.
 */
package app.device.util.engine.decode;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import app.device.util.model.DecodedImage;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image stream into a DecodedImage through Glide's bitmap drawable decoder.
 */
public class StreamImageDecoder implements ResourceDecoder<InputStream, DecodedImage> {
    /**
     * Built once from the caller's bitmap decoder, so both methods below share it.
     */
    private final BitmapDrawableDecoder<InputStream> decoder;

    public StreamImageDecoder(Context context, StreamBitmapDecoder bitmapDecoder) {
        decoder = new BitmapDrawableDecoder<>(context, bitmapDecoder);
    }

    @Override
    public boolean handles(InputStream source, Options options) throws IOException {
        return decoder.handles(source, options);
    }

    @Override
    public Resource<DecodedImage> decode(InputStream source, int width, int height, Options options) throws IOException {
        Resource<BitmapDrawable> drawable = decoder.decode(source, width, height, options);
        // A null from the wrapped decoder passes through as null. Otherwise the drawable is taken
        // out and held in a new SimpleResource.
        return drawable == null ? null : new SimpleResource<>(new DecodedImage(drawable.get()));
    }
}
