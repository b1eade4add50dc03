/*
 * Holds a single PostOffice and exposes it as a read-only property.
 */
package app.core

import app.messaging.upstream.PostOffice

class PostOfficeHolder(val postOffice: PostOffice)
