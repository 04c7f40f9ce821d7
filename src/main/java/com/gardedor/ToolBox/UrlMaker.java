/*
 * Holds a URL as four parts (protocol, domain, directory, file), keeps them in normal form through
 * repair, and joins them with build. The one-string constructor parses the text with Tools.getURL
 * and splits the path at its last slash. The other constructors take the parts directly and throw
 * when repair rejects them. Every setter reruns repair with autofix on.
 */
package com.gardedor.ToolBox;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * URLを生成するクラス。
 */
public class UrlMaker {
	
    String protocol;
	String domain;
	String directory;
	String file;
	
	public UrlMaker(String url) throws MalformedURLException{
		URL u=Tools.getURL(url);
		if(u==null)
			throw new MalformedURLException();
		protocol=u.getProtocol();
		domain=u.getAuthority();
		// The path "/a/b/c.html" gives directory "/a/b/" and file "c.html", which repair turns
		// into "a/b". An empty path gives "" for both.
		directory=u.getPath().substring(0,u.getPath().lastIndexOf('/')+1);
		file=u.getPath().substring(u.getPath().lastIndexOf('/')+1);
		repair(true);
	}
	
	public UrlMaker(String protocol,String domain,String directory,String file) throws MalformedURLException{
		this(protocol, domain, directory, file, false);
	}
	
	public UrlMaker(String protocol,String domain,String directory,String file,boolean autofix) throws MalformedURLException{
		this.protocol=protocol;
		this.domain=domain;
		this.directory=directory;
		this.file=file;
		// The four-argument form passes false, so any part that would need changing makes it
		// throw.
		if(!repair(autofix)){
			throw new MalformedURLException();
		}
	}
	
	/**
	 * プロトコルを取得します。
	 * @return プロトコル
	 */
	public String getProtocol(){
		return protocol;
	}
	/**
	 * ドメインを取得します。
	 * @return ドメイン
	 */
	public String getDomain(){
		return domain;
	}
	/**
	 * ディレクトリを取得します。
	 * @return ディレクトリ
	 */
	public String getDirectory(){
		return directory;
	}
	/**
	 * ファイル名を取得します。
	 * @return ファイル名
	 */
	public String getFile(){
		return file;
	}
	
	/**
	 * プロトコルを設定します。
	 */
	public void setProtocol(String s){
		protocol=s;
		repair(true);
	}
	/**
	 * ドメインを設定します。
	 */
	public void setDomain(String s){
        domain=s;
		repair(true);
	}
	/**
	 * ディレクトリを設定します。
	 */
	public void setDirectory(String s){
		directory=s;
		repair(true);
	}
	/**
	 * ファイル名を設定します。
	 */
	public void setFile(String s){
		file=s;
		repair(true);
	}
	
	/**
	 * Returns false for an empty protocol or domain, or a protocol containing "/"; otherwise it
	 * moves stray slashes into directory and returns true. A null part throws
	 * NullPointerException.
	 */
	private boolean repair(boolean autofix){
		//protocolは"/"を含まず、
		//domainは"example.com"か"/example.com"の形にします。
		//file,directoryは"/"を含んでもよいです。
		//"/"は自動で正常化します。
		
		//nullはダメです。
		if(protocol.isEmpty())
			return false;
		if(domain.isEmpty())
			return false;
		if(protocol.contains("/"))
			return false; 
		if(domain.startsWith("/")){
			if(!autofix)
				return false;
            domain=domain.substring(1);
			// The recursion rechecks the shortened domain: "//x.com" becomes "x.com" after two
			// passes, while "/" becomes "" and is rejected.
			return repair(autofix);
		}
		
		if(domain.contains("/")){
			//ここでドメインをフォルダに変更
			if(!autofix)
				return false;
			// "example.com/x/y" gives domain "example.com", and "x/y/" goes in front of directory.
			String real=domain.split("/")[0];//ドメイン
			String other=domain.substring(real.length()+1);//ドメイン以外
			if(other.startsWith("/"))
				other=other.substring(1);
			directory=other+"/"+directory;
			domain=real;
		}
		if(file.contains("/")){
			if(!autofix)
				return false;
			// File "d/e.txt" gives file "e.txt", and "/d" is appended to directory.
			String real= Tools.getLast(file.split("/"));
			String other=file.substring(0,file.length()-real.length());
			if(other.endsWith("/"))
				other=other.substring(0,other.length()-1);
			directory+="/"+other;
			file=real;
		}
		//ディレクトリの処理
		if(directory.endsWith("/")){
			directory=directory.substring(0,directory.length()-1);
			// The recursive calls trim one slash each until none is left at either end, so "/a/"
			// becomes "a"; their return values are not used.
			repair(autofix);
		}
		if(directory.startsWith("/")){
			directory=directory.substring(1);
			repair(autofix);
		}
		// Every pass that gets this far prints the four parts to standard output.
		System.out.println(protocol);
		System.out.println(domain);
		System.out.println(directory);
		System.out.println(file);
		
		return true;
		//ここまで来れば完了
	}
	/**
	 * URLを生成します。
	 * @return URL
	 */
	public String build(){
		StringBuilder sb=new StringBuilder();
		sb.append(protocol)
        .append(":///")
		.append(domain).append("/").append(directory)
		.append("/").append(file);
		return sb.toString().replace("//","/");
	}
}
