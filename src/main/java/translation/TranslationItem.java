package translation;

/**
 * One text to translate: where it belongs (group, kind, index, position, subPosition), its
 * source text and, once the response is applied, its translation.
 */
public class TranslationItem {
    public int index;
    public int position;
    public int subPosition;
    public String kind;
    public String group;
    public String source;
    /**
     * Null until the response is applied.
     */
    public String translation;
}
