// Stand-in for the Facebook SDK's ModelManager under its obfuscated name: a() is the folder models and rules are kept in.
package y1;

import java.io.File;

public final class i_2 {
    private i_2() {
    }

    public static File a() {
        File dir = new File(o1.y_2.getApplicationContext().getFilesDir(), "facebook_ml/");
        // Returns the folder even when mkdirs fails, unlike the Facebook SDK, which gives null.
        dir.mkdirs();
        return dir;
    }
}
