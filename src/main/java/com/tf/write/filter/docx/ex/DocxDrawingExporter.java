package com.tf.write.filter.docx.ex;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.IShape;
import com.tf.show.filter.pptx.PptxWriter;
import com.tf.write.filter.docx.DocxConstants;
import com.tf.write.model.Document;
import com.tf.write.model.WriteClientBounds;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the floating shapes of a document as anchored drawings (wp:anchor, placed on the page of
 * the paragraph that holds them, their z-order as relativeHeight), and the inline ones (read from
 * wp:inline) as wp:inline again: a picture as pic:pic with its blip's image part, any other shape
 * as wps:wsp with its preset geometry, fill and line, which PptxWriter writes through the DrawingML
 * exporters. The pictures that the drawings name are written as parts under word/media.
 */
public class DocxDrawingExporter {

	private static final String WP = "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing";
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	private static final String PIC = "http://schemas.openxmlformats.org/drawingml/2006/picture";
	private static final String WPS = "http://schemas.microsoft.com/office/word/2010/wordprocessingShape";
	private static final String[] RELATIVE_H = { "page", "margin", "character" };
	private static final String[] RELATIVE_V = { "page", "margin", "line" };
	/** The file extension of each image type (TFImageFormatManager). */
	private static final String[] EXTENSIONS = { "gif", "jpeg", "wmf", "bmp", "png", "png", "png", "emf", "png", "tiff" };

	private final Document document;
	/** The media part name of each picture that a drawing shows, by its 1-based index in the store. */
	private final Map<Integer, String> media = new TreeMap<Integer, String>();
	private int count;

	public DocxDrawingExporter(Document document) {
		this.document = document;
	}

	/** The wp:anchor element of the shape (wp:inline for an inline one). */
	public String anchor(IShape shape) {
		WriteClientBounds b = shape.getBounds() instanceof WriteClientBounds ? (WriteClientBounds) shape.getBounds()
				: new WriteClientBounds(0, 0, 0, 0, 0);
		int id = ++count;
		String ext = "<a:ext cx=\"" + emu(b.width) + "\" cy=\"" + emu(b.height) + "\"/>";
		StringBuilder x = new StringBuilder();
		if (b.inline) {
			x.append("<wp:inline xmlns:wp=\"").append(WP).append("\" xmlns:a=\"").append(A)
					.append("\" distT=\"0\" distB=\"0\" distL=\"0\" distR=\"0\">").append(ext.replace("a:ext", "wp:extent"))
					.append("<wp:effectExtent l=\"0\" t=\"0\" r=\"0\" b=\"0\"/>");
		} else {
			x.append("<wp:anchor xmlns:wp=\"").append(WP).append("\" xmlns:a=\"").append(A).append("\" distT=\"0\" distB=\"0\"")
					.append(" distL=\"0\" distR=\"0\" simplePos=\"0\" relativeHeight=\"")
					.append(document.getDrawingGroupContainer().getShapes().indexOf(shape) + 1)
					.append("\" behindDoc=\"0\" locked=\"0\" layoutInCell=\"1\" allowOverlap=\"1\"><wp:simplePos x=\"0\" y=\"0\"/>")
					.append("<wp:positionH relativeFrom=\"").append(RELATIVE_H[b.relativeX]).append("\"><wp:posOffset>").append(emu(b.x))
					.append("</wp:posOffset></wp:positionH><wp:positionV relativeFrom=\"").append(RELATIVE_V[b.relativeY])
					.append("\"><wp:posOffset>").append(emu(b.y)).append("</wp:posOffset></wp:positionV>")
					.append(ext.replace("a:ext", "wp:extent")).append("<wp:effectExtent l=\"0\" t=\"0\" r=\"0\" b=\"0\"/><wp:wrapNone/>");
		}
		x.append("<wp:docPr id=\"").append(id).append("\" name=\"Shape ").append(id).append("\"/><wp:cNvGraphicFramePr/>")
				.append("<a:graphic><a:graphicData uri=\"");
		String xfrm = "<a:xfrm><a:off x=\"0\" y=\"0\"/>" + ext + "</a:xfrm>";
		int index = shape.getBlipFormat().getImageIndex();
		List store = document.getDrawingGroupContainer().getBlipStore();
		if (shape.getShapeType() == 75 && index > 0 && index <= store.size()) {
			x.append(PIC).append("\"><pic:pic xmlns:pic=\"").append(PIC).append("\"><pic:nvPicPr><pic:cNvPr id=\"").append(id)
					.append("\" name=\"Picture ").append(id).append("\"/><pic:cNvPicPr/></pic:nvPicPr><pic:blipFill><a:blip r:embed=\"")
					.append(picture(index, (TFPicture) store.get(index - 1))).append("\"/><a:stretch><a:fillRect/></a:stretch>")
					.append("</pic:blipFill><pic:spPr>").append(xfrm).append("<a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom>");
			PptxWriter.line(x, shape.getLineFormat());
			x.append("</pic:spPr></pic:pic>");
		} else {
			int type = shape.getShapeType();
			String prst = type == 20 ? "line" : type >= 1 && type <= PptxWriter.GEOMETRIES.length ? PptxWriter.GEOMETRIES[type - 1] : "rect";
			x.append(WPS).append("\"><wps:wsp xmlns:wps=\"").append(WPS).append("\"><wps:cNvSpPr/><wps:spPr>").append(xfrm)
					.append("<a:prstGeom prst=\"").append(prst).append("\"><a:avLst/></a:prstGeom>");
			PptxWriter.fill(x, shape.getFillFormat());
			PptxWriter.line(x, shape.getLineFormat());
			x.append("</wps:spPr><wps:bodyPr/></wps:wsp>");
		}
		return x.append("</a:graphicData></a:graphic></wp:").append(b.inline ? "inline>" : "anchor>").toString();
	}

	/** The relationship id of the picture's media part. */
	private String picture(int index, TFPicture picture) {
		if (!media.containsKey(index)) {
			int type = picture.getImageType();
			media.put(index, "media/image" + index + "." + (type >= 0 && type < EXTENSIONS.length ? EXTENSIONS[type] : "png"));
		}
		return "rIdImage" + index;
	}

	/** Writes the media parts of the pictures that the drawings show, with their relationships and content types. */
	public void writeMedia(ZipOutputStream zip, StringBuilder rels, StringBuilder overrides) throws IOException {
		for (Map.Entry<Integer, String> e : media.entrySet()) {
			String name = e.getValue();
			zip.putNextEntry(new ZipEntry("word/" + name));
			InputStream in = ((TFPicture) document.getDrawingGroupContainer().getBlipStore().get(e.getKey() - 1)).getImageData()
					.createInputStream();
			try {
				zip.write(in.readAllBytes());
			} finally {
				in.close();
			}
			zip.closeEntry();
			String ext = name.substring(name.lastIndexOf('.') + 1);
			String type = "wmf".equals(ext) ? "image/x-wmf" : "emf".equals(ext) ? "image/x-emf" : "image/" + ext;
			rels.append("<Relationship Id=\"rIdImage").append(e.getKey()).append("\" Type=\"").append(DocxConstants.TYPE_IMAGE)
					.append("\" Target=\"").append(name).append("\"/>");
			overrides.append("<Override PartName=\"/word/").append(name).append("\" ContentType=\"").append(type).append("\"/>");
		}
	}

	/** Twips to EMUs (914400 an inch). */
	private static long emu(int twips) {
		return twips * 635L;
	}
}
