/**
 * Attaches a PackageComment annotation with a descriptive string to this package.
 */
@PackageComment(comment = "Android\u3068JVM\u306e\u30af\u30e9\u30b9\u30ed\u30fc\u30c0\u30fc")
package com.gardedor.ToolBox.ClassLoaders;

import com.gardedor.ToolBox.PackageComment;
