package com.selviro.xingcheyi.device.photo.xml;

import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoDTO;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PullphotoParser {

    /**
     * Tag names matched against element names; because they are compile-time constants they can
     * serve as the switch case labels below.
     */
    public static final String file = "file";
    public static final String amount = "amount";

    public static final String format = "format";
    public static final String Photo = "Photo";
    public static final String name = "name";
    public static final String size = "size";
    public static final String attr = "attr";
    public static final String time = "time";


    public static PhotoDTO parse(String value) {

        List<PhotoBean> photos = new ArrayList<>();

        PhotoDTO photoDTO = new PhotoDTO();

        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            // 禁止DOCTYPE，防止外部实体注入；解析器不支持时忽略
            try {
                // With this feature on, any DOCTYPE fails the parse; a parser that rejects the
                // feature name throws here and parsing goes on without it.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            factory.setExpandEntityReferences(false);

            DocumentBuilder builder = factory.newDocumentBuilder();

            InputSource inputSource = new InputSource(new StringReader(value));//将字符串转为输入流,提交解析

            Document document = builder.parse(inputSource);

            // Merges adjacent text nodes, so getTextContent reads one combined value per tag.
            document.normalize(); //归整

            Element element = document.getDocumentElement();

            NodeList childNodes = element.getChildNodes();//files


            if (childNodes != null) {

                for (int i = 0; i < childNodes.getLength(); i++) {

                    Node node = childNodes.item(i);

                    // Skips the whitespace text nodes between tags.
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        if (node.getNodeName().equals(file)) {

                            PhotoBean photo = new PhotoBean();

                            NodeList cn = node.getChildNodes();

                            for (int j = 0; j < cn.getLength(); j++) {
                                Node n = cn.item(j);

                                if (n.getNodeType() == Node.ELEMENT_NODE) {

                                    String tag = n.getNodeName();
                                    // Tags other than these five are ignored, and a repeated tag
                                    // overwrites the earlier value. A non-numeric size throws
                                    // NumberFormatException, which ends the whole parse.
                                    switch (tag) {
                                        case name:
                                            photo.setName(n.getTextContent());
                                            break;
                                        case format:
                                            photo.setFormat(n.getTextContent());
                                            break;
                                        case size:
                                            photo.setSize(Long.parseLong(n.getTextContent()));
                                            break;
                                        case attr:
                                            photo.setAttr(n.getTextContent());
                                            break;
                                        case time:
                                            photo.setTime(n.getTextContent());
                                            break;
                                    }

                                }
                            }
                            // A file element with none of the known tags still adds an empty
                            // PhotoBean.
                            photos.add(photo);
                        }


                        if (node.getNodeName().equals(amount)) {
                            photoDTO.setAmount(Integer.parseInt(node.getTextContent()));
                        }
                    }
                }
                // Reached only when the loop finishes, so any exception leaves files unset even
                // though amount may already be set.
                photoDTO.setFiles(photos);
            }

        } catch (Exception e) {
            LogUtils.e(e.getMessage());

            e.printStackTrace();
        } finally {

            LogUtils.e("解析完成");

            // Returning from finally hands back the DTO on every path, including after a caught
            // exception.
            return photoDTO;
        }
    }
}
