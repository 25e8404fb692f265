// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric SDK 1.4.x): the base type of the kits that
// Fabric.with(...) takes. The project only builds kits and passes them on, so it carries no members.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
