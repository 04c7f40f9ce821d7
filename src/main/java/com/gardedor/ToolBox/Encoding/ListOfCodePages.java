package com.gardedor.ToolBox.Encoding;

public class ListOfCodePages {
	/**
	 * Returns null for any code page not listed here.
	 */
	public static String get(int CodePage) {
		// For example, 28591 gives "ISO-8859-1" and 28605 gives "ISO-8859-15".
		if ((CodePage >= 28591 & CodePage <= 28599)
				|| CodePage == 28603
				|| CodePage == 28605
			) {
			// The difference is negative, so its minus sign serves as the separator
			return "ISO-8859" + (28590 - CodePage);
		}
		// For example, 1252 gives "windows-1252".
		if ((CodePage >= 1250 & CodePage <= 1253)
				|| CodePage == 1254
				|| CodePage == 1257
			) {
			return "windows-" + CodePage;
		}
		// For example, 1140 gives "IBM01140" and 37 gives "IBM037".
		if ((CodePage >= 1140 & CodePage <= 1149)
				|| CodePage == 37
			) {
			return "IBM0" + CodePage;
		}
		// For example, 500 gives "IBM500"; 950 is left to Big5 below.
		if ((CodePage >= 273 & CodePage <= 1047 & CodePage != 950)
				|| CodePage == 37
			) {
			return "IBM" + CodePage;
		}
		// 1200 gives "UTF-16LE" and 1201 gives "UTF-16BE".
		if (CodePage == 1200
				|| CodePage == 1201
			) {
			return "UTF-16" + (CodePage==1200?"L":"B") + "E";
		}
		switch(CodePage){
			//ISO-8859-*
				//See above
			//windows-*
				//see above
			//IBM0*
				//see above
			//IBM*
				//see above
			//Big5
			case 950:
				return "Big5";
			// Both 20932 and 51932 map to the same charset name.
			case 20932:
				return "EUC-JP";
			case 51932:
				return "EUC-JP";
			case 50225:
				return "ISO-2022-KR";
			case 50220:
				return "ISO-2022-JP";
			case 50222:
				return "ISO-2022-JP";
			case 51949:
				return "EUC-KR";
			case 51936:
				return "GB2312";
			case 20866:
				return "KOI8-R";
			case 65001:
				return "UTF-8";
			//UTF-16**
				//See above
			case 20127:
				return "US-ASCII";
			case 838:
				return "IBM-Thai";
			case 858:
				return "IBM00858";
		}
		return null;
	}
}
