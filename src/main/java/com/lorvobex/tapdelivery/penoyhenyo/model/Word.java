/*
 * Holds one row read from the word table, with every field as a String and nothing checked or
 * converted here; DatabaseHelperTest expects an unused word's flag to read as the string "0".
 */
package com.lorvobex.tapdelivery.penoyhenyo.model;

/**
 * One row of the word table: its category, the word itself and its used flag.
 */
public class Word {
    private String category;
    private String word;
    private String usedflag;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUsedflag() {
        return usedflag;
    }

    public void setUsedflag(String usedflag) {
        this.usedflag = usedflag;
    }
}
