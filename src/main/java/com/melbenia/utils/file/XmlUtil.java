/*
 * Loads an XML file once into a dom4j Document held by the instance, then answers XPath queries
 * against it. A query returns either the text or attributes of the first matching node, or the
 * text, attribute maps, or text-plus-attributes pairs of every matching node. Each query logs what
 * it reads through LogUtils and never changes the document. A static method pretty-prints any
 * dom4j Document to a file in a chosen encoding and reports the outcome as a status string instead
 * of throwing.
 */
package com.melbenia.utils.file;

import com.melbenia.utils.log.LogUtils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class XmlUtil {
    /*
     * 用作dom4j解析
     */
    private Document doc;

    public  XmlUtil(String path){
        try {
            // The features must be set before read, because the reader applies them while parsing.
            SAXReader reader = new SAXReader();
            // 不解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // If reading fails, the constructor throws IllegalArgumentException with the cause.
            this.doc = reader.read(path);
            LogUtils.i("初始化");
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Failed to read XML: " + path, e);
        }
    }

    /**
     * 获取指定节点的值
     * @param paths 目标节点位置如/chan/item
     * @return  返回第一个节点的值
     */
    public String getText(String paths){
        // For a path like /chan/item with several item elements, selectSingleNode picks the first
        // in document order.
        Element element = (Element) this.doc.selectSingleNode(paths);
        LogUtils.i(element.getText());
        return element.getText();
    }

    /**
     * 获取指定节点（第一个匹配的节点）的所有属性名与值
     * @param paths  目标节点位置如/chan/item
     * @return  返回HashMap
     */
    public HashMap getAttribute(String paths){
        // Keys are attribute names and values their string values; an element with no attributes
        // gives an empty map.
        HashMap hashMap = new HashMap();
        Element element = (Element) this.doc.selectSingleNode(paths);
        Iterator it = element.attributeIterator();
        for (
                ;it.hasNext();) {
            Attribute attribute = (Attribute) it.next();  //获取节点的所有属性
            hashMap.put(attribute.getName(),attribute.getValue());
            LogUtils.i(attribute.getName() + " = " + attribute.getValue());  //输出属性
        }
        return hashMap;
    }

    /**
     * 获取指定节点下的所有节点的值
     * @param paths 目标节点通用路径如/chan/item/
     * @return 返回数组String[]
     */
    public String[] getTextList(String paths) {
        // The array is sized to the match count, so a path matching nothing yields an empty array.
        List list = this.doc.selectNodes(paths);
        String[] text = new String[list.size()];
        for(int i =0;i<list.size();i++){
            Element element = (Element) list.get(i);
            // The cast above assumes the XPath selects elements; getText reads this element's own
            // text content.
            text[i] = element.getText();
        }
        LogUtils.i(Arrays.toString(text));
        return text;
    }

    /**
     * 与getTextList(String Paths)类似，返回值为List
     * 获取指定节点下的所有节点的属性与值
     * @param paths 目标节点通用路径
     * @return 返回List<HashMap>
     */
    public List<HashMap> getAttributeList(String paths){
        List<HashMap> hashMapList = new ArrayList();
        // The double cast through a raw List turns dom4j's result into List<Element> without a
        // copy; each item must still be an Element when the loop reads it.
        List<Element> list = (List<Element>) (List) this.doc.selectNodes(paths);
        for(Element element:list){
            HashMap hashMap = new HashMap();
            Iterator it = element.attributeIterator();
            for (; it.hasNext();) {
                Attribute attribute = (Attribute) it.next();  //获取节点的所有属性
                hashMap.put(attribute.getName(),attribute.getValue());
                LogUtils.i(attribute.getName() + " = " + attribute.getValue());  //输出属性
            }
            // One map per matched node in document order, so index i matches the i-th node found.
            hashMapList.add(hashMap);
        }
        return hashMapList;
    }

    /**
     * 获取指定节点下的所有节点的值与节点的属性与值
     * @param paths 目标节点通用路径
     * @return  返回List<Attributelist>
     */
    public List<XmlUtil.Attributelist> getAttributeTextList(String paths){
        List<Attributelist> hashMapList = new ArrayList();
        hashMapList.clear();
        List<Element> list = (List<Element>) (List) this.doc.selectNodes(paths);
        for(Element element:list){
            HashMap hashMap = new HashMap();
            Iterator it = element.attributeIterator();
            for (; it.hasNext();) {
                Attribute attribute = (Attribute) it.next();  //获取节点的所有属性
                hashMap.put(attribute.getName(),attribute.getValue());
                LogUtils.i(attribute.getName() + " = " + attribute.getValue());  //输出属性
            }
            // Text and attribute map for the same node travel together, keeping order aligned with
            // the matches.
            hashMapList.add(new Attributelist(element.getText(),hashMap));
            LogUtils.i(element.getText());
        }
        return hashMapList;
    }

    /**
     * 写入XML文件
     * @param doc  Document
     * @param charset  编码格式
     * @param path  写入xml的路径如C:/chan/item.xml
     * @return  返回写入是否成功
     */
    public static String WriteXml(Document doc,String charset,String path) {
        try {
            // Pretty printing adds indentation and line breaks; the encoding set next governs both
            // the declaration and the bytes written.
            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setEncoding(charset);//强制编码

            XMLWriter writer = new XMLWriter(new FileOutputStream(path), format);
            writer.write(doc);
            writer.flush();
            writer.close();
            return "创建成功";
        } catch (Exception e) {
            // Any exception, such as a missing parent folder, ends here, so callers must compare
            // the returned string to detect failure.
            return "创建失败请检查文件夹是否存在";
        }
    }

    //用于存储与接收List<XmlUtil.Attributelist>
    class Attributelist{
        private String text;
        private HashMap hashMap;

        public Attributelist(){}
        public Attributelist(String text,HashMap hashMap){
            this.text = text;
            this.hashMap = hashMap;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public HashMap getHashMap() {
            return hashMap;
        }

        public void setHashMap(HashMap hashMap) {
            this.hashMap = hashMap;
        }
    }

}
