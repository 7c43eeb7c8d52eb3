/*
 * Checks SecretBuilder against one shared secret: building it, copying and changing fields,
 * streaming fields in declaration order, and equality of builders. Each expected value is a whole
 * Secret, so the assertions compare records by their components.
 */
package wtf.metio.devcontainer;

import org.junit.jupiter.api.Test;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class SecretBuilderTest {

    /**
     * The static Secret factory must match the record built through the fluent builder in
     * buildsSecret.
     */
    private final Secret secret = SecretBuilder.Secret("API token", "https://example.com/token");

    @Test
    void buildsSecret() {
        final var builder = SecretBuilder.builder().description("API token").documentationUrl("https://example.com/token");
        final var created = builder.create();
        assertEquals(secret, created);
        assertEquals("https://example.com/token", created.documentationUrl());
        // A repeated create gives an equal record, and the description getter still returns the
        // value that was set.
        assertEquals(created, builder.create());
        assertEquals("API token", builder.description());
    }

    @Test
    void derivesChangedSecret() {
        final var copy = SecretBuilder.builder(secret);
        assertEquals(secret, copy.create());
        // Changing the description on the copy leaves the source record untouched, as the next
        // line checks.
        assertEquals(new Secret("Other", "https://example.com/token"), copy.description("Other").create());
        assertEquals("API token", secret.description());
        // Each withX call on this object starts from the original secret, so withDocumentationUrl
        // still expects the description API token.
        final var with = SecretBuilder.from(secret);
        assertEquals(new Secret("Other", "https://example.com/token"), with.withDescription("Other"));
        assertEquals(new Secret("API token", "https://example.com/docs"), with.withDocumentationUrl("https://example.com/docs"));
        assertEquals(new Secret("Key", "https://example.com/token"), with.with(builder -> builder.description("Key")));
    }

    @Test
    void streamsFieldsInOrder() {
        // A null documentationUrl still appears as the second entry with a null value.
        assertEquals(List.<Map.Entry<String, Object>>of(
                new SimpleImmutableEntry<>("description", "API token"),
                new SimpleImmutableEntry<>("documentationUrl", null)),
                SecretBuilder.stream(new Secret("API token", null)).toList());
    }

    @Test
    void builderIsValue() {
        final var one = SecretBuilder.builder(secret);
        final var two = SecretBuilder.builder(secret);
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        // Setting documentationUrl to null is accepted and makes the builder differ from one that
        // still holds the URL.
        assertNotEquals(one, two.documentationUrl(null));
        assertEquals("SecretBuilder[description=API token, documentationUrl=https://example.com/token]", one.toString());
    }

}
