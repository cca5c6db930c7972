/*
 * Holds a line name, a numeric id and a list of CompetingStyle entries, which Gson reads from
 * either the competing_ prefixed keys or the plain line_ and favorite_styles keys. Sorting works
 * as in Brand: setPinyin() derives pinyin and an uppercase first letter from the trimmed line
 * name, using # for anything outside A-Z. compareTo then ranks # items last and compares pinyin,
 * ignoring case.
 */
package com.jd.osgj.entity;

import com.google.gson.annotations.SerializedName;
import com.jd.osgj.entity.response.CompetingStyle;
import com.jd.osgj.util.PinyinUtil;

import java.util.List;

public class CompetingLineAndStyle implements Comparable<CompetingLineAndStyle> {
    @SerializedName(value = "competing_line_name", alternate = "line_name")
    private String competing_line_name;
    /**
     * This is a primitive int, so when the JSON has neither key the field stays 0 rather than
     * null.
     */
    @SerializedName(value = "competing_line_num_id", alternate = "line_num_id")
    private int competing_line_num_id;
    @SerializedName(value = "competing_styles", alternate = "favorite_styles")
    private List<CompetingStyle> competing_styles;
    /**
     * Starts false and is changed only through setOpen.
     */
    private boolean isOpen = false;

    public boolean isSelector = false;

    private String firstLetter;

    private String pinyin;

    /**
     * When exactly one of the two items has firstLetter #, the result is 1 or -1, so that item
     * goes last. Otherwise pinyin decides, so "audi" against "Benz" is negative whatever the case.
     * Call setPinyin() on both items first, or firstLetter is null and equals throws.
     */
    @Override
    public int compareTo(CompetingLineAndStyle another) {
        if (firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && another.getFirstLetter().equals("#")){
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getCompeting_line_num_id() {
        return competing_line_num_id;
    }

    public void setCompeting_line_num_id(int competing_line_num_id) {
        this.competing_line_num_id = competing_line_num_id;
    }

    public String getCompeting_line_name() {
        return competing_line_name;
    }

    public void setCompeting_line_name(String competing_line_name) {
        this.competing_line_name = competing_line_name;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Needs a non-null competing_line_name, and the pinyin must not be empty, or the substring
     * below throws.
     */
    public void setPinyin() {
        this.pinyin = PinyinUtil.ccs2Pinyin(competing_line_name.trim());
        // Keeps only the first character, upper-cased. Pinyin "baoma" gives "B", while one that
        // starts with a digit gives "1", which the check below replaces with #.
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    public List<CompetingStyle> getCompeting_styles() {
        return competing_styles;
    }

    public void setCompeting_styles(List<CompetingStyle> competing_styles) {
        this.competing_styles = competing_styles;
    }
}
