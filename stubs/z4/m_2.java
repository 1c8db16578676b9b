// Stand-in for ExoPlayer's DefaultDataSourceFactory under its obfuscated name.
package z4;

import android.content.Context;

public final class m_2 {
    public final Context context;
    public final String userAgent;

    public m_2(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }
}
