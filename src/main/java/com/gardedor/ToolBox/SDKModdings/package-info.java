/**
 * Annotates this package with a PackageComment; the comment text is given as Unicode escapes.
 */
@PackageComment(comment = "Android SDK\u306e\u6539\u9020\u3082\u306e  android.jar\u304c\u7121\u304f\u3066\u3082\u52d5\u304f\u3088\uff5e\u306b\u3063\u3064\u3046\u304a\u307e\u3058\u306a\u3044")
package com.gardedor.ToolBox.SDKModdings;

import com.gardedor.ToolBox.PackageComment;
