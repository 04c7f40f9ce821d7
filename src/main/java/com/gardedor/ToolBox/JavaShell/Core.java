/*
 * Holds the logic both shells share: splitting a typed line into arguments, resolving commands and
 * files against the current directory and the PATH entries, running external programs, and
 * building prompt and argument text. PATH is read once in the static block and split with the same
 * quote-aware splitter used for command lines. The shells call toCommandLineArgs on each line,
 * then pass the parts to processCd, resolveFilePath or runProgram, which calls
 * resolveExcutablePath.
 */
package com.gardedor.ToolBox.JavaShell;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.ExperienceChecks;
import com.gardedor.ToolBox.LineReaders.BufferedLineReader;
import com.gardedor.ToolBox.LineReaders.LineReader;
import com.gardedor.ToolBox.LineReaders.StringLineReader;
import com.gardedor.ToolBox.Streams.AbstractStream;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

public class Core {
    private static String[] paths;
    private static String[] excutableExtensions;
    private static String windowsDriveCheck;
    public static final String ERR_EXISTS = "Error:It exists.";
    public static final String ERR_FILE = "Error:It is a file";
    public static final String ERR_NOTSEL = "Error:Not selected a file";
    public static final String ERR_NOSELCD = "Error:Not selected current directory";

    static {
        String path = System.getenv("PATH");
        paths = trickSeparate(path, File.pathSeparatorChar);
        if (ExperienceChecks.isWindows) {
            windowsDriveCheck = "[a-zA-z]\\:\\\\";
            // On other platforms this array stays null, and only the Linux resolver, which never
            // reads it, is used there.
            excutableExtensions = new String[]{"com", "bat", "exe", "pif"};
        } else {
            windowsDriveCheck = null;
            excutableExtensions = null;
        }
    }

    public static String resolveExcutablePath(String filename, String cd) {
        // An absolute name skips the search and is returned unchanged only if it exists; otherwise
        // the result is null.
        if (new File(filename).isAbsolute()) {
            return new File(filename).exists() ? filename : null;
        }
        if (ExperienceChecks.isWindows) {
            return resolveExcutablePathWindows(filename, cd);
        } else {
            return resolveExcutablePathLinux(filename, cd);
        }
    }

    private static String resolveExcutablePathWindows(String filename, String cd) {
        // Extensions form the outer loop, so for "tool" every PATH directory and then cd is tried
        // with ".com" before any ".bat" is checked. A name that already holds a dot is used as
        // given, so each pass checks the same paths again.
        for (String ext : excutableExtensions) {
            for (String dir : Tools.concatArray(paths, new String[]{cd})) {
                String fullPath = Tools.combinePath(dir, filename.contains(".") ? filename : filename + "." + ext);
                File file = new File(fullPath);
                if (file.exists()) {
                    return fullPath;
                }
            }
        }
        return null;
    }

    private static String resolveExcutablePathLinux(String filename, String cd) {
        // PATH directories come before cd here, so a program on PATH wins over one with the same
        // name in the current directory.
        for (String dir : Tools.concatArray(paths , new String[]{cd})) {
            String fullPath = Tools.combinePath(dir, filename);
            File file = new File(fullPath);
            if (file.exists()) {
                return fullPath;
            }
        }
        return null;
    }

    public static String resolveFilePath(String filename, String cd) {
        if (new File(filename).isAbsolute()) {
            return new File(filename).exists() ? filename : null;
        }
        // The order is the reverse of executable lookup: cd is searched first, so "notes.txt" in
        // cd is found before one in any PATH directory.
        for (String dir : Tools.concatArray(new String[]{cd}, paths)) {
            String fullPath = Tools.combinePath(dir, filename);
            File file = new File(fullPath);
            if (file.exists()) {
                return fullPath;
            }
        }
        return null;
    }

    public static String[] toCommandLineArgs(String s) {
        return trickSeparate(s, ' ');
    }

