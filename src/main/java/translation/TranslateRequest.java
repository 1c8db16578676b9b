package translation;

import java.util.List;

/** Body of a LangShop translate request: languages, whether to detect the source, and the texts. */
public class TranslateRequest {
    private String sourceLanguage;
    private String targetLanguage;
    private boolean detectLanguage;
    private List<TranslateEntry> entries;

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    /**
     * Only the flag is set here; the source language is sent as given alongside it.
     */
    public void setDetectLanguage(boolean detectLanguage) {
        this.detectLanguage = detectLanguage;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show in the request.
     */
    public void setEntries(List<TranslateEntry> entries) {
        this.entries = entries;
    }

    /** One text to translate, with the original kept beside it. */
    public static class TranslateEntry {
        private String text;
        private String original;

        public void setText(String text) {
            this.text = text;
        }

        public void setOriginal(String original) {
            this.original = original;
        }
    }
}
