package dormerix.system;

import java.io.InputStream;

public final class ResourceLoader {

    /**
     * The resource's stream, or null when there is no such resource.
     */
    public static InputStream open(String path) {
        // A path starting with '/' resolves from the root of the JAR.
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
