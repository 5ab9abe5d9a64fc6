/*
 * Parses a domain-login XML reply into an SmbDomainLoginDataStruct. The text is first stripped of
 * every character below code 32, then parsed with DOCTYPE declarations refused. Only the direct
 * element children of the root named uid, did and connection_id are read, and all other nodes are
 * ignored.
 */
package com.tf.common.net.login.smb;

import com.tf.common.util.DomLevel2Utils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class SmbDomainLoginDataXMLParser {
    
    public synchronized final static SmbDomainLoginDataStruct getDomainLoginDataStructure(String xmlLoginData) throws SAXException, IOException, ParserConfigurationException {

        // Empty strings, not null, are returned for any of these elements missing from the reply.
        String uid = "";
        String connectionID = "";
        String did = "";

        StringBuffer sb = new StringBuffer();
        // Example: "<r>\n<uid>7</uid></r>" becomes "<r><uid>7</uid></r>"; characters below 32
        // inside values are removed as well.
        for (int i = 0; i < xmlLoginData.length(); i++) {
            char c = xmlLoginData.charAt(i);
            if (c >= 32) {
            	sb.append(c);
            }
        }
        xmlLoginData = sb.toString();
               
        StringReader clientDataReader = new StringReader(xmlLoginData);
        InputSource clientDataInputSource = new InputSource(clientDataReader);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // reject DOCTYPE declarations to prevent external entity resolution
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder documentBuilder = factory.newDocumentBuilder();
        // Malformed XML or a DOCTYPE makes parse throw SAXException, which reaches the caller.
        Document doc = documentBuilder.parse(clientDataInputSource);
        Element rootElement = doc.getDocumentElement();
        NodeList elementList = rootElement.getChildNodes();

        if (elementList != null) {

            for (int i = 0; i < elementList.getLength(); i++) {

                Node childNode = elementList.item(i);
                if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                    String nodeName = childNode.getNodeName();
                    // A repeated element overwrites the earlier value, so the last one wins.
                    if (nodeName.equals("uid")) {
                    	uid = DomLevel2Utils.getTextContent(childNode);
                    } else if (nodeName.equals("did")) {
                    	did = DomLevel2Utils.getTextContent(childNode);
                    } else if (nodeName.equals("connection_id")) {
                        connectionID = DomLevel2Utils.getTextContent(childNode);
                    }
                }

            }
        }
        return new SmbDomainLoginDataStruct(uid, did, connectionID);
    }
}
