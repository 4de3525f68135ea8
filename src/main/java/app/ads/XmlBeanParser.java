/*
 * Reads an XML raw resource with dom4j and turns each direct child of the root into an object of
 * the given class by reflection. parse opens the resource, parseElements walks the children in
 * document order, and parseElement copies trimmed child text into fields whose names match the
 * child element names, converting it by field type. Nested List fields are filled recursively with
 * Svg objects.
 */
package app.ads;

import android.content.Context;

import com.fennolor.learn_to_draw.bean.Svg;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

public abstract class XmlBeanParser {

    public static List parse(Context act, int resId, Class t) {
        //得到输入流
        InputStream is = act.getResources().openRawResource(resId);
        //将输入流包装成InputSource
        InputSource source = new InputSource(is);
        source.setEncoding("UTF-8");
        //得到dom4j的解析器SAXReader
        SAXReader reader = new SAXReader();
        try {
            //得到文档对象
            Document read = reader.read(source);
            Element rootElement = read.getRootElement();
            return parseElements(rootElement, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null signals any failure, from a malformed document to a number that does not parse; the
        // stack trace is printed first.
        return null;
    }

    public static Object parseElement(Element rootElement, Class type) throws IllegalAccessException, InstantiationException {
        // 提取所有字段
        Field[] declaredFields = type.getDeclaredFields();
        // The class needs an accessible no-argument constructor, or newInstance throws.
        Object params = type.newInstance();
        boolean setted = false;
        for (Field declaredField : declaredFields) {
            // Lets private fields be written.
            declaredField.setAccessible(true);
            String eName = declaredField.getName();
            try {
                // If reading the child throws, the field is skipped.
                rootElement.elementTextTrim(eName);
            } catch (Exception e) {
                continue;
            }
            // Blank or absent text assigns nothing; a List field whose child element exists
            // instead gets that element's children parsed as Svg, whatever the list's declared
            // element type.
            if (rootElement.elementTextTrim(eName) == null || "".equals(rootElement.elementTextTrim(eName))) {
                if (declaredField.getType().equals(List.class)) {
                    if (rootElement.element(eName) != null) {
                        declaredField.set(params, parseElements(rootElement.element(eName), Svg.class));
                    }
                }
                continue;
            }
            // Marked before the type checks, so text for an unsupported type such as float still
            // counts though nothing is assigned; a filled list alone never counts.
            setted = true;
            if (declaredField.getType().equals(Long.class) || declaredField.getType().equals(long.class)) {
                declaredField.set(params, Long.parseLong(rootElement.elementTextTrim(eName)));
            } else if (declaredField.getType().equals(String.class)) {
                declaredField.set(params, rootElement.elementTextTrim(eName));
            } else if (declaredField.getType().equals(Double.class) || declaredField.getType().equals(double.class)) {
                declaredField.set(params, Double.parseDouble(rootElement.elementTextTrim(eName)));
            } else if (declaredField.getType().equals(Integer.class) || declaredField.getType().equals(int.class)) {
                // Integers are read as hexadecimal: 1F gives 31, and 10 gives 16, not 10.
                declaredField.set(params, Integer.parseInt(rootElement.elementTextTrim(eName), 16));
            } else if (declaredField.getType().equals(Date.class)) {
                // Uses the deprecated Date.parse, which returns epoch milliseconds.
                declaredField.set(params, new Date(Date.parse(rootElement.elementTextTrim(eName))));
            } else if (declaredField.getType().equals(boolean.class)) {
                declaredField.set(params, Boolean.parseBoolean(rootElement.elementTextTrim(eName)));
            }
        }
        // An element with no non-blank scalar text yields null, which parseElements drops.
        if (!setted) {
            return null;
        }

        return params;
    }

    public static List parseElements(Element e, Class type) throws IllegalAccessException, InstantiationException {
        List elements = e.elements();
        List entities = new ArrayList();
        for (int i = 0; i < elements.size(); i++) {
            Object params = parseElement((Element) elements.get(i), type);
            if (params != null) {
                entities.add(params);
            }
        }
        return entities;
    }
}
