/*
 * Resolves string resources by name at runtime within the package that owns
 * StringIds.packageMarker, returning null when no string with that name exists.
 */
package gms;

import android.content.Context;
import android.content.res.Resources;

import resources.StringIds;

public class StringResolver {
    private final String packageName;
    private final Resources resources;

    public StringResolver(Context context) {
        ContextChecks.checkNotNull(context);
        final Resources resources = context.getResources();
        this.resources = resources;
        // Taking the package from a known resource ID points lookups at the package that actually
        // holds these resources.
        this.packageName = resources.getResourcePackageName(StringIds.packageMarker);
    }

    public String getStringByName(String name) {
        final int identifier = this.resources.getIdentifier(name, "string", this.packageName);
        // getIdentifier returns 0 when no matching resource exists.
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
