/*
 * Adapts a Kotlin lambda to View.OnClickListener and ignores the clicked view.
 */
package app.ui.click

import android.view.View

class ButtonClickListener(val buttonOnClick : () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        buttonOnClick()
    }
}
