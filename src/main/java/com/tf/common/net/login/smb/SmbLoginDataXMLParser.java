/*
 * Parses the server's login-data XML into an SmbLoginDataStructure holding a validation key and
 * the list of usable domains. getLoginDataStructure removes control characters from the text,
 * parses it with DOCTYPE refused, and reads the root's vkey and domain_list children.
 * parseLoginDomainList walks the domain elements and calls parseLoginDoamin to build each
 * LoginDomain, dropping entries that lack a name or url. Missing parts yield null rather than
 * empty values.
 */
package com.tf.common.net.login.smb;

import com.tf.common.util.DomLevel2Utils;

import java.io.IOException;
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
import org.xml.sax.SAXException;

public final class SmbLoginDataXMLParser {

    public synchronized final static SmbLoginDataStructure getLoginDataStructure(String xmlLoginData) throws SAXException,
            IOException, ParserConfigurationException {

        // Both stay null when the reply lacks vkey or domain_list, and the structure is built with
        // those nulls.
        String vkey = null;
        List<LoginDomain> domainList = null;

        StringBuffer sb = new StringBuffer();
        // Drops each char below 32, so newlines and tabs between tags vanish before parsing.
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
        Document doc = documentBuilder.parse(clientDataInputSource);

        Element rootElement = doc.getDocumentElement();
        NodeList elementList = rootElement.getChildNodes();

        if (elementList != null) {

            for (int i = 0; i < elementList.getLength(); i++) {

                Node childNode = elementList.item(i);
                if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                    String nodeName = childNode.getNodeName();
                    if (nodeName.equals("vkey")) {
                        childNode.getNodeValue();
                        vkey = DomLevel2Utils.getTextContent(childNode);
                    } else if (nodeName.equals("domain_list")) {
                        // A second domain_list element replaces the first list instead of adding
                        // to it.
                        domainList = parseLoginDomainList(childNode);
                    }
                }

            }
        }
        
        return new SmbLoginDataStructure(vkey, domainList);
    }

    private static List<LoginDomain> parseLoginDomainList(Node node) throws SAXException {

        // Created only when the first valid domain is found, so a domain_list with no usable
        // domain gives null, not an empty list.
        List<LoginDomain> domainList = null;
        NodeList elementList = node.getChildNodes();

        if (elementList != null) {

            for (int i = 0; i < elementList.getLength(); i++) {

                Node childNode = elementList.item(i);
                if (childNode.getNodeType() == Node.ELEMENT_NODE 
                        && childNode.getNodeName().equals("domain")) {
                    // A domain rejected by parseLoginDoamin is left out without stopping the loop.
                    LoginDomain domain = parseLoginDoamin(childNode);
                    if(domain == null) {
                        continue;
                    }
                    if(domainList == null) {
                        domainList = new ArrayList<LoginDomain>();
                    }
                    domainList.add(domain);
                }
            }
        }
        
        return domainList;
    }

    private static LoginDomain parseLoginDoamin(Node node) throws SAXException {

        // uid and did stay 0 when absent or not a valid integer.
        int uid = 0;
        int did = 0;
        
        String name = null;
        String url = null;
        String sync = null;

        NodeList elementList = node.getChildNodes();

        if (elementList != null) {

            for (int i = 0; i < elementList.getLength(); i++) {
				// The try covers one child at a time: uid text "abc" throws NumberFormatException,
				// which is swallowed, leaving uid at 0 while the later children are still read.
				try {
					Node childNode = elementList.item(i);
					if (childNode.getNodeType() == Node.ELEMENT_NODE) {
						String nodeName = childNode.getNodeName();
						if (nodeName.equals("uid")) {
							uid = Integer.parseInt(DomLevel2Utils.getTextContent(childNode));
						} else if (nodeName.equals("did")) {
							did = Integer.parseInt(DomLevel2Utils.getTextContent(childNode));
						} else if (nodeName.equals("name")) {
							name = DomLevel2Utils.getTextContent(childNode);
						} else if (nodeName.equals("url")) {
							url = DomLevel2Utils.getTextContent(childNode);
						} else if (nodeName.equals("sync")) {
							sync = DomLevel2Utils.getTextContent(childNode);
						}
					}
				} catch (Exception ignore) {
					;
				}
            }
        }

        LoginDomain domain = null;
        // Only name and url are required and sync may be null, so <domain><name>A</name></domain>
        // is rejected.
        if(name != null && url != null) {
            domain = new LoginDomain(uid, did, name, url, sync);
        }
        
        return domain;
    }

}
