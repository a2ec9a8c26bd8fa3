package app.device.util.loader.content;

import android.content.ContentResolver;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.bumptech.glide.load.model.UriLoader;

import java.io.InputStream;

/**
 * Loads content, file and resource URIs given as strings through the content resolver (Glide's
 * UriLoader); other strings are left to the next loader.
 */
public class ContentStreamLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    private final UriLoader.StreamFactory uriFactory;

    public ContentStreamLoaderFactory(ContentResolver contentResolver) {
        uriFactory = new UriLoader.StreamFactory(contentResolver);
    }

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // StringLoader parses the string into a Uri and hands it to the UriLoader. Schemes the
        // UriLoader does not handle are left to other loaders.
        return new StringLoader<>(uriFactory.build(multiFactory));
    }

    @Override
    public void teardown() {
    }
}
