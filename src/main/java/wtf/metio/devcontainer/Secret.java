/*
 * Immutable value pairing a secret's description with its documentation URL.
 */
package wtf.metio.devcontainer;

public record Secret(String description, String documentationUrl) {
}
