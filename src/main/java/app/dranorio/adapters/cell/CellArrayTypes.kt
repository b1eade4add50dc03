/*
 * Gives each cell array subtype a function that takes a Moshi instance and returns a reflective
 * JSON adapter for that class. Each object is a stateless singleton, so it can be passed wherever
 * a (Moshi) -> JsonAdapter factory is expected.
 */
package app.dranorio.adapters.cell

import co.brimevio.plus.dranorio.messages.upstream.CellArrayCDMA
import co.brimevio.plus.dranorio.messages.upstream.CellArrayGSM
import co.brimevio.plus.dranorio.messages.upstream.CellArrayLTE
import co.brimevio.plus.dranorio.messages.upstream.CellArrayUnknown
import co.brimevio.plus.dranorio.messages.upstream.CellArrayWCDMA
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// The adapters of the CellArray subtypes that MoshiSetup registers under their labels.

object CellArrayLTEType : (Moshi) -> JsonAdapter<CellArrayLTE> {
    /**
     * Builds a new adapter on each invoke over the Moshi it is given. Nothing is cached between
     * calls, so a caller that wants reuse must keep the result.
     */
    override fun invoke(moshi: Moshi): JsonAdapter<CellArrayLTE> = ReflectiveJsonAdapter(moshi, CellArrayLTE::class.java)
}

object CellArrayWCDMAType : (Moshi) -> JsonAdapter<CellArrayWCDMA> {
    override fun invoke(moshi: Moshi): JsonAdapter<CellArrayWCDMA> = ReflectiveJsonAdapter(moshi, CellArrayWCDMA::class.java)
}

object CellArrayCDMAType : (Moshi) -> JsonAdapter<CellArrayCDMA> {
    override fun invoke(moshi: Moshi): JsonAdapter<CellArrayCDMA> = ReflectiveJsonAdapter(moshi, CellArrayCDMA::class.java)
}

object CellArrayGSMType : (Moshi) -> JsonAdapter<CellArrayGSM> {
    override fun invoke(moshi: Moshi): JsonAdapter<CellArrayGSM> = ReflectiveJsonAdapter(moshi, CellArrayGSM::class.java)
}

object CellArrayUnknownType : (Moshi) -> JsonAdapter<CellArrayUnknown> {
    override fun invoke(moshi: Moshi): JsonAdapter<CellArrayUnknown> = ReflectiveJsonAdapter(moshi, CellArrayUnknown::class.java)
}
