/*
 * Reads server JSON with org.json for navigation and Gson for turning elements into beans. The
 * list helpers expect either a "data" object holding a "list" array or a top-level "dataArr"
 * array; they re-serialize each element and let Gson map it to the given class. Errors are
 * swallowed rather than thrown. Bean and list helpers return null, and field getters fall back to
 * null, false, -1 or an empty string, so callers cannot tell a missing field from one holding that
 * value.
 */
package com.open.job.jobopen.utils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：Json数据处理工具类
 */
public class JsonParseUtil {

    /**
     * 快速实现json字符串转javabean
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T fastBean(String json, Class<T> cls) {
        // Gson throws an unchecked JsonSyntaxException on malformed text, which is not caught
        // here.
        Gson gson = new Gson();
        T bean = gson.fromJson(json, cls);
        return bean;
    }

    /**
     * 快速实现data中的list字符串转List<javabean>
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> fastBeanList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            // Reads data.list; if the body or data is missing, getData returns null and so does
            // this method.
            JSONObject data = getData(json);
            if (data == null) {
                return null;
            }
            // A missing or non-array "list" also returns null, while an empty array returns an
            // empty list.
            JSONArray arry = data.getJSONArray("list");
            for (int i = 0; i < arry.length(); i++) {
                Object object = arry.get(i);
                // Each element is turned back into text and parsed by Gson, so a nested object is
                // converted to cls field by field.
                T bean = gson.fromJson(object.toString(), cls);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }


    /**
     * 快速实现dataJson中的dataArr字符串转List<javabean>
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> fastBeanListDataArr(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            // dataArr is read from the top level, not from inside data.
            JSONArray arry = getDataArr(json);
            if (arry == null) {
                return null;
            }
            for (int i = 0; i < arry.length(); i++) {
                Object object = arry.get(i);
                T bean = gson.fromJson(object.toString(), cls);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }


    /**
     * 将字符串转换为JSONObject，解析失败返回null
     *
     * @return
     */
    public static JSONObject getJSONObject(String json) {
        JSONObject obj = null;
        try {
            // Parse errors give null with nothing logged, unlike the field getters below.
            obj = new JSONObject(json);
        } catch (JSONException e) {
        }
        return obj;
    }


    /**
     * 快速实现从json字符串中获取data字段
     *
     * @param json
     * @return
     */
    public static JSONObject getData(String json) {
        JSONObject data = null;
        try {
            // A null from getJSONObject gives null here.
            JSONObject obj = getJSONObject(json);
            if (obj == null) {
                return null;
            }
            // A data value that is not an object, such as a string or JSON null, throws here and
            // null is returned.
            data = obj.getJSONObject("data");
            return data;
        } catch (JSONException e) {
        }
        return data;
    }

    /**
     * 快速实现从json字符串中获取dataArr数组
     *
     * @param json
     * @return
     */
    public static JSONArray getDataArr(String json) {
        JSONArray dataArr = null;
        try {
            // A null from getJSONObject gives null here, as in getData.
            JSONObject obj = getJSONObject(json);
            if (obj == null) {
                return null;
            }
            dataArr = obj.getJSONArray("dataArr");
            return dataArr;
        } catch (JSONException e) {
        }
        return dataArr;
    }


    public static String ListToStr(List list) {
        String sourceStrArray = "";
        Gson gson = new Gson();
        // Serializes the whole list with Gson's default settings; a null list gives the text
        // "null".
        sourceStrArray = gson.toJson(list);
        return sourceStrArray;
    }


    /**
     * 快速实现从JSONObject中获取String
     *
     * @param obj
     * @param objName
     * @return String
     */
    public static String getString(JSONObject obj, String objName) {
        String s = null;
        try {
            // Numbers and booleans are coerced to text by getString; only a missing key yields
            // null.
            s = obj.getString(objName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 快速实现从JSONObject中获取boolean
     *
     * @param obj
     * @param objName
     * @return boolean
     */
    public static boolean getBoolean(JSONObject obj, String objName) {
        boolean s = false;
        try {
            s = obj.getBoolean(objName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 快速实现从JSONObject中获取int
     *
     * @param obj
     * @param objName
     * @return int
     */
    public static int getInt(JSONObject obj, String objName) {
        // -1 is the fallback, so a stored -1 looks the same as a missing or non-numeric field.
        int s = -1;
        try {
            s = obj.getInt(objName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 快速实现从JSONObject中获取long值
     *
     * @param obj
     * @param objName
     * @return long
     */
    public static long getLong(JSONObject obj, String objName) {
        long s = -1;
        try {
            s = obj.getLong(objName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 快速实现从JSONObject中获取double，保留两位小数
     *
     * @param obj
     * @param objName
     * @return double
     */
    public static double getDouble(JSONObject obj, String objName) {
        double s = -1;
        try {
            // new BigDecimal(double) takes the exact binary value, so 2.675 (stored as 2.67499...)
            // rounds HALF_UP to 2.67, while 3.14159 gives 3.14. Stripping zeros turns 2.50 into
            // 2.5, and toPlainString keeps 100 as "100" rather than "1E+2".
            s = Double.valueOf(new BigDecimal(obj.getDouble(objName)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 快速实现从JSONObject中获取非空字符串
     *
     * @param obj
     * @param objName
     * @return String
     */
    public static String getStr(JSONObject obj, String objName) {
        String s;
        try {
            // A JSON null value is read as the text "null", so both it and a literal "null" string
            // come back as "".
            s = (obj.getString(objName) == null) ? "" : obj.getString(objName);
            return "null".equals(s) ? "" : s;
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns "" when the text does not parse or has no "msg" field.
     */
    public static String getMessage(String obj) {
        String s = "";
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(obj);
            s = jsonObject1.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns "" when the text does not parse or has no "status" field.
     */
    public static String getStringStatus(String obj) {
        JSONObject jsonObject1 = null;
        try {
            jsonObject1 = new JSONObject(obj);
            return jsonObject1.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Expects the whole text to be a JSON array; malformed text or a non-array returns null.
     */
    public static <T> List<T> parseStoreJsonArray(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            JSONArray arry = new JSONArray(json);
            for (int i = 0; i < arry.length(); i++) {
                Object object = arry.get(i);
                T bean = gson.fromJson(object.toString(), cls);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    public static String ReadFile(InputStream is) {
        StringBuffer temp = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            // readLine strips line endings and nothing is appended between lines, so lines "a" and
            // "b" become "ab"; on a read error the text read so far is returned.
            while ((line = reader.readLine()) != null) {
                temp.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the given stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return temp.toString();
    }
}
