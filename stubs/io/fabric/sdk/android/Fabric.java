/*
 * Stand-in for Fabric (io.fabric.sdk.android), the crash-reporting kit loader, which no registry
 * serves and whose service is not rebuilt: with() keeps the kits it is given and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        instance = new Fabric(Arrays.asList(kits));
        return instance;
    }
}
