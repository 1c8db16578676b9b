// Stand-in for gson-jodatime's Converters.DATE_TIME_TYPE under its obfuscated name: the Type of Joda DateTime.
package u2;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class a_2 {
    public static final Type a = DateTime.class;
}
