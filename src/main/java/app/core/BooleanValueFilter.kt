package app.core

object BooleanValueFilter : j.c.y.f_2<Any> {
    /**
     * Passes the value through as-is. A non-Boolean argument throws ClassCastException.
     */
    override fun a(obj: Any): Boolean {
        return obj as Boolean
    }

}
