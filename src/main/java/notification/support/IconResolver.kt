/*
 * Finds a drawable resource id by name, retrying with a prefixed, normalized name.
 */
package notification.support

import android.content.Context

object IconResolver {

    @JvmStatic
    fun getIconResourceId(context: Context, iconName: String?): Int {
        // Null, empty or blank names yield 0, the same value getIdentifier returns for a missing
        // resource.
        if (iconName.isNullOrEmpty() || iconName.isBlank()) return 0

        val iconId =  context.resources.getIdentifier(
                iconName, "drawable", context.packageName)

        // Try again with "brimevio_ic_" if not found
        return if (iconId > 0)
            iconId
        else {
            // Hyphens and spaces become underscores, so "a-b c" is retried as the prefix plus
            // "a_b_c"; 0 if still missing.
            context.resources.getIdentifier(
                    "brimevio_ic_" + iconName.replace(Regex("[- ]"), "_"),
                    "drawable", context.packageName)
        }
    }
}
