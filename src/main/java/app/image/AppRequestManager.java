/*
 * A Glide RequestManager whose as() returns TypedRequestBuilder and whose setRequestOptions stores
 * only AppRequestOptions. The other as* methods, downloadOnly and the load overloads go through
 * the superclass or asDrawable, which build their builders via as(), and cast the result to
 * TypedRequestBuilder.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode manager, Context context) {
        super(glide, lifecycle, manager, context);
    }

    public RequestBuilder as(Class resourceClass) {
        // Every builder this manager creates starts here, which is what lets the casts in the
        // other methods succeed.
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder asBitmap() {
        return (TypedRequestBuilder) super.asBitmap();
    }

    public RequestBuilder asDrawable() {
        return (TypedRequestBuilder) super.asDrawable();
    }

    public RequestBuilder asFile() {
        return (TypedRequestBuilder) super.asFile();
    }

    public RequestBuilder asGif() {
        return (TypedRequestBuilder) super.asGif();
    }

    public RequestBuilder downloadOnly() {
        return (TypedRequestBuilder) super.downloadOnly();
    }

    public RequestBuilder load(Drawable drawable) {
        return (TypedRequestBuilder) asDrawable().load(drawable);
    }

    public RequestBuilder load(Integer id) {
        return (TypedRequestBuilder) asDrawable().load(id);
    }

    public void setRequestOptions(RequestOptions other) {
        if(other instanceof AppRequestOptions) {
            super.setRequestOptions(other);
            return;
        } else {
            // A plain RequestOptions is merged into a fresh AppRequestOptions, so the stored
            // options are always of that class.
            super.setRequestOptions(new AppRequestOptions().applyOptions(other));
            return;
        }
    }
}
