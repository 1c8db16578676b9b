package jodatypes;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/** The Joda types Gson gets converters for. */
public final class JodaTypes {
    /**
     * DateTime is not generic, so the plain class serves as the Type.
     */
    public static final Type DATE_TIME_TYPE = DateTime.class;

    private JodaTypes() {
    }
}
