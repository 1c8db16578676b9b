package translation;

import com.google.gson.annotations.SerializedName;

/** One word entry of a Weglot translate request: the text and its Weglot word type. */
public class WeglotWord {
    /**
     * Gson writes and reads these under "t" and "w", so renaming the fields does not change the
     * JSON.
     */
    @SerializedName("t")
    public int type;
    @SerializedName("w")
    public String text;
}
