package com.tf.thinkdroid.pdf.cpdf;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.PDFArray;
import com.tf.thinkdroid.pdf.pdf.PDFDict;
import com.tf.thinkdroid.pdf.pdf.PDFObject;
import com.tf.thinkdroid.pdf.render.FontObj;

final class FontBase14 extends FontType1 {

	/**
	 * fontNames and rsrcNames are parallel, so the same index names the same font in both. Both
	 * must stay at 14 entries to match the loop in base14Index.
	 */
	private static String[] fontNames = {
		"Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique",
		"Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique",
		"Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic",
		"Symbol", "ZapfDingbats"
	};
	
	public static String[] rsrcNames = {
		"Cour", "CoBl", "CoOb", "CoBO",
		"Helv", "HeBl", "HeOb", "HeBO",
		"Times", "TiBl", "TiIt", "TiBI",
		"Symb", "ZaDb"
	};
	
	/**
	 * A numeric entry sets the next code, and each following name takes the next code in turn.
	 * Example: "/breve" is 24 and "/caron" 25. "/.notdef" holds 173 so that "/registered" lands on
	 * 174.
	 */
	private static String[] differences =
	{
		// Encoding differences applied to base-14 fonts: a number gives the
		// starting code, the following glyph names fill consecutive codes

		"24",
		"/breve",      // U+02D8
		"/caron",      // U+02C7
		"/circumflex", // U+02C6
		"/dotaccent",  // U+02D9
		"/hungarumlaut",// U+02DD
		"/ogonek",     // U+02DB
		"/ring",       // U+02DA
		"/tilde",      // U+02DC

		"39",
		"/quotesingle",// U+0027

		"96",
		"/grave",      // U+0060

		"128",
		"/bullet",     // U+2022
		"/dagger",     // U+2020
		"/daggerdbl",  // U+2021
		"/ellipsis",   // U+2026
		"/emdash",     // U+2014
		"/endash",     // U+2013
		"/florin",     // U+0192
		"/fraction",   // U+2044
		"/guilsinglleft",  // U+2039
		"/guilsinglright", // U+203A
		"/minus",      // U+2212
		"/perthousand",// U+2030
		"/quotedblbase",// U+201E
		"/quotedblleft",   // U+201c
		"/quotedblright",  // U+201d
		"/quoteleft",      // U+2018
		"/quoteright",     // U+2019
		"/quotesinglbase", // U+201A
		"/trademark",      // U+2122
		"/fi",         // U+FB01
		"/fl",         // U+FB02
		"/Lslash",     // U+0141
		"/OE",         // U+0152
		"/Scaron",     // U+0160
		"/Ydieresis",  // U+0178
		"/Zcaron",     // U+017D
		"/dotlessi",   // U+0131
		"/lslash",     // U+0142
		"/oe",         // U+0153
		"/scaron",     // U+0161
		"/zcaron",     // U+017E

		"160",
		"/Euro",       // U+20AC
		"164",
		"/currency",   // U+00A4
		"166",
		"/brokenbar",  // U+00A6
		"168",
		"/dieresis",   // U+00A8
		"/copyright",   // U+00A9 
		"/ordfeminine", // U+00AA
                "172",
                "/logicalnot",  // U+00AC 
                "/.notdef",     
                "/registered",  // U+00AE 
                "/macron",      // U+00AF 
                "/degree",      // U+00B0 
                "/plusminus",   // U+00B1 
                "/twosuperior",  // U+00B2 
                "/threesuperior", // U+00B3 
                "/acute",       // U+00B4
                "/mu",          // U+00B5 
 		"183",
                "/periodcentered",// U+00B7 
                "/cedilla",     // U+00B8 
                "/onesuperior", // U+00B9 
                "/ordmasculine",// U+00BA 
 		"188", 
                "/onequarter",  // U+00BC 
                "/onehalf",     // U+00BD 
                "/threequarters", // U+00BE 
 		"192",
                "/Agrave",      // U+00C0 
                "/Aacute",      // U+00C1 
                "/Acircumflex", // U+00C2 
                "/Atilde",      // U+00C3 
                "/Adieresis",   // U+00C4 
                "/Aring",       // U+00C5 
                "/AE",          // U+00C6 
                "/Ccedilla",    // U+00C7 
                "/Egrave",      // U+00C8 
                "/Eacute",      // U+00C9 
                "/Ecircumflex", // U+00CA 
                "/Edieresis",   // U+00CB 
                "/Igrave",      // U+00CC 
                "/Iacute",      // U+00CD 
                "/Icircumflex", // U+00CE 
                "/Idieresis",   // U+00CF 
                "/Eth",         // U+00D0 
                "/Ntilde",      // U+00D1 
                "/Ograve",      // U+00D2 
                "/Oacute",      // U+00D3 
                "/Ocircumflex", // U+00D4 
                "/Otilde",      // U+00D5 
                "/Odieresis",   // U+00D6 
                "/multiply",    // U+00D7 
                "/Oslash",      // U+00D8 
                "/Ugrave",      // U+00D9 
                "/Uacute",      // U+00DA 
                "/Ucircumflex", // U+00DB 
                "/Udieresis",   // U+00DC 
                "/Yacute",      // U+00DD 
                "/Thorn",       // U+00DE 
                "/germandbls",  // U+00DF 
                "/agrave",      // U+00E0 
                "/aacute",      // U+00E1 
                "/acircumflex", // U+00E2 
                "/atilde",      // U+00E3 
                "/adieresis",   // U+00E4 
                "/aring",       // U+00E5 
                "/ae",          // U+00E6 
                "/ccedilla",    // U+00E7 
                "/egrave",      // U+00E8 
                "/eacute",      // U+00E9 
                "/ecircumflex", // U+00EA 
                "/edieresis",   // U+00EB 
                "/igrave",      // U+00EC 
                "/iacute",      // U+00ED 
                "/icircumflex", // U+00EE 
                "/idieresis",   // U+00EF 
                "/eth",         // U+00F0 
                "/ntilde",      // U+00F1 
                "/ograve",      // U+00F2 
                "/oacute",      // U+00F3 
                "/ocircumflex", // U+00F4 
                "/otilde",      // U+00F5 
                "/odieresis",   // U+00F6 
                "/divide",      // U+00F7 
                "/oslash",      // U+00F8 
                "/ugrave",      // U+00F9 
                "/uacute",      // U+00FA 
                "/ucircumflex", // U+00FB 
                "/udieresis",   // U+00FC 
                "/yacute",      // U+00FD 
                "/thorn",       // U+00FE 
                "/ydieresis",   // U+00FF 
	};

