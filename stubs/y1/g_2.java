// Stand-in for the Facebook SDK's model-ready callback under its obfuscated name: gives the task its model and rule file.
package y1;

import java.io.File;

public final class g_2 implements x1.j_2.a_2 {
    private final f_2.b_2 task;
    private final b_2 model;

    public g_2(f_2.b_2 task, b_2 model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public void c(File ruleFile) {
        task.model = model;
        task.ruleFile = ruleFile;
    }
}
