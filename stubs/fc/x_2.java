// Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its obfuscated name: a boolean shared by lambdas.
package fc;

public class x_2 {
    /** element */
    public boolean a;
}
