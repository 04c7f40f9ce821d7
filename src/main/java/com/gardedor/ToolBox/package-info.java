/**
 * Tags the package with a PackageComment readable at runtime.
 */
@PackageComment(comment = "sampleauthor\u306e\u9053\u5177\u7bb1")
package com.gardedor.ToolBox;
