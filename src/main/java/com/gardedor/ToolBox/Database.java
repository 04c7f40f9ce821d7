/*
 * Keeps a key-value store as one string in memory. The string is read whole from the file when the
 * object is built, and an unreadable file leaves the store empty. applyChanges writes it back
 * whole. Each entry is the Base64 of a UTF-8 key and value joined by ':', and entries are joined
 * by ';'. saveData only appends, so a key saved twice keeps both entries.
 */
package com.gardedor.ToolBox;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * DATABASE_BINARY			BASE
 * 	┗ <content>				;
 * 		┣ <base64 string>	:
 * 		┗ <base64 string>	<END>
 * 
 * //;	IGNORE	<<END>//;
 */
public class Database {
	/**
	 * When true, each saveData writes the file at once; otherwise changes stay in memory until
	 * applyChanges.
	 */
	boolean autosave;
	String data, filename;
	public Database(String filename) {
		this.filename = filename;
		data = readFile();
	}

	private String readFile() {
		try {
			byte[] bytes = FileManager.readAllBytes(filename);
			return new String(bytes,"UTF-8");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "";
	}
	private void writeFile() {
		try {
			byte[] bytes = data.getBytes("UTF-8");
			FileManager.writeAllBytes(filename, bytes);
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	private void optimizeDatabase(){
		String dbTemp="";
		// Pieces between "//;" markers are rejoined with ";" and empty pieces are dropped, so
		// "a//;//;b" becomes "a;b".
		String[] rawData=data.split("//;");
		for (int i = 0; i < rawData.length; i++) {
			if(rawData[i].length()>0){
				if(dbTemp.length()<=0){
					dbTemp+=rawData[i];
				}else{
					dbTemp+=";"+rawData[i];
				}
			}
		}
		data=dbTemp;
	}
	public void applyChanges(){
		optimizeDatabase();
		writeFile();
	}
	public void setAutoApply(boolean enabled){
		autosave=enabled;
	}
	public boolean getAutoApply(){
		return autosave;
	}
	/**
	 * The value last saved under key, or null when there is none.
	 */
	public String loadData(String key){
		String result=null;
		try {
			for(String entry:data.split(";")){
				// With limit -1 an empty value still gives two parts. The loop never breaks, so
				// the last matching entry, the newest save, wins.
				String[] pair=entry.split(":",-1);
				if(pair.length==2&&new String(Base64.decodeBase64(pair[0]),"UTF-8").equals(key)){
					result=new String(Base64.decodeBase64(pair[1]),"UTF-8");
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
	public void saveData(String key,String data){
		try {
			String b64key= Base64.encodeBase64String(key.getBytes("UTF-8"));
			String b64data=Base64.encodeBase64String(data.getBytes("UTF-8"));
			this.data+=";"+b64key+":"+b64data;
			if(autosave){
				applyChanges();
			}else{
				optimizeDatabase();	//let's optimize database
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
