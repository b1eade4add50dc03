/*
 * Fetches one device location as an RxJava Maybe through Google Play services' fused location
 * client. getLocation first asks isLastLocationAvailable; if true it reads the cached fix with
 * getLastKnownLocation, and if that comes back empty it calls requestLocationUpdates and waits on
 * locationResponseRelay, which onLocationResult feeds because this class is itself the registered
 * LocationCallback. Small listener classes bridge the client's task success and failure callbacks
 * into the Rx emitters. getLocation, isLastLocationAvailable and getLastKnownLocation are gated on
 * a location permission plus appManifest.logsEnabled, and otherwise resolve empty or false without
 * touching the client.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import app.config.SchedulerProvider
import app.core.ManifestSettings
import app.util.log.Logger
import com.jakewharton.rxrelay2.PublishRelay
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class GeoUtils(private val context: Context, private val fusedLocationProviderClient: FusedLocationProviderClient, private val appManifest: ManifestSettings) : LocationCallback() {
    /**
     * Shared by every getLocation call; as a PublishRelay it keeps no value, so only subscribers
     * already waiting see a location.
     */
    private var locationResponseRelay = PublishRelay.create<Location>()

    @SuppressLint("MissingPermission")
    fun getLocation(timeout: TimeSpan): Maybe<Location> {
        // With neither location permission, or with logsEnabled false, no chain is built and the
        // caller gets an immediately empty Maybe.
        return if (hasLocationPermissions() && appManifest.logsEnabled) {
            // Prefers the cached last location. The whole chain is cut at timeout.inMillis
            // (negatives clamped to 0), and timeouts or errors complete empty after logging.
            isLastLocationAvailable()
                    .subscribeOn(SchedulerProvider.cpuThread)
                    .observeOn(SchedulerProvider.cpuThread)
                    .flatMapMaybe { if (it) getLastKnownLocation() else Maybe.empty() }
                    .switchIfEmpty(Maybe.defer<Location> {
                        // Deferred so a fresh request is made only after the cached path came out
                        // empty, and again on each such subscription. For example, with a 5000 ms
                        // timeout and no cached fix, an update must arrive within that window or
                        // the result completes empty.
                        requestLocationUpdates(timeout)
                        // Subscribed right after the request is registered; updates come later on
                        // the main looper, and firstElement takes one location and then
                        // unsubscribes.
                        locationResponseRelay.firstElement()
                    })
                    .timeout(Maybe.timer(timeout.inMillis.coerceAtLeast(0), TimeUnit.MILLISECONDS, SchedulerProvider.cpuThread), Maybe.empty()).doOnError(LocationErrorLogger).onErrorComplete()
        } else {
            Logger.debug("Location", "Location collection is either disabled or denied. Ignoring...")
            Maybe.empty()
        }
    }

    /**
     * Either coarse or fine permission is enough.
     */
    fun hasLocationPermissions(): Boolean {
        return (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    @SuppressLint("MissingPermission")
    fun isLastLocationAvailable(): Single<Boolean> {
        return if (hasLocationPermissions() && appManifest.logsEnabled) {
            Single.create { emitter ->
                fusedLocationProviderClient.locationAvailability
                        .addOnSuccessListener(LocationAvailabilitySuccessListener(emitter))
                        .addOnFailureListener(LocationAvailabilityFailureListener(emitter))
            }
        } else {
            Logger.debug("Location", "Location collection is either disabled or denied. Ignoring...")
            Single.just(false)
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(timeout: TimeSpan) {
        Logger.debug("Location", "Requesting location update")
        // Asks for one update at most, expiring after timeout.inMillis, so the request ends on its
        // own.
        val locationRequest = LocationRequest.create().setInterval(10000L).setFastestInterval(2000L).setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setNumUpdates(1).setExpirationDuration(timeout.inMillis)
        // Results arrive through onLocationResult on the main thread and are forwarded to
        // locationResponseRelay.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, this, Looper.getMainLooper())
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(): Maybe<Location> {
        return if (hasLocationPermissions() && appManifest.logsEnabled) {
            Maybe.create { emitter ->
                fusedLocationProviderClient.lastLocation
                        .addOnSuccessListener(LastLocationSuccessListener(emitter))
                        .addOnFailureListener(LastLocationFailureListener(emitter))
            }
        } else {
            Logger.debug("Location", "Location collection is either disabled or denied. Ignoring...")
            Maybe.empty()
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        runGuarded {
            locationResult?.lastLocation?.let {
                Logger.info("Location", "New location received ${System.currentTimeMillis()}", "Lat" to it.latitude, "Long" to it.longitude)
                // If no getLocation call is waiting on the relay, this location is dropped.
                locationResponseRelay.accept(it)
            }
        }
    }
}
