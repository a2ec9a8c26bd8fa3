/*
 * Builds the content URI that UpdateChecker queries for package update rows, from a Base64-decoded
 * authority and the update_info path.
 */
package app.update.dialog;

import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Base64;

public final class UpdateProvider {
    public static final String AUTHORITY = new String(Base64.decode("Y29tLmNvbG9yb3Muc2F1LmRi".getBytes(), 0));

    public static final class UpdateInfoUri
            implements BaseColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "update_info");
    }
}
