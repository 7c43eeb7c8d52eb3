/*
 * Builds and copies Secret values made of a description and a documentationUrl string. builder()
 * starts with both unset, builder(from) copies an existing Secret, chained setters change the
 * state, and create() builds a new Secret from it. from() wraps a Secret in With, which returns
 * changed copies and never alters the original. stream() lists the two values as name/value pairs.
 */
package wtf.metio.devcontainer;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class SecretBuilder {

    /**
     * Both fields are null until set, and create() passes them to the constructor unchecked.
     */
    private String description;
    private String documentationUrl;

    private SecretBuilder() {
    }

    private SecretBuilder(final String description, final String documentationUrl) {
        this.description = description;
        this.documentationUrl = documentationUrl;
    }

    /**
     * Same effect as the constructor; the name lets a static import read like constructor syntax.
     */
    public static Secret Secret(final String description, final String documentationUrl) {
        return new Secret(description, documentationUrl);
    }

    public static SecretBuilder builder() {
        return new SecretBuilder();
    }

    public static SecretBuilder builder(final Secret from) {
        // Copies the values once, so the builder and `from` change independently afterwards.
        return new SecretBuilder(from.description(), from.documentationUrl());
    }

    public static With from(final Secret from) {
        return new _FromWith(from);
    }

    /**
     * Entries come in the order description, then documentationUrl. They are immutable but may
     * hold null values.
     */
    public static Stream<Map.Entry<String, Object>> stream(final Secret record) {
        return Stream.of(
                new AbstractMap.SimpleImmutableEntry<>("description", record.description()),
                new AbstractMap.SimpleImmutableEntry<>("documentationUrl", record.documentationUrl())
        );
    }

    /**
     * Each call returns a new Secret, so the builder can still be changed afterwards.
     */
    public Secret create() {
        return new Secret(description, documentationUrl);
    }

    @Override
    public String toString() {
        return "SecretBuilder[description=" + description + ", documentationUrl=" + documentationUrl + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(description, documentationUrl);
    }

    @Override
    public boolean equals(final Object o) {
        // Equality covers only the builder's own two fields, so a Secret with the same values is
        // not equal to it.
        return this == o || o instanceof SecretBuilder r && (Objects.equals(description, r.description) && Objects.equals(documentationUrl, r.documentationUrl));
    }

    public SecretBuilder description(final String description) {
        this.description = description;
        return this;
    }

    public String description() {
        return description;
    }

    public SecretBuilder documentationUrl(final String documentationUrl) {
        this.documentationUrl = documentationUrl;
        return this;
    }

    public String documentationUrl() {
        return documentationUrl;
    }

    public interface With {
        String description();

        String documentationUrl();

        /**
         * Returns a new mutable builder filled from the accessors.
         */
        default SecretBuilder with() {
            return new SecretBuilder(description(), documentationUrl());
        }

        /**
         * Builds the result after the consumer has edited the copy. For example, with(b ->
         * b.description("d")) keeps the documentationUrl.
         */
        default Secret with(final Consumer<SecretBuilder> consumer) {
            final var builder = this.with();
            consumer.accept(builder);
            return builder.create();
        }

        /**
         * Replaces one value through the constructor, without using a builder.
         */
        default Secret withDescription(final String description) {
            return new Secret(description, this.documentationUrl());
        }

        default Secret withDocumentationUrl(final String documentationUrl) {
            return new Secret(this.description(), documentationUrl);
        }
    }

    /**
     * Forwards both accessors to the wrapped Secret.
     */
    private static final class _FromWith implements With {

        private final Secret from;

        private _FromWith(final Secret from) {
            this.from = from;
        }

        @Override
        public String description() {
            return from.description();
        }

        @Override
        public String documentationUrl() {
            return from.documentationUrl();
        }

    }

}
