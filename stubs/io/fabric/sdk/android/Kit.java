/*
 * Stand-in for Fabric's Kit (io.fabric.sdk.android), not served by any registry: what Fabric.with
 * takes.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
