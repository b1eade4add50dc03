/*
 * Marker interface tying downstream message types to the ConfigMarker type.
 */
package app.sentry.api

import app.config.ConfigMarker

interface DownstreamMessage : ConfigMarker
