/*
 * Holds a brand that Gson reads from JSON under either the plain or the competing_ prefixed key
 * for name and id, and sorts brands by pinyin. setPinyin() must run first: it turns the trimmed
 * name into pinyin through PinyinUtil and keeps an uppercase first letter, or # for anything
 * outside A-Z. compareTo then puts # entries last and orders the rest by pinyin, ignoring case.
 */
package com.jd.osgj.entity;

import com.google.gson.annotations.SerializedName;
import com.jd.osgj.util.PinyinUtil;

public class Brand implements Comparable<Brand> {
    @SerializedName(value = "brand_name", alternate = "competing_brand_name")
    private String brand_name;
    @SerializedName(value = "brand_num_id", alternate = "competing_brand_num_id")
    private Long brand_num_id;
    private String firstLetter;

    public Boolean isSelector = false;

    private String pinyin;

    /**
     * Example: a # brand against one with "B" returns 1, so the # brand sorts after it. Two #
     * brands, or two lettered ones, fall through to compareToIgnoreCase, so "aodi" comes before
     * "Baoma". Both objects need setPinyin() first, since a null firstLetter fails on equals.
     */
    @Override
    public int compareTo(Brand another) {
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

    /**
     * Throws if brand_name is null, and also if the pinyin comes back empty, because substring(0,
     * 1) needs at least one character.
     */
    public void setPinyin() {
        this.pinyin = PinyinUtil.ccs2Pinyin(brand_name.trim());
        // 取出拼音的首字母
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        // 判断如果不是A-Z暂时赋值为#
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public Long getBrand_num_id() {
        return brand_num_id;
    }

    public void setBrand_num_id(Long brand_num_id) {
        this.brand_num_id = brand_num_id;
    }
}
