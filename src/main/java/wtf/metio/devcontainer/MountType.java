/*
 * Names the two kinds of mount a MountObject can hold: bind and volume.
 */
package wtf.metio.devcontainer;

public enum MountType {

    bind,

    volume

}
