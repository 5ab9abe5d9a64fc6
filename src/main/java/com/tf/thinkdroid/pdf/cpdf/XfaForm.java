/*
 * Collects the XFA packets of a PDF form by name and derives field names from the XFA data. The
 * constructor fills an ordered name-to-packet map in one of two ways: from a PDF array of
 * alternating names and stream references, or by splitting one XDP stream into a serialized packet
 * per top-level element. makeXfaNames then looks up the header, datasets and footer packets in
 * that map, parses their bytes as one XML document and walks the data element to fill two
 * caller-supplied sets. Errors in either step are caught and dropped, so the results may be
 * partial or empty.
 */
package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.MemStream;
import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFRef;
import com.tf.thinkdroid.pdf.pdf.PDFStream;
import com.tf.thinkdroid.pdf.pdf.PDFString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XfaForm
{
    /**
     * One named XFA packet; streamRef holds the indirect reference from the PDF array form and
     * stays null for packets cut out of a single XDP stream.
     */
    private static final class XfaPacket
    {

        ParseObject.ParseString name;
        ParseObject.ParseStream stream;
        ParseObject.ParseIndirect streamRef;

        XfaPacket()
        {
        }

        XfaPacket(ParseObject.ParseString parsestring, ParseObject.ParseStream parsestream, ParseObject.ParseIndirect parseindirect)
        {
            name = parsestring;
            stream = parsestream;
            streamRef = parseindirect;
        }
    }

    /**
     * Working state for one makeXfaNames call: the three packets that are stitched together and
     * the document parsed from them.
     */
    private final class XfaDocument
    {

        Document doc;
        XfaPacket dataset;
        XfaPacket footer;
        XfaPacket header;

        XfaDocument()
        {
            this((byte)0);
        }

        private XfaDocument(byte unused)
        {
        }
    }


    /**
     * Set by makeXfaNames, and true only when both a preamble and a postamble packet were found.
     */
    private boolean renameHeaderFooter;
    private PdfForm pdfForm;
    /**
     * Keyed by packet name in source order; a repeated name replaces the earlier packet but keeps
     * its first position in the order.
     */
    private Map<String, XfaPacket> packets;

    public XfaForm(PdfForm pdfForm, Object xfa)
    {
        this.pdfForm = pdfForm;
        packets = new LinkedHashMap<String, XfaPacket>();
        if(xfa instanceof PDFArray)
        {
            PDFArray pdfarray = (PDFArray)xfa;
            int i = 0;
            // Entries are read in pairs, name then stream, so i counts pairs; with an odd size the
            // last lone entry is ignored, e.g. size 5 gives two pairs.
            while(i < pdfarray.v.size() / 2) 
            {
                Object nameObj = pdfarray.get(i * 2);
                // A name that is neither kind of string leaves s null, and the packet is then
                // stored under the null key.
                String s;
                if(nameObj instanceof String)
                    s = (String)nameObj;
                else
                if(nameObj instanceof PDFString)
                    s = ((PDFString)nameObj).str;
                else
                    s = null;
                // getNF returns the entry without resolving it, which tells an indirect reference
                // apart from a direct object; only a reference that resolves to a stream becomes a
                // packet.
                Object streamRefObj = pdfarray.getNF(i * 2 + 1);
                if(streamRefObj instanceof PDFRef)
                {
                    Object streamObj = pdfarray.get(i * 2 + 1);
                    if(streamObj instanceof PDFStream)
                    {
                        ParseObject.ParseString parsestring = new ParseObject.ParseString(s);
                        ParseObject.ParseStream parsestream = (ParseObject.ParseStream)ParseObject.createObject(streamObj);
                        ParseObject.ParseIndirect parseindirect = new ParseObject.ParseIndirect(streamRefObj);
                        packets.put(s, new XfaPacket(parsestring, parsestream, parseindirect));
                    }
                }
                i++;
            }
        } else
        if(xfa instanceof PDFStream)
            try
            {
                DocumentBuilder documentbuilder = newDocumentBuilder();
                ParseObject.ParseStream parsestream = (ParseObject.ParseStream)ParseObject.createObject(xfa);
                // The whole XDP stream is parsed once, and each element child of its root becomes
                // its own packet below.
                Document document = documentbuilder.parse(new ByteArrayInputStream(parsestream.streamData));
                NodeList nodelist = document.getDocumentElement().getChildNodes();
                for(int k = 0; k < nodelist.getLength(); k++)
                {
                    Node node = nodelist.item(k);
                    if(node instanceof Element)
                    {
                        Element element = (Element)node;
                        String tagName = element.getTagName();
                        if(tagName != null && tagName.length() > 0)
                        {
                            ParseObject.ParseString parsestring = new ParseObject.ParseString(tagName);
                            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                            // Each packet is serialized on its own as UTF-8 with no XML
                            // declaration, so its bytes hold only that element's markup.
                            Transformer transformer = TransformerFactory.newInstance().newTransformer();
                            Properties properties = new Properties();
                            properties.setProperty("indent", "yes");
                            properties.setProperty("method", "xml");
                            properties.setProperty("omit-xml-declaration", "yes");
                            properties.setProperty("version", "1.0");
                            properties.setProperty("encoding", "UTF-8");
                            transformer.setOutputProperties(properties);
                            DOMSource domsource = new DOMSource(element);
                            StreamResult streamresult = new StreamResult(bytearrayoutputstream);
                            transformer.transform(domsource, streamresult);
                            // A dictionary holding only /Length wraps the bytes so the packet
                            // reads like any other stream; it has no reference because it never
                            // existed as a separate object.
                            PDFDict pdfdict = new PDFDict(null);
                            byte bytes[] = bytearrayoutputstream.toByteArray();
                            pdfdict.put("/Length", new Integer(bytes.length));
                            MemStream memstream = new MemStream(bytes, 0, bytes.length, pdfdict);
                            ParseObject.ParseStream packetStream = new ParseObject.ParseStream(memstream);
                            packets.put(tagName, new XfaPacket(parsestring, packetStream, null));
                        }
                    }
                }

                return;
            }
            catch(Exception exception) { }
    }

    // Parser for embedded XFA data that does not load external entities or DTDs
    private static DocumentBuilder newDocumentBuilder()
        throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Each feature is set in its own try block, so a parser that rejects one of them still
        // gets the others applied.
        try
        {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        }
        catch(ParserConfigurationException e) { }
        try
        {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch(ParserConfigurationException e) { }
        try
        {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch(ParserConfigurationException e) { }
        factory.setExpandEntityReferences(false);
        return factory.newDocumentBuilder();
    }

    /**
     * Searches downward for an element with tag s and returns null if none is found. Children are
     * scanned in order and the first match wins, but while i is above 1 the first non-matching
     * element child becomes the new parent, i drops by one and the scan restarts there, so its
     * later siblings are never checked. Example with i = 2: if the root's first element child is
     * named config, the search moves into config with i = 1 and compares only config's children.
     */
    private static Element findChildElementNamed(Element element, String s, int i)
    {
        outer:
        do
        {
            NodeList nodelist = element.getChildNodes();
            int j = 0;
            while(j < nodelist.getLength()) 
            {
                Node node = nodelist.item(j);
                if(node instanceof Element)
                {
                    Element child = (Element)node;
                    String tagName = child.getTagName();
                    if(tagName != null && tagName.equals(s))
                        return child;
                    if(i > 1)
                    {
                        i--;
                        element = child;
                        continue outer;
                    }
                }
                j++;
            }
            return null;
        } while(true);
    }

    private XfaPacket findPacketNamed(String s)
    {
        return (XfaPacket)packets.get(s);
    }

    /**
     * Adds the dotted path of element and of every element below it to set, and counts in map how
     * often each bare tag name occurs. For a data element holding form, which holds name, the
     * paths are xfa:data, xfa:data.form and xfa:data.form.name, and each of those three tags is
     * counted once.
     */
    private void walkFieldNames(Element element, String s, Set<String> set, Map<String, Integer> map)
    {
        String tagName = element.getTagName();
        String path;
        if(tagName != null && tagName.length() > 0)
            if(s.length() > 0)
                path = s + "." + tagName;
            else
                path = tagName;
        else
            path = null;
        set.add(path);
        Integer integer = (Integer)map.get(tagName);
        // Counts are keyed by tag name, not path, so the same tag under two different parents
        // counts 2.
        map.put(tagName, integer != null ? new Integer(1 + integer.intValue()) : Integer.valueOf(1));
        NodeList nodelist = element.getChildNodes();
        for(int i = 0; i < nodelist.getLength(); i++)
        {
            Node node = nodelist.item(i);
            if(node instanceof Element)
                walkFieldNames((Element)node, path, set, map);
        }

    }

    /**
     * Fills set with the dotted path of every element under the XFA data, and set1 with the tag
     * names that occur exactly once there. Any failure, including a missing header, footer or
     * datasets packet, is caught and leaves both sets as far as they were filled.
     */
    final void makeXfaNames(Set<String> set, Set<String> set1)
    {
        try
        {
            Map<String, Integer> counts = new HashMap<String, Integer>();
            XfaDocument xfadocument = new XfaDocument();
            renameHeaderFooter = false;
            // Two packet layouts are accepted: a preamble/postamble pair, or an xdp:xdp packet
            // paired with a packet keyed by the closing tag text.
            xfadocument.header = findPacketNamed("preamble");
            if(xfadocument.header != null)
            {
                xfadocument.footer = findPacketNamed("postamble");
                if(xfadocument.footer != null)
                    renameHeaderFooter = true;
            } else
            {
                xfadocument.header = findPacketNamed("xdp:xdp");
                if(xfadocument.header != null)
                    xfadocument.footer = findPacketNamed("</xdp:xdp>");
            }
            if(xfadocument.header == null || xfadocument.footer == null)
                throw new Exception("no XDP header or footer");
            xfadocument.dataset = findPacketNamed("datasets");
            if(xfadocument.dataset == null)
                throw new Exception("no XDP datasets");
            DocumentBuilder documentbuilder = newDocumentBuilder();
            Vector<java.io.InputStream> vector = new Vector<java.io.InputStream>();
            // The header, datasets and footer bytes are read back to back as one document, so the
            // header must open the root element that the footer closes, with the datasets packet
            // nested inside that root.
            vector.add(new ByteArrayInputStream(xfadocument.header.stream.streamData));
            vector.add(new ByteArrayInputStream(xfadocument.dataset.stream.streamData));
            vector.add(new ByteArrayInputStream(xfadocument.footer.stream.streamData));
            java.io.InputStream inputstream = new SequenceInputStream(vector.elements());
            xfadocument.doc = documentbuilder.parse(inputstream);
            // Depth 2 compares the root's children and, failing that, the children of its first
            // non-matching element child.
            Element datasets = findChildElementNamed(xfadocument.doc.getDocumentElement(), "xfa:datasets", 2);
            if(datasets != null)
            {
                Element data = findChildElementNamed(datasets, "xfa:data", 1);
                if(data != null)
                {
                    walkFieldNames(data, "", set, counts);
                    Iterator<String> iterator = counts.keySet().iterator();
                    do
                    {
                        if(!iterator.hasNext())
                            break;
                        String s = (String)iterator.next();
                        // Only tags counted exactly once are kept; e.g. counts {form=1, item=3}
                        // put only form into set1.
                        if(((Integer)counts.get(s)).intValue() == 1)
                            set1.add(s);
                    } while(true);
                }
            }
            return;
        }
        catch(Exception exception) { }
    }
}
