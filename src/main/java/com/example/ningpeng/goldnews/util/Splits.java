/*
 * Two unrelated jobs share this class. getStrS orders city names into pinyin letter groups placed
 * after four fixed cities. getStr, getNum, getMap and the print methods split the string given to
 * the constructor into runs of non-digits and runs of digits, and pair them in order.
 */
package com.example.ningpeng.goldnews.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description：分割字符
 */
public class Splits {
    private String s;
    /**
     * Twenty-six letter buckets, indexed 0 for a through 25 for z. They are rebuilt at the start
     * of each getStrS call, so results never carry over between calls.
     */
    private List<List<String>> mLists = new ArrayList<>();

    private static final String TAG = "Splits";

    public Splits(String s) {
        this.s = s;
    }

    public Splits() {
        // With this default, getStr returns ["unknow"], getNum returns an empty list, and getMap
        // is empty.
        this("unknow");
    }

    /**
     *
     * 获取带有中文拼音A-Z的集合
     */
    public List<String> getStrS(List<String> cities) {

        mLists.clear();
        for (int o = 0; o < 26; o++) {
            mLists.add(new ArrayList<String>());
        }

        // These four always come first. If the input also contains them, they appear a second time
        // in their letter bucket.
        List<String> overList = new ArrayList<>();
        overList.add("北京市");
        overList.add("上海市");
        overList.add("广州市");
        overList.add("深圳市");

        if(null != cities)
        for (int p = 0; p < cities.size(); p++){
            String city = cities.get(p);
            // Only the first character decides the bucket. An empty city name throws here, and a
            // letter outside lowercase a–z matches no branch, so that city is dropped.
            String letter= String.valueOf(StrUtils.getFirstLetter(city.charAt(0)));
            if(letter.equals("a")){
                // Within a bucket, cities keep their input order.
                mLists.get(0).add(city);
            }
            if(letter.equals("b")){
                mLists.get(1).add(city);
            }
            if(letter.equals("c")){
                mLists.get(2).add(city);
            }
            if(letter.equals("d")){
                mLists.get(3).add(city);
            }
            if(letter.equals("e")){
                mLists.get(4).add(city);
            }
            if(letter.equals("f")){
                mLists.get(5).add(city);
            }
            if(letter.equals("g")){
                mLists.get(6).add(city);
            }
            if(letter.equals("h")){
                mLists.get(7).add(city);
            }
            if(letter.equals("i")){
                mLists.get(8).add(city);
            }
            if(letter.equals("j")){
                mLists.get(9).add(city);
            }
            if(letter.equals("k")){
                mLists.get(10).add(city);
            }
            if(letter.equals("l")){
                mLists.get(11).add(city);
            }
            if(letter.equals("m")){
                mLists.get(12).add(city);
            }
            if(letter.equals("n")){
                mLists.get(13).add(city);
            }
            if(letter.equals("o")){
                mLists.get(14).add(city);
            }
            if(letter.equals("p")){
                mLists.get(15).add(city);
            }
            if(letter.equals("q")){
                mLists.get(16).add(city);
            }
            if(letter.equals("r")){
                mLists.get(17).add(city);
            }
            if(letter.equals("s")){
                mLists.get(18).add(city);
            }
            if(letter.equals("t")){
                mLists.get(19).add(city);
            }
            if(letter.equals("u")){
                mLists.get(20).add(city);
            }
            if(letter.equals("v")){
                mLists.get(21).add(city);
            }
            if(letter.equals("w")){
                mLists.get(22).add(city);
            }
            if(letter.equals("x")){
                mLists.get(23).add(city);
            }
            if(letter.equals("y")){
                mLists.get(24).add(city);
            }
            if(letter.equals("z")){
                mLists.get(25).add(city);
            }
        }

        // Appending the buckets in index order yields the a-to-z ordering after the fixed cities.
        for (int i=0;i<mLists.size();i++){
            overList.addAll(mLists.get(i));
        }

        return overList;
    }

    /**
     *
     * 把带有中文拼音的数组进行分割，导出字符 如：“Nanjing”
     */
    public List<String> getStr() {
        List<String> list = new ArrayList<>();
        // Splitting on each single digit: "Nanjing25Beijing10" gives "Nanjing", "" (between 2 and
        // 5), "Beijing". Java drops trailing empties, and the check below removes the inner ones,
        // leaving [Nanjing, Beijing].
        String[] str_string = s.split("\\d");
        for (int i = 0; i < str_string.length; i++) {
            if (!"".equals(str_string[i])) {
                list.add(str_string[i]);
            }
        }
        Log.i(TAG, "getStr: " + list.size());
        return list;
    }

    /**
     *
     * 导出带有中文拼音的数组进行分割的数字，如：“25”
     */
    public List<String> getNum() {
        // Splitting on each non-digit: the same string gives leading empty strings, "25", more
        // empties, then "10". After filtering, the result is [25, 10].
        String[] num_string = s.split("\\D");
        List<String> nums = new ArrayList<>();
        for (int i = 0; i < num_string.length; i++) {
            if (!"".equals(num_string[i])) {
                nums.add(num_string[i]);
            }
        }
        Log.i(TAG, "getssNum: " + nums.size());
        return nums;
    }

    public void printStr() {//打印字符
        String text = "";
        for (String n : getStr()) {
            text += n;
        }
        System.out.println(text);
    }

    public void printNum() {//打印数字
        String text = "";
        for (String n : getNum()) {
            text += n;
        }
        System.out.println(text);
    }

    /**
     *
     * 把分割的字符和数字进行键值对存储，输出一个map：getStr 的结果为键，getNum 的结果为值
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        List<String> nums = getNum();
        List<String> strs = getStr();
        // Pairs the words and numbers by position and stops at the count of numbers. For
        // "Nanjing25Beijing10" this gives {Nanjing=25, Beijing=10}. More numbers than words throws
        // IndexOutOfBoundsException. A repeated word keeps its first position but takes the later
        // number.
        for (int i = 0; i < nums.size(); i++) {//键值对存入 map
            maps.put(strs.get(i), nums.get(i));
        }
        Log.i(TAG, "getMap: " + nums);
        Log.i(TAG, "getMap: " + strs);
        return maps;
    }

}
