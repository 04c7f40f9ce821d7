package com.gardedor.SpoofBrowser.classes;

/**
 * The return type of the deprecated Tools.downloadFile, which returns null.
 */
public class AsyncHttpRequest {
}
