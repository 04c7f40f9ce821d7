/*
 * Static conversions with no shared state. Integers are split into, or rebuilt from, little-endian
 * byte arrays, 16-bit pieces and bit arrays. Temperatures move between scales through BigDecimal
 * arithmetic, and kanji numerals are parsed into a long. The array-rebuilding methods return 0 for
 * a wrong length instead of throwing, so a 0 result is ambiguous. Each temperature method has
 * Celsius or Fahrenheit on one side, and the Rankine–Celsius pair chains the Fahrenheit ones.
 */
package com.gardedor.ToolBox;

import java.math.BigDecimal;
import java.math.MathContext;

public class AnythingConverter {
	public static byte[] IntToByte(int i) {
		byte[] tmp = new byte[4];
		// Little-endian: index 0 holds the lowest byte, so 0x01020304 gives {4, 3, 2, 1}.
		tmp[0] = (byte)(i >> 0 &0xff);
		tmp[1] = (byte)(i >> 8 &0xff);
		tmp[2] = (byte)(i >> 16&0xff);
		tmp[3] = (byte)(i >> 24&0xff);
		return tmp;
	}
	public static byte[] LongToByte(long i) {
		byte[] tmp = new byte[8];
		tmp[0] = (byte)(i >> 0 &0xff);
		tmp[1] = (byte)(i >> 8 &0xff);
		tmp[2] = (byte)(i >> 16&0xff);
		tmp[3] = (byte)(i >> 24&0xff);
		tmp[4] = (byte)(i >> 32&0xff);
		tmp[5] = (byte)(i >> 40&0xff);
		tmp[6] = (byte)(i >> 48&0xff);
		tmp[7] = (byte)(i >> 56&0xff);
		return tmp;
	}
	public static int ByteToInt(byte[] i) {
		if(i.length != 4) return 0;
		int temp= 0;
		// Masking with 0xff stops sign extension, which would make byte -1 add 0xFFFFFFFF. The
		// shifted bytes never overlap, so += acts as OR, and {0, 0, 0, (byte)0x80} returns
		// Integer.MIN_VALUE.
		temp+=(i[0]&0xff) <<0;
		temp+=(i[1]&0xff) <<8;
		temp+=(i[2]&0xff) <<16;
		temp+=(i[3]&0xff) <<24;
		return temp;
	}
	public static long ByteToLong(byte[] i) {
		if(i.length != 8) return 0;
		long temp= 0;
		// The long mask 0xffL widens before shifting. An int's shift distance is taken mod 32, so
		// an int mask at << 32 would not move the byte at all.
		temp+=(i[0]&0xffL) <<0;
		temp+=(i[1]&0xffL) <<8;
		temp+=(i[2]&0xffL) <<16;
		temp+=(i[3]&0xffL) <<24;
		temp+=(i[4]&0xffL) <<32;
		temp+=(i[5]&0xffL) <<40;
		temp+=(i[6]&0xffL) <<48;
		temp+=(i[7]&0xffL) <<56;
		return temp;
	}
	public static int[] LongToInt(long i) {
		int[] tmp = new int[4];
		// Four unsigned 16-bit pieces, lowest first, each 0 to 65535; -1L gives {65535, 65535,
		// 65535, 65535}.
		tmp[0] = (int)(i >> 0 &0xffffL);
		tmp[1] = (int)(i >> 16&0xffffL);
		tmp[2] = (int)(i >> 32&0xffffL);
		tmp[3] = (int)(i >> 48&0xffffL);
		return tmp;
	}
	public static long IntToLong(int[] i) {
		if(i.length != 4) return 0;
		long temp= 0;
		// Only the low 16 bits of each int are used, so higher bits in the input are dropped.
		temp+=(i[0]&0xffffL) <<0;
		temp+=(i[1]&0xffffL) <<16;
		temp+=(i[2]&0xffffL) <<32;
		temp+=(i[3]&0xffffL) <<48;
		return temp;
	}
	public static boolean[] ByteToBoolean(byte i) {
		boolean[] tmp = new boolean[8];
		// Index k is bit k counted from the least significant, so 0x05 gives true at indexes 0 and
		// 2 only.
		tmp[0] = (i &0x01) ==0x01;
		tmp[1] = (i &0x02) ==0x02;
		tmp[2] = (i &0x04) ==0x04;
		tmp[3] = (i &0x08) ==0x08;
		tmp[4] = (i &0x10) ==0x10;
		tmp[5] = (i &0x20) ==0x20;
		tmp[6] = (i &0x40) ==0x40;
		tmp[7] = (i &0x80) ==0x80;
		return tmp;
	}
	public static byte BooleanToByte(boolean[] i) {
		if(i.length != 8)return 0;
		// Compound += on a byte narrows implicitly, so adding 0x80 sets the sign bit. All eight
		// true gives -1, and true, false, true then five false gives 5.
		byte temp= 0;
		temp+=i[0] ?0x01 : 0;
		temp+=i[1] ?0x02 : 0;
		temp+=i[2] ?0x04 : 0;
		temp+=i[3] ?0x08 : 0;
		temp+=i[4] ?0x10 : 0;
		temp+=i[5] ?0x20 : 0;
		temp+=i[6] ?0x40 : 0;
		temp+=i[7] ?0x80 : 0;
		return temp;
	}
	public static double CelsiusToFahrenheit(double s) {
		// 9/5 divides exactly to 1.8. BigDecimal.divide without a MathContext throws
		// ArithmeticException on a non-terminating quotient, so the divisions by 9, 21, 3, 33 and
		// 11 pass DECIMAL64. new BigDecimal(s) takes s's exact binary value. Example: 100 gives
		// 212.
		return new BigDecimal(s).multiply(new BigDecimal(9).divide(new BigDecimal(5))).add(new BigDecimal(32)).doubleValue();
	}//1.8*S+32
	public static double FahrenheitToCelsius(double s) {
		// Dividing by 9 rounds to DECIMAL64's 16 significant digits; 212 gives 180 × 5 / 9 = 100.
		return new BigDecimal(s).subtract(new BigDecimal(32)).multiply(new BigDecimal(5)).divide(new BigDecimal(9), MathContext.DECIMAL64).doubleValue();
	}//(S-32)/1.8
	public static double RankineToFahrenheit(double s) {
		// The string form keeps 459.67 exact, so 459.67 °R gives 0 °F.
		return new BigDecimal(s).subtract(new BigDecimal("459.67")).doubleValue();
	}//S-459.67
	public static double FahrenheitToRankine(double s) {
		return new BigDecimal(s).add(new BigDecimal("459.67")).doubleValue();
	}//S+459.67
	public static double CelsiusToRankine(double s) {
		return FahrenheitToRankine(CelsiusToFahrenheit(s));
	}//FahrenheitToRankine(CelsiusToFahrenheit(S))
	public static double RankineToCelsius(double s) {
		return FahrenheitToCelsius(RankineToFahrenheit(s));
	}//FahrenheitToCelsius(RankineToFahrenheit(S))
	public static double CelsiusToRømer(double s) {
		// 21/40 is exactly 0.525, and 7.5 is exactly representable as a double; 100 °C gives 60.
		return new BigDecimal(s).multiply(new BigDecimal(21).divide(new BigDecimal(40))).add(new BigDecimal(7.5)).doubleValue();
	}//0.525*S+7.5
	public static double RømerToCelsius(double s) {
		// 40/21 repeats, so it is rounded to DECIMAL64 before multiplying; 60 gives about 100.
		return new BigDecimal(s).subtract(new BigDecimal(7.5)).multiply(new BigDecimal(40).divide(new BigDecimal(21), MathContext.DECIMAL64)).doubleValue();
	}//(S-7.5)/0.525
	public static double CelsiusToDelisle(double s) {
		// The scale runs downward: 0 °C gives 150 and 100 °C gives 0.
		return new BigDecimal(100).subtract(new BigDecimal(s)).multiply(new BigDecimal(3).divide(new BigDecimal(2))).doubleValue();
	}//(100-S)*1.5
	public static double DelisleToCelsius(double s) {
		// 2/3 is rounded to DECIMAL64 before multiplying; 0 gives 100 °C.
		return new BigDecimal(100).subtract(new BigDecimal(s).multiply(new BigDecimal(2).divide(new BigDecimal(3), MathContext.DECIMAL64))).doubleValue();
	}//100-S/1.5
	public static double CelsiusToNewtonScale(double s) {
		// Dividing by 100 always terminates, so no MathContext is needed; 100 °C gives 33.
		return new BigDecimal(s).multiply(new BigDecimal(33)).divide(new BigDecimal(100)).doubleValue();
	}//0.33*s
	public static double NewtonScaleToCelsius(double s) {
		return new BigDecimal(s).multiply(new BigDecimal(100)).divide(new BigDecimal(33), MathContext.DECIMAL64).doubleValue();
	}//s/0.33
	public static double FahrenheitToNewtonScale(double s) {
		// 11/60 is the exact factor; 212 °F gives 180 × 11 / 60 = 33.
		return new BigDecimal(s).subtract(new BigDecimal(32)).multiply(new BigDecimal(11)).divide(new BigDecimal(60), MathContext.DECIMAL64).doubleValue();
	}//(s-32)*0.183
	public static double NewtonScaleToFahrenheit(double s) {
		return new BigDecimal(s).multiply(new BigDecimal(60)).divide(new BigDecimal(11), MathContext.DECIMAL64).add(new BigDecimal(32)).doubleValue();
	}//s/0.183+32
	public static double KelvinToCelsius(double s) {
		// 273.15 is passed as a double, so the BigDecimal holds that double's binary value rather
		// than the exact decimal, and doubleValue rounds the result back.
		return new BigDecimal(s).subtract(new BigDecimal(273.15)).doubleValue();
	}//s-273.15
	public static double CelsiusToKelvin(double s) {
		return new BigDecimal(s).add(new BigDecimal(273.15)).doubleValue();
	}//s+273.15
	public static double RéaumurToCelsius(double s) {
		// Dividing by 4 or 5 terminates, so no MathContext is needed; 80 °Ré gives 100 °C.
		return new BigDecimal(s).multiply(new BigDecimal(5)).divide(new BigDecimal(4)).doubleValue();
	}//s*1.25
	public static double CelsiusToRéaumur(double s) {
		return new BigDecimal(s).multiply(new BigDecimal(4)).divide(new BigDecimal(5)).doubleValue();
	}//s/1.25
	
