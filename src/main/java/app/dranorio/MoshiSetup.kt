package app.dranorio

import app.dranorio.adapters.cell.CellArrayCDMAType
import app.dranorio.adapters.cell.CellArrayGSMType
import app.dranorio.adapters.cell.CellArrayLTEType
import app.dranorio.adapters.cell.CellArrayUnknownType
import app.dranorio.adapters.cell.CellArrayWCDMAType

import co.brimevio.plus.dranorio.messages.upstream.AppIsHiddenMessage
import co.brimevio.plus.dranorio.messages.upstream.AppIsHiddenMessageJsonAdapter
import co.brimevio.plus.dranorio.messages.upstream.ApplicationDetailsMessage
import co.brimevio.plus.dranorio.messages.upstream.ApplicationDetailsMessageJsonAdapter
import co.brimevio.plus.dranorio.messages.upstream.CellArray
import co.brimevio.plus.dranorio.messages.upstream.CellArrayCDMA
import co.brimevio.plus.dranorio.messages.upstream.CellArrayGSM
import co.brimevio.plus.dranorio.messages.upstream.CellArrayLTE
import co.brimevio.plus.dranorio.messages.upstream.CellArrayUnknown
import co.brimevio.plus.dranorio.messages.upstream.CellArrayWCDMA
import co.brimevio.plus.dranorio.messages.upstream.ConstantDataMessage
import co.brimevio.plus.dranorio.messages.upstream.ConstantDataMessageJsonAdapter
import co.brimevio.plus.dranorio.messages.upstream.FloatingDataMessage
import co.brimevio.plus.dranorio.messages.upstream.FloatingDataMessageJsonAdapter
import co.brimevio.plus.dranorio.messages.upstream.SSP
import co.brimevio.plus.dranorio.messages.upstream.SSPJsonAdapter
import co.brimevio.plus.dranorio.messages.upstream.VariableDataMessage
import co.brimevio.plus.dranorio.messages.upstream.VariableDataMessageJsonAdapter
import co.brimevio.plus.dranorio.messages.upstream.WifiInfoMessage
import co.brimevio.plus.dranorio.messages.upstream.WifiInfoMessageJsonAdapter
import co.brimevio.plus.utils.moshi.RuntimeJsonAdapterFactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

/**
 * Registers the JSON adapters for dranorio messages on a Moshi.Builder; call it before build().
 */
object MoshiSetup : (Moshi.Builder) -> Unit {
    object MessageAdapterFactory : JsonAdapter.Factory {
        override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
        ): JsonAdapter<*>? {
            // Matches on the exact Class only, so subclasses and parameterized types fall through.
            // Returning null lets Moshi try its other factories. Annotations are ignored.
            return when (type) {
                ApplicationDetailsMessage::class.java -> ApplicationDetailsMessageJsonAdapter(moshi)
                WifiInfoMessage::class.java -> WifiInfoMessageJsonAdapter(moshi)
                ConstantDataMessage::class.java -> ConstantDataMessageJsonAdapter(moshi)
                VariableDataMessage::class.java -> VariableDataMessageJsonAdapter(moshi)
                FloatingDataMessage::class.java -> FloatingDataMessageJsonAdapter(moshi)
                AppIsHiddenMessage::class.java -> AppIsHiddenMessageJsonAdapter(moshi)
                SSP::class.java -> SSPJsonAdapter(moshi)
                else -> null
            }
        }
    }

    override fun invoke(builder: Moshi.Builder) {
        // CellArray is polymorphic: the "cell_array_type" field in the JSON chooses the subtype.
        val cellArrayAdapter = RuntimeJsonAdapterFactory
                .of(CellArray::class.java, "cell_array_type")
                .apply {
                    // The labels "lte", "wcdma", "cdma", "gsm" and "unknown" are written into the
                    // JSON. Renaming one breaks agreement with whatever reads or writes that
                    // field.
                    this.registerSubtype("lte", CellArrayLTE::class.java, CellArrayLTEType)
                    this.registerSubtype("wcdma", CellArrayWCDMA::class.java, CellArrayWCDMAType)
                    this.registerSubtype("cdma", CellArrayCDMA::class.java, CellArrayCDMAType)
                    this.registerSubtype("gsm", CellArrayGSM::class.java, CellArrayGSMType)
                    this.registerSubtype("unknown", CellArrayUnknown::class.java, CellArrayUnknownType)
                }


        // Moshi consults added factories in the order they were added, ahead of its built-in ones.
        // The two added here handle different types.
        builder.add(cellArrayAdapter)
        builder.add(MessageAdapterFactory)
    }
}
