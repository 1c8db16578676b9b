// Stand-in for the Facebook SDK's ModelManager task list under its obfuscated name: b_2 is one model task (its
// use case a, rule URL c and version d), given its model and rule file once they are ready.
package y1;

import java.io.File;

public final class f_2 {
    public static final class b_2 {
        public final String a;
        public final String c;
        public final int d;
        public y1.b_2 model;
        public File ruleFile;

        public b_2(String useCase, String ruleUrl, int version) {
            a = useCase;
            c = ruleUrl;
            d = version;
        }
    }
}
