/*
 * Gson writes these fields under the names in their SerializedName annotations. There are only
 * setters, so each value is set by the caller before the request is serialized.
 */
package com.belrito.base.model.translate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import translation.WeglotWord;

/** Body of a Weglot translate request: the languages, the requesting app and the words. */
public class WeglotRequest {
    @SerializedName("l_from")
    private String sourceLanguage;
    @SerializedName("l_to")
    private String targetLanguage;
    /**
     * The package name is sent under the key request_url.
     */
    @SerializedName("request_url")
    private String packageName;
    @SerializedName("words")
    private List<WeglotWord> words;

    public void setSourceLanguage(String sourceLanguage) { this.sourceLanguage = sourceLanguage; }
    public void setTargetLanguage(String targetLanguage) { this.targetLanguage = targetLanguage; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setWords(List<WeglotWord> words) { this.words = words; }
}
