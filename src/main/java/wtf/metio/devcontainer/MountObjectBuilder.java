/*
 * Builds and copies MountObject values made of a MountType, a source string and a target string.
 * builder() starts with all three unset, builder(from) copies an existing object, the chained
 * setters change the state, and create() turns it into a new MountObject. from() wraps an existing
 * object in With, whose methods return copies with one or more values replaced. stream() exposes
 * the three values as name/value entries. None of these paths checks its input, so nulls reach the
 * MountObject constructor as given.
 */
package wtf.metio.devcontainer;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class MountObjectBuilder {

    /**
     * All three fields stay null after builder() until a setter runs, and create() passes them on
     * unchecked.
     */
    private MountType type;
    private String source;
    private String target;

    private MountObjectBuilder() {
    }

    private MountObjectBuilder(final MountType type, final String source, final String target) {
        this.type = type;
        this.source = source;
        this.target = target;
    }

    /**
     * Has the same effect as calling the constructor directly, so a static import reads like
     * constructor syntax.
     */
    public static MountObject MountObject(final MountType type, final String source, final String target) {
        return new MountObject(type, source, target);
    }

    public static MountObjectBuilder builder() {
        return new MountObjectBuilder();
    }

    public static MountObjectBuilder builder(final MountObject from) {
        // Copies the accessor values once, so later setter calls change only this builder and
        // never `from`.
        return new MountObjectBuilder(from.type(), from.source(), from.target());
    }

    /**
     * The wrapper reads `from` on every call, and no With method modifies it.
     */
    public static With from(final MountObject from) {
        return new _FromWith(from);
    }

    /**
     * Yields entries in the fixed order type, source, target, with keys equal to the accessor
     * names. The entries are immutable, so setValue throws UnsupportedOperationException, but the
     * values may be null.
     */
    public static Stream<Map.Entry<String, Object>> stream(final MountObject record) {
        return Stream.of(
                new AbstractMap.SimpleImmutableEntry<>("type", record.type()),
                new AbstractMap.SimpleImmutableEntry<>("source", record.source()),
                new AbstractMap.SimpleImmutableEntry<>("target", record.target())
        );
    }

    /**
     * Each call builds a new object from the current state, so the builder can keep being changed
     * and reused afterwards.
     */
    public MountObject create() {
        return new MountObject(type, source, target);
    }

    @Override
    public String toString() {
        return "MountObjectBuilder[type=" + type + ", source=" + source + ", target=" + target + "]";
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, source, target);
    }

    @Override
    public boolean equals(final Object o) {
        // Compares the builder state field by field with Objects.equals, so two fresh builders are
        // equal. A MountObject holding the same values is not equal, because it is not a
        // MountObjectBuilder.
        return this == o || o instanceof MountObjectBuilder r && (Objects.equals(type, r.type) && Objects.equals(source, r.source) && Objects.equals(target, r.target));
    }

    /**
     * Setters return this so calls can be chained before create().
     */
    public MountObjectBuilder type(final MountType type) {
        this.type = type;
        return this;
    }

    public MountType type() {
        return type;
    }

    public MountObjectBuilder source(final String source) {
        this.source = source;
        return this;
    }

    public String source() {
        return source;
    }

    public MountObjectBuilder target(final String target) {
        this.target = target;
        return this;
    }

    public String target() {
        return target;
    }

    public interface With {
        MountType type();

        String source();

        String target();

        /**
         * Starts a new mutable builder seeded from the three accessors.
         */
        default MountObjectBuilder with() {
            return new MountObjectBuilder(type(), source(), target());
        }

        /**
         * The consumer edits that copy, and the result is built after the consumer returns. For
         * example, from(m).with(b -> b.target("/x")) keeps m's type and source and replaces only
         * the target.
         */
        default MountObject with(final Consumer<MountObjectBuilder> consumer) {
            final var builder = this.with();
            consumer.accept(builder);
            return builder.create();
        }

        /**
         * Replaces one value by calling the constructor directly, with no builder in between.
         */
        default MountObject withType(final MountType type) {
            return new MountObject(type, this.source(), this.target());
        }

        default MountObject withSource(final String source) {
            return new MountObject(this.type(), source, this.target());
        }

        default MountObject withTarget(final String target) {
            return new MountObject(this.type(), this.source(), target);
        }
    }

    /**
     * Adapts a MountObject to With by forwarding each accessor to the wrapped object.
     */
    private static final class _FromWith implements With {

        private final MountObject from;

        private _FromWith(final MountObject from) {
            this.from = from;
        }

        @Override
        public MountType type() {
            return from.type();
        }

        @Override
        public String source() {
            return from.source();
        }

        @Override
        public String target() {
            return from.target();
        }

    }

}
