/*
 * Looks up string resources by name at run time, inside the resource package of the given context.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;

import com.ixtafen.ads.R;

public final class StringResolver {
    public final String packageName;
    public final Resources resources;

    public StringResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.resources = context.getResources();
        // The package name is taken from a known string resource, so lookups search the package
        // that owns R.string.dummy_string.
        this.packageName = this.resources.getResourcePackageName(R.string.dummy_string);
    }

    public final String getStringByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // getIdentifier returns 0 for an unknown name, so for example "no_such_key" gives an empty
        // string instead of throwing.
        int id = this.resources.getIdentifier(name, "string", this.packageName);
        String result;
        if (id == 0) {
            result = "";
        } else {
            result = this.resources.getString(id);
            Intrinsics.checkNotNullExpressionValue(result, "resources.getString(id)");
        }

        return result;
    }
}
