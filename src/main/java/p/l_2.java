package p;

import java.util.Map;
import java.util.HashMap;

/** The app's process-wide store of named maps (b.a), e.g. "HEADERS": the headers that go with the app's requests. */
public final class l_2 {
    /**
     * Created eagerly, so b() always returns this same instance.
     */
    private static final l_2 INSTANCE = new l_2();

    public final State b = new State();

    public static l_2 b() {
        return INSTANCE;
    }

    public static final class State {
        public final Maps a = new Maps();
    }

    public static final class Maps {
        private final Map<String, Map<String, String>> maps = new HashMap<>();

        /** The map under name, made empty on first use. */
        public Map<String, String> e(String name) {
            // Later calls with the same name return the same map, so what is written to it stays.
            return maps.computeIfAbsent(name, n -> new HashMap<>());
        }
    }
}
