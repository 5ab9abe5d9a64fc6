package com.tf.common.filter.crypto;

import com.thinkfree.io.DocumentSession;
import com.thinkfree.io.RoBinary;

import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An encrypted Open XML package (ECMA-376 standard or agile encryption: an OLE2 compound file with
 * EncryptionInfo and EncryptedPackage streams). The decryption itself is done by Apache POI.
 */
public class OpenXMLDecryptHandler {

	private static final byte[] OLE2_MAGIC = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0,
			(byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1 };

	private final RoBinary binary;
	private final DocumentSession session;
	private POIFSFileSystem fs;
	private Decryptor decryptor;

	public OpenXMLDecryptHandler(RoBinary binary, DocumentSession session) {
		this.binary = binary;
		this.session = session;
	}

	/** True when the binary is a compound file holding an encrypted package. */
	public static boolean isEncrypted(RoBinary binary, DocumentSession session) {
		try {
			InputStream in = binary.createInputStream();
			try {
				byte[] head = new byte[8];
				int n = 0;
				int r;
				while (n < 8 && (r = in.read(head, n, 8 - n)) > 0) {
					n += r;
				}
				if (n < 8 || !Arrays.equals(head, OLE2_MAGIC)) {
					return false;
				}
			} finally {
				in.close();
			}
			InputStream in2 = binary.createInputStream();
			try {
				POIFSFileSystem fs = new POIFSFileSystem(in2);
				try {
					return fs.getRoot().hasEntry("EncryptionInfo") && fs.getRoot().hasEntry("EncryptedPackage");
				} finally {
					fs.close();
				}
			} finally {
				in2.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	/** True when the password opens the package. */
	public boolean verify(String password) {
		try {
			if (decryptor == null) {
				InputStream in = binary.createInputStream();
				try {
					fs = new POIFSFileSystem(in);
				} finally {
					in.close();
				}
				decryptor = Decryptor.getInstance(new EncryptionInfo(fs));
			}
			return decryptor.verifyPassword(password);
		} catch (Exception e) {
			return false;
		}
	}

	/** The decrypted package (a zip) after a successful verify, or null when decryption fails. */
	public RoBinary decrypt() {
		if (decryptor == null) {
			return null;
		}
		try {
			InputStream in = decryptor.getDataStream(fs);
			try {
				return RoBinary.copyFrom(in, session, null);
			} finally {
				in.close();
				fs.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
