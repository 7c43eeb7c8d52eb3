/*
 * Checks MountObjectBuilder against one shared bind mount from /src to /workspace. The tests cover
 * building from scratch, copying a record and changing fields, streaming fields as name/value
 * entries, and equality of builders. Expected results are whole records, so each assertion relies
 * on record equality.
 */
package wtf.metio.devcontainer;

import org.junit.jupiter.api.Test;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class MountObjectBuilderTest {

    /**
     * The static MountObject factory must give a record equal to one built step by step, as
     * buildsMount checks.
     */
    private final MountObject mount = MountObjectBuilder.MountObject(MountType.bind, "/src", "/workspace");

    @Test
    void buildsMount() {
        final var builder = MountObjectBuilder.builder().type(MountType.bind).source("/src").target("/workspace");
        final var created = builder.create();
        assertEquals(mount, created);
        assertEquals("/workspace", created.target());
        // Calling create a second time gives an equal record, so the builder stays usable after
        // building and still reports its fields.
        assertEquals(created, builder.create());
        assertEquals("/src", builder.source());
    }

    @Test
    void derivesChangedMount() {
        final var copy = MountObjectBuilder.builder(mount);
        assertEquals(mount, copy.create());
        // Changing source on the copy alters only that field; the next line confirms the original
        // still holds /src.
        assertEquals(new MountObject(MountType.bind, "/other", "/workspace"), copy.source("/other").create());
        assertEquals("/src", mount.source());
        // Each withX call on this object starts from the original values, not from the previous
        // call's result. For example, withSource after withType still expects type bind.
        final var with = MountObjectBuilder.from(mount);
        assertEquals(new MountObject(MountType.volume, "/src", "/workspace"), with.withType(MountType.volume));
        assertEquals(new MountObject(MountType.bind, "/other", "/workspace"), with.withSource("/other"));
        assertEquals(new MountObject(MountType.bind, "/src", "/other"), with.withTarget("/other"));
        // with hands a builder seeded from mount to the function, so several fields change in one
        // call.
        assertEquals(new MountObject(MountType.volume, "/src", "/data"),
                with.with(builder -> builder.type(MountType.volume).target("/data")));
    }

    @Test
    void streamsFieldsInOrder() {
        // A null target still yields an entry whose value is null instead of being skipped.
        final var entries = MountObjectBuilder.stream(new MountObject(MountType.volume, "cache", null)).toList();
        assertEquals(List.<Map.Entry<String, Object>>of(
                new SimpleImmutableEntry<>("type", MountType.volume),
                new SimpleImmutableEntry<>("source", "cache"),
                new SimpleImmutableEntry<>("target", null)), entries);
        // Entry values keep their own type: here the MountType constant itself, not its name as a
        // string.
        assertEquals("volume", ((MountType) entries.get(0).getValue()).name());
    }

    @Test
    void builderIsValue() {
        // Two builders seeded from the same record must be equal and have equal hash codes.
        final var one = MountObjectBuilder.builder(mount);
        final var two = MountObjectBuilder.builder(mount);
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        assertNotEquals(one, two.target("/other"));
        // toString uses the record style, listing name=value pairs in component order.
        assertEquals("MountObjectBuilder[type=bind, source=/src, target=/workspace]", one.toString());
    }

}
