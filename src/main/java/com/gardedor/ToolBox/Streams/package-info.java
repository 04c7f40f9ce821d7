/**
 * Attaches a PackageComment annotation to this package, with its text written in Unicode escapes.
 */
@PackageComment(comment = "InputStream\u3068OutputStream\u3092\u304f\u3063\u3064\u3051\u305f\u3088\u3046\u306aAbstractStream\u3068\u305d\u306e\u4ef2\u9593\u9054")
package com.gardedor.ToolBox.Streams;

import com.gardedor.ToolBox.PackageComment;
