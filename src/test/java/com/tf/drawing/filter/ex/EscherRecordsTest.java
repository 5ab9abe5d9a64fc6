package com.tf.drawing.filter.ex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tf.drawing.AutoShape;
import com.tf.drawing.filter.DFUtil;
import com.tf.drawing.filter.MContainer;
import com.tf.drawing.filter.MHeader;
import com.tf.drawing.filter.record.MsofbtBSE;
import com.tf.drawing.filter.record.MsofbtBlip;
import com.tf.drawing.filter.record.MsofbtDg;
import com.tf.drawing.filter.record.MsofbtDgg;
import com.tf.drawing.filter.record.MsofbtOPT;
import com.tf.drawing.filter.record.MsofbtSp;
import com.tf.drawing.filter.ex.EscherFixture.Drawing;
import com.tf.drawing.filter.ex.EscherFixture.Group;
import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class EscherRecordsTest {

	private final DocumentSession session = new DocumentSession("/escher/records.ppt");
	private final TFConverter converter = new TFConverter(new ShapeConverter(session));

	@After
	public void endSession() {
		session.end();
	}

	@Test
	public void headerPacksVersionInstanceTypeAndLengthLittleEndian() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new MHeader(0xF, 0xABC, 0xF004, 0x01020304).write(out);
		byte[] b = out.toByteArray();
		assertArrayEquals(new byte[] {(byte) 0xCF, (byte) 0xAB, 0x04, (byte) 0xF0, 4, 3, 2, 1}, b);

		MHeader h = MHeader.read(new ByteArrayInputStream(b));
		assertEquals(0xF, h.version);
		assertEquals(0xABC, h.instance);
		assertEquals(0xF004, h.type);
		assertEquals(0x01020304, h.length);
		assertNull(MHeader.read(new ByteArrayInputStream(new byte[0])));
	}

	@Test
	public void optPropertiesReadBackWithComplexDataAfterTheTable() throws Exception {
		MsofbtOPT opt = converter.createDefaultOPT(null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RecordWriter.writeRecord(out, opt);
		byte[] b = out.toByteArray();
		assertEquals(8 + 36, b.length);
		assertEquals(6, opt.properties.size());
		assertEquals(0x08000004, opt.getProperty(0x181).value);
		assertEquals(0x08000002, opt.getProperty(0x201).value);

		// a complex property (0x8000) of 3 bytes, then a plain one; the 3 bytes follow the table
		MsofbtOPT read = (MsofbtOPT) DFUtil.createRecord(0xF00B, session);
		read.setRecordVerInstance(3, 2);
		read.data = new int[] {0x45, 0x81, 3, 0, 0, 0, 0x81, 0x01, 7, 0, 0, 0x08, 'a', 'b', 'c'};
		read.setChildren();
		MsofbtOPT.Property complex = read.getProperty(0x145);
		assertEquals(true, complex.complex);
		assertArrayEquals(new byte[] {'a', 'b', 'c'}, complex.complexData);
		assertEquals(0x08000007, read.getProperty(0x181).value);
	}

	@Test
	public void dggListsOneEntryPerClusterWithItsDrawingAndCount() {
		Group group = new Group();
		Drawing a = new Drawing(group);
		Drawing b = new Drawing(group);
		a.getLastShapeID();
		b.getLastShapeID();
		for (int i = 0; i < 1100; i++) {
			a.id(new AutoShape());
		}
		for (int i = 0; i < 300; i++) {
			b.id(new AutoShape());
		}
		MsofbtDgg dgg = converter.createDgg(group);
		assertEquals(4, dgg.cidcl);
		assertEquals(3, dgg.fidcl.length);
		int[][] clusters = new int[3][];
		for (int i = 0; i < 3; i++) {
			clusters[i] = new int[] {dgg.fidcl[i].dgid, dgg.fidcl[i].cspidCur};
		}
		assertArrayEquals(new int[][] {{1, 1024}, {2, 301}, {1, 77}}, clusters);
		assertEquals(3 * 1024 + 76, dgg.spidMax);
		assertEquals(1024 + 301 + 77, dgg.cspSaved);
		assertEquals(2, dgg.cdgSaved);
		assertEquals(16 + 3 * 8, dgg.getRecordLength());

		// drawing 2's own group shape keeps the first id of its cluster, past 256 shapes too
		MContainer dg = converter.createDgContainer(b);
		assertEquals(2, ((MsofbtDg) dg.getChildren().get(0)).getRecordInstance());
		MContainer spgr = (MContainer) dg.getChildren().get(1);
		MsofbtSp sp = (MsofbtSp) ((MContainer) spgr.getChildren().get(0)).getChildren().get(1);
		assertEquals(2048, sp.spid);
	}

	@Test
	public void bseWithoutItsBlipKeepsTheBlipSizeButNotItsBytes() throws Exception {
		byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5};
		MsofbtBlip blip = (MsofbtBlip) DFUtil.createRecord(0xF01D, session);
		blip.setInstance();
		blip.exportBlipData(1, RoBinary.copyFrom(new ByteArrayInputStream(jpeg), session, null));
		assertEquals(16 + 1 + 8, blip.getRecordLength());

		MsofbtBSE bse = (MsofbtBSE) DFUtil.createRecord(0xF007, session);
		bse.createBlipInfo(1, blip, 2, 3);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		RecordWriter.writeRecord(out, bse);
		byte[] b = out.toByteArray();
		assertEquals(8 + 36, b.length);
		MHeader h = MHeader.read(new ByteArrayInputStream(b));
		assertEquals(5, h.instance);
		assertEquals(5, b[8]);
		assertEquals(8 + 25, DFUtil.readSInt4(b[28], b[29], b[30], b[31]));
		assertEquals(3, DFUtil.readSInt4(b[32], b[33], b[34], b[35]));
	}
}
