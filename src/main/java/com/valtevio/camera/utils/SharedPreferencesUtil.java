/*
 * Keeps app values in one private SharedPreferences file through static methods. Lists and maps
 * are saved as Gson JSON strings under a tag, and integer lists are spread over indexed keys.
 * getInstance must run before any other method, because every method uses the static preferences
 * object that only the constructor sets. Only the first call's fileName takes effect; later calls
 * change nothing.
 */
package com.valtevio.camera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtil {
    /**
     * Shared by every static method and null until getInstance has run once.
     */
    private static SharedPreferences sp;
    private static SharedPreferencesUtil util;
    private SharedPreferencesUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void getInstance(Context context, String fileName){
        if (util == null) {
            util = new SharedPreferencesUtil(context, fileName);
        }
    }

    public static <T> void setDataList(String tag, List<T> datalList) {
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String strJson = gson.toJson(datalList);
        editor.putString(tag, strJson);
        // commit writes to disk before returning; its success flag is discarded here.
        editor.commit();
    }

    public static <T> List<T> getDataList(String tag, Class<T> cls) {
        List<T> datalList = new ArrayList<T>();
        String strJson = sp.getString(tag, "");
        // A tag that was never saved reads as "", so the caller gets an empty list rather than a
        // parse error.
        if (strJson.equals("") || strJson.length() <= 0)
			return datalList;
        Gson gson = new Gson();
        // The stored text must be a JSON array. Each element is converted to cls on its own, so
        // "[{...},{...}]" yields a list of two cls objects.
        JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            datalList.add(gson.fromJson(jsonElement, cls));
        }
        return datalList;
    }

    public static void setStr(String _key, String _value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(_key, _value);
        editor.commit();
    }

    public static String getStr(String _key) {
        return sp.getString(_key, "");
    }


    public static <K, V> boolean putHashMapData(String tag, Map<K, V> datas) {
        boolean result = true;
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson =new Gson();
            String strJson = gson.toJson(datas);
            editor.putString(tag, strJson);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        // apply queues the write in the background, so the returned flag only reports whether
        // serialization succeeded, not the disk write.
        editor.apply();
        return result;
    }

    public static <V> HashMap<String, V> getHashMapData(String tag, Class<V> cls) {
        String strJson = sp.getString(tag, "");
        HashMap<String, V> datas = new HashMap<String, V>();
        if (strJson.length() <= 0)
            return datas;
        Gson gson = new Gson();
        JsonObject object = new JsonParser().parse(strJson).getAsJsonObject();


        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            // Each value is cast to JsonObject, so values must have been stored as JSON objects; a
            // map of plain strings or numbers cannot be read back here.
            datas.put(entry.getKey(), gson.fromJson((JsonObject) entry.getValue(),
					cls));
        }
        return datas;
    }

    public static boolean saveArrayInt(String tag, List<Integer> array) {
        SharedPreferences.Editor editor = sp.edit();
        // The count goes under the fixed key "Status_size" whatever the tag, so every tag shares
        // one count. Saving [4, 7] under "s" writes s0=4, s1=7 and Status_size=2.
        editor.putInt("Status_size", array.size());
        for (int i = 0; i < array.size(); i++) {
            editor.remove(tag + i);
            editor.putInt(tag + i, array.get(i));
        }
        return editor.commit();
    }

    public static List<Integer> loadArrayInt(String tag, List<Integer> array) {
        // The caller's list is emptied and refilled in place, and that same list is returned. Any
        // index missing from storage reads as 0.
        array.clear();
        int size = sp.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            array.add(sp.getInt(tag + i, 0));
        }
        return array;
    }

    /**
     * 存入数据
     */
    public static void putString(String key,String value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 取出数据
     */
    public static String getString(String key, String defValue){
        return sp.getString(key,defValue);
    }


    /**
     * 存入数据
     */
    public static void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 取出数据
     */
    public static boolean getBoolean(String key, boolean defValue){
        return sp.getBoolean(key,defValue);
    }


    /**
     * 存入数据
     */
    public static void putInt(String key,int value){
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 取出数据
     */
    public static int getInt(String key, int defValue){
        return sp.getInt(key,defValue);
    }
}
