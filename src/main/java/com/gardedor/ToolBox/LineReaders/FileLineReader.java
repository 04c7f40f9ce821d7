package com.gardedor.ToolBox.LineReaders;

import com.gardedor.ToolBox.FileManager;

import java.nio.charset.Charset;

/**
 * 
 * ファイル用の行単位分割を行うLineReader<br>
 * StreamLineReaderを大きく継承します<br>
 * FileManager.openFileInで開いたファイルをLineReaderに変換します
 * 
 */
public class FileLineReader extends StreamLineReader {
	
	/**
	 * 指定したファイルを指定した文字コードで読み込んで作成します
	 * @param filePath 入力ファイルのパス
	 * @param c 文字コード
	 */
	public FileLineReader(String filePath, Charset c){
		// The stream opened here is owned by this reader; close() closes it along with its
		// decoder.
		super(FileManager.openFileIn(filePath), c);
	}
	
	/**
	 * 指定したファイルを既定の文字コードで読み込んで作成します
	 * @param filePath 入力ファイルのパス
	 */
	public FileLineReader(String filePath) {
		// Uses the platform default charset, so the same file can decode differently on other
		// machines.
		this(filePath, Charset.defaultCharset());
	}
	
}
