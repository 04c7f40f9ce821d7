/**
 * Annotates this package with a PackageComment whose text is written as Unicode escapes.
 */
@PackageComment(comment = "Android SDK\u306e\u6539\u9020\u3082\u306e")
package com.gardedor.ToolBox.SDKCopies;

import com.gardedor.ToolBox.PackageComment;
