/*
 * Stand-in for MDToast (com.valdesekamdem.library.mdtoast), a styled toast that no registry
 * serves; written from this app's calls. The app inflates the toast's view itself (the
 * custom_toast_* resources, R generated in this package) and shows it through this Toast.
 */
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast extends Toast {

    public static int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public MDToast(Context context) {
        super(context);
    }
}
