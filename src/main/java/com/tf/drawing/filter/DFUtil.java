package com.tf.drawing.filter;

import com.tf.drawing.filter.record.MsofbtAnchor;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtBlipMeta;
import com.tf.drawing.filter.record.MsofbtChildAnchor;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.record.MsofbtSpgr;
import com.tf.drawing.filter.record.MsofbtSplitMenuColors;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/** Record creation, lengths and byte order of the binary drawing format. */
public final class DFUtil {

	private DFUtil() {
	}

	/**
	 * A new record of the type, with the version of its type and, for a record of fixed size,
	 * its length. Containers are 0xF000 to 0xF005.
	 */
	public static MRecord createRecord(int type, DocumentSession session) {
		if (type >= 0xF000 && type <= 0xF005) {
			return new MContainer(new MHeader(0xF, 0, type, 0));
		}
		switch (type) {
			case 0xF006: return new MsofbtDgg(new MHeader(0, 0, type, 16));
			case 0xF007: return new MsofbtBSE(new MHeader(2, 0, type, 36));
			case 0xF008: return new MsofbtDg(new MHeader(0, 0, type, 8));
			case 0xF009: return new MsofbtSpgr(new MHeader(1, 0, type, 16));
			case 0xF00A: return new MsofbtSp(new MHeader(2, 0, type, 8));
			case 0xF00B: return new MsofbtOPT(new MHeader(3, 0, type, 0));
			case 0xF00E: return new MsofbtAnchor(new MHeader(0, 0, type, 16));
			case 0xF00F: return new MsofbtChildAnchor(new MHeader(0, 0, type, 16));
			case 0xF11E: return new MsofbtSplitMenuColors(new MHeader(0, 4, type, 16));
			case 0xF01A: case 0xF01B: case 0xF01C:
				return new MsofbtBlipMeta(new MHeader(0, 0, type, 0), session);
			case 0xF01D: case 0xF01E: case 0xF01F:
				return new MsofbtBlip(new MHeader(0, 0, type, 0), session);
			default:
				return new MAtom(new MHeader(0, 0, type, 0));
		}
	}

	/** Sets the length of the container and of each container in it: the sum of its children, headers included. */
	public static void recordLength(MContainer container) {
		long length = 0;
		for (MRecord child : container.getChildren()) {
			if (child instanceof MContainer) {
				recordLength((MContainer) child);
			}
			length += MHeader.SIZE + child.getRecordLength();
		}
		container.setRecordLength(length);
	}

	/** The little-endian int of four bytes, lowest first. */
	public static int readSInt4(int b0, int b1, int b2, int b3) {
		return (b0 & 0xFF) | (b1 & 0xFF) << 8 | (b2 & 0xFF) << 16 | (b3 & 0xFF) << 24;
	}

	public static void writeSInt4(OutputStream out, int value) throws IOException {
		out.write(value);
		out.write(value >>> 8);
		out.write(value >>> 16);
		out.write(value >>> 24);
	}

	/** The image type of a BSE's Win32 blip type: EMF 7, WMF 2, PICT 10, JPEG 1, PNG 4, DIB 6; else -1. */
	public static int getTFImageType(int btWin32) {
		switch (btWin32) {
			case 2: return 7;
			case 3: return 2;
			case 4: return 10;
			case 5: return 1;
			case 6: return 4;
			case 7: return 6;
			default: return -1;
		}
	}

	/** The data deflated (as metafile blips store it), in a file of the session. */
	public static RoBinary addToZip(RoBinary data, int imageType, DocumentSession session) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DeflaterOutputStream out = new DeflaterOutputStream(bytes);
			data.writeTo(out);
			out.close();
			InputStream in = new ByteArrayInputStream(bytes.toByteArray());
			return RoBinary.copyFrom(in, session, null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
