package co.brimevio.plus.analytics

/** An analytics step failed; [data] names the values it concerned. */
class AnalyticsException(message: String, vararg val data: Pair<String, Any?>) : Exception(message)
