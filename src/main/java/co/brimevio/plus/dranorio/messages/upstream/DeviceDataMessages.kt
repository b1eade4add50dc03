package co.brimevio.plus.dranorio.messages.upstream

import app.util.WifiAccessPoint
import co.brimevio.plus.messages.common.ApplicationDetail
import co.brimevio.plus.utils.moshi.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi

// The device-data messages whose adapters MoshiSetup registers. Nothing in the SDK collects or
// sends them: each holds only what the SDK's own types for it give (PackageUtils, WifiAccessPoint).

class ApplicationDetailsMessage(val applications: List<ApplicationDetail>)

class WifiInfoMessage(val wifis: List<WifiAccessPoint>)

class ConstantDataMessage(val data: Map<String, Any>)

class VariableDataMessage(val data: Map<String, Any>)

class FloatingDataMessage(val data: Map<String, Any>)

class AppIsHiddenMessage(val hidden: Boolean)

class SSP(val data: Map<String, Any>)

/** A cell of the radio network; the JSON's "cell_array_type" names its kind (MoshiSetup). */
abstract class CellArray

class CellArrayLTE : CellArray()

class CellArrayWCDMA : CellArray()

class CellArrayCDMA : CellArray()

class CellArrayGSM : CellArray()

class CellArrayUnknown : CellArray()

class ApplicationDetailsMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ApplicationDetailsMessage>(moshi, ApplicationDetailsMessage::class.java)

class WifiInfoMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<WifiInfoMessage>(moshi, WifiInfoMessage::class.java)

class ConstantDataMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ConstantDataMessage>(moshi, ConstantDataMessage::class.java)

class VariableDataMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<VariableDataMessage>(moshi, VariableDataMessage::class.java)

class FloatingDataMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<FloatingDataMessage>(moshi, FloatingDataMessage::class.java)

class AppIsHiddenMessageJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<AppIsHiddenMessage>(moshi, AppIsHiddenMessage::class.java)

class SSPJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<SSP>(moshi, SSP::class.java)
