/*
 * Builds a bind mount and a secret with their builders, then derives a volume mount and a renamed
 * secret from them. It prints every field of all four records as name=value lines. The source
 * string is passed through as written; nothing here substitutes the placeholder.
 */
import wtf.metio.devcontainer.MountObject;
import wtf.metio.devcontainer.MountObjectBuilder;
import wtf.metio.devcontainer.MountType;
import wtf.metio.devcontainer.Secret;
import wtf.metio.devcontainer.SecretBuilder;

import java.util.stream.Stream;

public class Example {

    public static void main(final String[] args) {
        final MountObject mount = MountObjectBuilder.builder()
                .type(MountType.bind)
                .source("${localWorkspaceFolder}")
                .target("/workspace")
                .create();
        // withType returns a new record that differs only in type, so cache keeps mount's source
        // and target.
        final MountObject cache = MountObjectBuilder.from(mount).withType(MountType.volume);
        final Secret secret = SecretBuilder.builder()
                .description("Token for the package registry")
                .documentationUrl("https://example.com/docs/token")
                .create();
        final Secret renamed = SecretBuilder.from(secret).with(builder -> builder.description("Deploy token"));

        // Each stream call gives one stream of name/value entries per record, and flatMap joins
        // the four. The first lines printed are type=bind, source=${localWorkspaceFolder} and
        // target=/workspace.
        Stream.of(MountObjectBuilder.stream(mount), MountObjectBuilder.stream(cache),
                        SecretBuilder.stream(secret), SecretBuilder.stream(renamed))
                .flatMap(fields -> fields)
                .forEach(entry -> System.out.println(entry.getKey() + "=" + entry.getValue()));
    }

}
