// Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its obfuscated name: a value shared by lambdas.
package fc;

public class z_2 {
    /** element */
    public Object a;
}