    // Splits on chr, keeping double-quoted sections together as single parts
    public static String[] trickSeparate(String s, char chr) {
        // With no quotes, String.split is used with the separator escaped as a regex. Consecutive
        // separators give empty parts and trailing ones are dropped, and an empty result becomes
        // [""] so callers can always read index 0.
        if (!s.contains("\"")) {
            String[] parts = s.split("\\" + chr);
            return parts.length == 0 ? new String[]{""} : parts;
        }
        LineReader reader = new BufferedLineReader(new StringLineReader(s));
        String[] args = new String[0];
        StringBuilder sb = new StringBuilder();
        // quoteMode is true between an opening and a closing quote. skipSpace drops the one
        // separator right after a closing quote, because that quote has already ended the part.
        boolean quoteMode = false;
        boolean skipSpace = false;
        while (true) {
            int code = reader.readSafety();
            if (code == -1) {
                // Unfinished text is kept at the end, including an unclosed quote, so "a b gives
                // the single part a b.
                if (sb.length() > 0) {
                    args = Tools.concatArray(args, new String[]{sb.toString()});
                }
                return args.length == 0 ? new String[]{""} : args;
            }
            char ch = (char) code;
            // Example: echo "a b" c gives echo, then a b as one part when the closing quote is
            // seen; the space after it is skipped and c is added at the end. A quote inside a word
            // joins both sides, so x"y" gives xy.
            if (ch == "\"".charAt(0)) {
                if (quoteMode) {
                    args = Tools.concatArray(args, new String[]{sb.toString()});
                    sb = new StringBuilder();
                    skipSpace = true;
                }
                quoteMode = !quoteMode;
            } else if (quoteMode) {
                sb.append(ch);
            } else {
                if (ch == chr) {
                    if (skipSpace) {
                        skipSpace = false;
                        continue;
                    }
                    args = Tools.concatArray(args, new String[]{sb.toString()});
                    sb = new StringBuilder();
                } else {
                    skipSpace = false;
                    sb.append(ch);
                }
            }
        }
    }

    private static Scanner scanner;
    private static InputStream scannerIn;

    // One Scanner for the program, made anew only when System.in is replaced; null at the end of
    // input
    public static String readLine() {
        if (scanner == null || scannerIn != System.in) {
            scannerIn = System.in;
            scanner = new Scanner(System.in);
        }
        return scanner.hasNextLine() ? scanner.nextLine() : null;
    }

    // Runs a program with its arguments in cd, with its input at an end at once, copies its output
    // to System.out and waits for it
    public static void runProgram(String[] cmdArgs, String cd) throws Exception {
        // The first argument is replaced by its resolved full path, and the rest are passed to
        // ProcessBuilder as separate arguments without being split again.
        String[] command = Tools.concatArray(new String[]{resolveExcutablePath(cmdArgs[0], cd)}, new ExcuteInfo(cmdArgs).commandLine());
        // Merging stderr into stdout lets the single copy below show both streams, so no second
        // stream is left unread.
        Process p = new ProcessBuilder(command).directory(new File(cd)).redirectErrorStream(true).start();
        p.getOutputStream().close();
        Tools.copyAbstractStream(AbstractStream.fromInOut(p.getInputStream(), null), AbstractStream.fromInOut(null, System.out));
        System.out.flush();
        p.waitFor();
    }

    public static String processCd(String cd, String changeTo) {
        if (ExperienceChecks.isWindows) {
            // A target such as D:\work counts as absolute on Windows and replaces cd; anything
            // else, including "..", is joined onto cd by combinePath.
            if (changeTo.charAt(1) == ':' && Character.isLetter(changeTo.charAt(0))) {
                return changeTo;
            } else {
                return Tools.combinePath(cd, changeTo);
            }
        } else {
            if (changeTo.startsWith("/")) {
                return changeTo;
            } else {
                return Tools.combinePath(cd, changeTo);
            }
        }
    }

    public static String getShText() {
        // The flags are checked in this order, and the first true one decides the label.
        if (ExperienceChecks.isWindows) {
            return "JavaCommandLine@Windows";
        }
        if (ExperienceChecks.isAndroid) {
            return "JavaCommandLine@Android";
        }
        if (ExperienceChecks.isLinuxDistribution) {
            return "JavaCommandLine@Linux";
        }
        return "JavaCommandLine@Unknown";
    }

    public static String getArgumentString(String[] s) {
        StringBuilder sb = new StringBuilder();
        for (String part : s) {
            // Parts holding a space are wrapped in quotes so trickSeparate reads them back as one
            // part; for example ["a","b c"] gives a "b c".
            if (part.contains(" ")) {
                sb.append("\"");
            }
            sb.append(part);
            if (part.contains(" ")) {
                sb.append("\"");
            }
            sb.append(" ");
        }
        // Each part is followed by one space, and cutting the last character drops the trailing
        // one. Math.max keeps an empty array at "" instead of a negative end index.
        return sb.substring(0, Math.max(0, sb.length() - 1));
    }

    public static String getArgumentStringWithoutQuote(String[] s) {
        StringBuilder sb = new StringBuilder();
        for (String part : s) {
            // Parts are joined with single spaces and no quoting, so ["a","b c"] gives a b c and
            // the part boundaries are lost.
            sb.append(part);
            sb.append(" ");
        }
        return sb.substring(0, Math.max(0, sb.length() - 1));
    }


}
