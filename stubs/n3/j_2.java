// Stand-in for ExoPlayer's ExoPlayer.Builder under its obfuscated name (r = build already called).
package n3;

import android.content.Context;

public final class j_2 {
    public final Context context;
    public boolean r;

    public j_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
