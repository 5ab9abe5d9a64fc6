package com.tf.drawing.filter.ex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tf.common.imageutil.TFPicture;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipFormat;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.MSOColor;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.ex.EscherFixture.Drawing;
import com.tf.drawing.filter.ex.EscherFixture.Group;
import com.tf.drawing.filter.ex.EscherFixture.Rec;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.MSPartialRoBinary;
import com.thinkfree.io.RoBinary;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TFConverterTest {

	private final DocumentSession session = new DocumentSession("/escher/test.ppt");

	@After
	public void endSession() {
		session.end();
	}

	private RoBinary bytes(byte[] b) throws Exception {
		return RoBinary.copyFrom(new ByteArrayInputStream(b), session, null);
	}

	private static byte[] read(RoBinary data) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		data.writeTo(out);
		return out.toByteArray();
	}

	@Test
	public void drawingGroupAndDrawingWriteAndReadBack() throws Exception {
		byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 1, 2, 3};
		byte[] wmf = new byte[300];
		for (int i = 0; i < wmf.length; i++) {
			wmf[i] = (byte) (i % 7);
		}
		wmf[0] = (byte) 0xD7; wmf[1] = (byte) 0xCD; wmf[2] = (byte) 0xC6; wmf[3] = (byte) 0x9A;
		Group group = new Group();
		group.blips.add(new TFPicture(bytes(png), 4));
		group.blips.add(new TFPicture(bytes(wmf), 2));
		Drawing slide = new Drawing(group);
		slide.getLastShapeID();

		AutoShape rect = slide.id(new AutoShape());
		FillFormat fill = new FillFormat();
		fill.setColor(new MSOColor(0x0000FF));
		rect.setFillFormat(fill);
		LineFormat line = new LineFormat(true);
		line.put(LineFormat.WIDTH, Double.valueOf(2));
		rect.putAll(Collections.<IShape.Key, Object>singletonMap(IShape.LINE_FORMAT, line));
		GroupShape grp = slide.id(new GroupShape());
		grp.getChildren().add(slide.id(new AutoShape()));
		grp.getChildren().add(slide.id(new AutoShape()));
		AutoShape picture = slide.id(new AutoShape());
		picture.setShapeType(75);
		BlipFormat blip = new BlipFormat();
		blip.put(BlipFormat.IMAGE_INDEX, Integer.valueOf(2));
		picture.putAll(Collections.<IShape.Key, Object>singletonMap(IShape.BLIP_FORMAT, blip));
		slide.shapes.add(rect);
		slide.shapes.add(grp);
		slide.shapes.add(picture);

		TFConverter converter = new TFConverter(new ShapeConverter(session));
		MContainer dgg = converter.createDrawingGroup(group);
		MContainer dg = converter.createDgContainer(slide);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RecordWriter.writeRecord(out, dgg);
		RecordWriter.writeRecord(out, dg);
		byte[] b = out.toByteArray();

		List<Rec> top = EscherFixture.parse(b, 0, b.length);
		assertEquals("F000[F006,F001[F007,F007],F00B,F11E]", top.get(0).shape());
		assertEquals("F002[F008,F003[F004[F009,F00A],F004[F00A,F00B],"
				+ "F003[F004[F009,F00A],F004[F00A,F00B],F004[F00A,F00B]],F004[F00A,F00B]]]", top.get(1).shape());

		// Dgg: spidMax, cidcl, cspSaved, cdgSaved, then (dgid, ids taken) of cluster 1
		Rec dggRec = top.get(0).child(0);
		assertEquals(Arrays.asList(1029, 2, 6, 1, 1, 6), Arrays.asList(dggRec.int4(b, 0), dggRec.int4(b, 4),
				dggRec.int4(b, 8), dggRec.int4(b, 12), dggRec.int4(b, 16), dggRec.int4(b, 20)));
		// Dg: drawing 1 holds 6 shapes (with its own group and the grouped ones), last id 1029
		Rec dgRec = top.get(1).child(0);
		assertEquals(1, dgRec.h.instance);
		assertEquals(Arrays.asList(6, 1029), Arrays.asList(dgRec.int4(b, 0), dgRec.int4(b, 4)));

		Rec spgr = top.get(1).child(1);
		Rec grpRec = spgr.child(2);
		int[] ids = {spgr.child(0).child(1).int4(b, 0), spgr.child(1).child(0).int4(b, 0),
				grpRec.child(0).child(1).int4(b, 0), grpRec.child(1).child(0).int4(b, 0),
				grpRec.child(2).child(0).int4(b, 0), spgr.child(3).child(0).int4(b, 0)};
		assertArrayEquals(new int[] {1024, 1025, 1026, 1027, 1028, 1029}, ids);
		assertEquals(75, spgr.child(3).child(0).h.instance);

		MsofbtOPT rectOpt = readOpt(b, spgr.child(1).child(1));
		assertEquals(0x0000FF, rectOpt.getProperty(0x181).value);
		assertEquals(25400, rectOpt.getProperty(0x1CB).value);
		assertEquals(2, readOpt(b, spgr.child(3).child(1)).getProperty(0x104).value);

		RoBinary file = bytes(b);
		assertArrayEquals(png, read(readBlip(file, top.get(0).child(1).child(0)).getTFImageData()));
		assertArrayEquals(wmf, read(readBlip(file, top.get(0).child(1).child(1)).getTFImageData()));
	}

	private static MsofbtOPT readOpt(byte[] b, Rec rec) {
		MsofbtOPT opt = (MsofbtOPT) DFUtil.createRecord(rec.h.type, null);
		opt.setRecordVerInstance(rec.h.version, rec.h.instance);
		opt.data = new int[(int) rec.h.length];
		for (int i = 0; i < opt.data.length; i++) {
			opt.data[i] = b[rec.body + i] & 0xFF;
		}
		opt.setChildren();
		return opt;
	}

	/** The blip that a BSE holds after its 36 bytes, read from the written file. */
	private MsofbtBlip readBlip(RoBinary file, Rec bse) throws Exception {
		Rec blipRec = EscherFixture.parse(read(file), bse.body + 36, bse.body + (int) bse.h.length).get(0);
		MsofbtBlip blip = (MsofbtBlip) DFUtil.createRecord(blipRec.h.type, session);
		blip.setRecordVerInstance(blipRec.h.version, blipRec.h.instance);
		blip.importBlipData(new MSPartialRoBinary(file, blipRec.body, (int) blipRec.h.length));
		return blip;
	}
}
