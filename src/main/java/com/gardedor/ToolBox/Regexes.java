/*
 * Compiled patterns for digit strings with prefix 090, 080 or 050, built by passing digit classes
 * through Tools.repeatString, in dashed and undashed forms, plus one URL pattern.
 */
package com.gardedor.ToolBox;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.util.regex.Pattern;

public class Regexes {
    public static Pattern CellPhoneNumber9 = Pattern.compile("090" + Tools.repeatString("-" + Tools.repeatString("[0123456789]", 4), 2));
    public static Pattern CellPhoneNumber8 = Pattern.compile("080" + Tools.repeatString("-" + Tools.repeatString("[0123456789]", 4), 2));
    public static Pattern CellPhoneNumber9NoSplit = Pattern.compile("090" + Tools.repeatString("[0123456789]", 8));
    public static Pattern CellPhoneNumber8NoSplit = Pattern.compile("080" + Tools.repeatString("[0123456789]", 8));
    public static Pattern SpecialNumber050 = Pattern.compile("050" + Tools.repeatString("-" + Tools.repeatString("[0123456789]", 4), 2));
    public static Pattern SpecialNumber050NoSplit = Pattern.compile("050" + Tools.repeatString("[0123456789]", 8));
    /**
     * Matches http or https, then :// and one or more word characters or listed punctuation; it is
     * unanchored, so find locates it inside longer text.
     */
    public static Pattern HTTPURL = Pattern.compile("https?://[\\w/:%#$&?()~.=+\\-@!*',;\\[\\]]+");
}