	FontBase14(FontObj fontObj_, CpdfRender pdfRender) {
		super(fontObj_, pdfRender);
	}
	
	FontBase14(String name_, float fontSize_, int color_,
	           CpdfRender pdfRender) {

		super(name_, fontSize_, color_, null, pdfRender);
	}
	
	/**
	 * Return index into fontNames for base14 font specified.
	 * @return Index into fontNames array for base14 font,
	 *         or -1 if not a base14 font.
	 */
	private static int base14Index(String name) {
		// Accepts either the full name or the short resource name.
		for (int i = 0; i < 14; i++) {
			if (name.equals(fontNames[i]) || name.equals(rsrcNames[i])) {
				return i;
			}
		}

		return -1;
	}

	static boolean isBase14Font(String name) {
		return base14Index(name) == -1 ? false : true;
	}

	final String getBaseFontName()
	{
		// name must be a base-14 name. Otherwise the index is -1 and the array access throws.
		return fontNames[base14Index(name)];
	}
	
	protected final Object getEncodingObject(int fontType) {
		Object obj;
		
		// Symbol and ZapfDingbats get no encoding object.
		if (name.equals("Symbol") || name.equals("ZapfDingbats")) {
			obj = null;
		}
		else if (fontType == 1) {
			PDFArray arr = null;

			if (!name.equals("Symbol") && !name.equals("ZapfDingbats")) {
				arr = new PDFArray(null);
				for (int i = 0; i < differences.length; i++) {
					// Entries starting with a digit become Integer codes, and the rest stay as
					// glyph name strings.
					if (Character.isDigit(differences[i].charAt(0))) {
						arr.add(new Integer(differences[i]));
					}
					else {
						arr.add(differences[i]);
					}
				}
			}

			if (arr == null) {
				obj = null;
			}
			else {
				PDFDict encDict = new PDFDict(null);
				PDFObject value = new PDFObject();
				value.obj = "/Encoding";

				encDict.add("/Type", value);
				value.type = 7;
				value.obj = arr;
				encDict.add("/Differences", value);
				value.type = 8;

				obj = encDict;
			}
		}
		else {
			obj = refs.get(1);
		}
		

		return obj;
	}
	
  final String getRsrcName() {
    return rsrcNames[base14Index(this.name)];
  }
}
