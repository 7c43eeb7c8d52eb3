/*
 * Immutable value holding a mount's type, source and target.
 */
package wtf.metio.devcontainer;

public record MountObject(MountType type, String source, String target) {
}