	/**
	 * Only builds the exception; callers throw it.
	 */
	private static IllegalArgumentException getKSE(String K) {
		return new IllegalArgumentException(K+" is not real Kansuji.");
	}
	private static IllegalArgumentException getKSE(String K,char expected) {
		return new IllegalArgumentException(K+" is not real Kansuji. Wrong char is "+String.valueOf(expected)+".");
	}
	public static long 漢数字ToLong(String 漢数字) {
		long temp=0;
		int tempi=0,tempj=0;
		// More than one 京 throws. The text before it is kept as kei, and the text after it goes on
		// to the next split. Each following unit is handled the same way.
		String[] temps=漢数字.split("\\京",-1);
		if(temps.length>2)throw getKSE(漢数字);
		String kei=(temps.length==2 ?temps[0] :"");
		temps=temps[temps.length-1].split("\\兆",-1);
		if(temps.length>2)throw getKSE(漢数字);
		String chou=(temps.length==2 ?temps[0] :"");
		temps=temps[temps.length-1].split("\\億",-1);
		if(temps.length>2)throw getKSE(漢数字);
		String oku=(temps.length==2 ?temps[0] :"");
		// The -1 limit keeps trailing empty strings. 一万 splits into {一, ""}, so 一 lands in man;
		// without the limit the split gives {一}, and 一 would be read as ones.
		temps=temps[temps.length-1].split("\\万",-1);
		if(temps.length>2)throw getKSE(漢数字);
		String man=(temps.length==2 ?temps[0] :"");
		String ichi=temps[temps.length-1];
		// Groups run from 京 down to ones, so index i has place 10000 to the power 4 - i. A unit
		// out of order stays in an earlier group and throws: 一兆二京 puts 一兆二 in kei, where 兆 reaches
		// the default branch.
		temps=new String[]{kei,chou,oku,man,ichi};
		for(int i=0;i<temps.length;i++) {
			// tempi holds the pending digit and tempj the group total, and two digits in a row
			// throw. Example: for 三千五百二十一万, man is 三千五百二十一, which builds 3000, 3500, 3520 and a
			// pending 1. The group is 3521, and it adds 3521 × 10000 = 35210000.
			for(char j:temps[i].toCharArray()) {
				switch(j) {
				case '千':
					// 千, 百 and 十 standing alone mean one of that unit.
					if(tempi==0)tempi=1;
					tempj+=tempi*1000;
					tempi=0;
					break;
				case '百':
					if(tempi==0)tempi=1;
					tempj+=tempi*100;
					tempi=0;
					break;
				case '十':
					if(tempi==0)tempi=1;
					tempj+=tempi*10;
					tempi=0;
					break;
				case '一':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=1;
					break;
				case '二':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=2;
					break;
				case '三':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=3;
					break;
				case '四':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=4;
					break;
				case '五':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=5;
					break;
				case '六':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=6;
					break;
				case '七':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=7;
					break;
				case '八':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=8;
					break;
				case '九':
					if(tempi!=0)throw getKSE(漢数字);
					tempi=9;
					break;
				default:
					throw getKSE(漢数字,j);
				}
			}
			// Each group, with its trailing digit, counts 10000 to the power of its place.
			temp+=(tempj+tempi)*(long)java.lang.Math.pow(10000, temps.length-1-i);
			tempi=tempj=0;
		}
		// An empty string returns 0, and so does a bare unit such as 万 with no digits before it.
		return temp;
	}
}
