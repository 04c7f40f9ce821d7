/*
 * Builds real activities, services and views through Robolectric controllers and checks what the
 * helper classes do with them. Several tests depend on shared static state. Tools holds the
 * current context, and building an ActivityX, an ActivityGroupX-based activity or a ServiceX
 * replaces it. JavascriptActivity keeps a static instance that the script test clears. Two
 * class-level helpers let tests run without resource files: one plants assets in the AssetManager,
 * and one hand-builds a compiled XML parser for constructors that read attributes. Tests that
 * change global state, such as the SDK level or a local HTTP server, restore or stop it in finally
 * blocks.
 */
package com.gardedor.ToolBox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedor.SpoofBrowser.classes.Tools;
import com.gardedor.ToolBox.Builders.ToastBuilder;
import com.gardedor.ToolBox.Streams.AbstractStream;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

/** The Android parts, with Robolectric as the host. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTest {
    /**
     * Each test gets a fresh folder for the asset zips, archives and files it writes, and JUnit
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * This is the application every Context-taking call below receives, and the context Tools is
     * expected to hold after setContext.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Adds a zip holding assets/name to the context's AssetManager. */
    static void addAsset(Context c, File dir, String name, byte[] data) throws Exception {
        // The zip is named after the asset, so planting several assets in one test gives each its
        // own archive instead of overwriting one.
        File apk = new File(dir, "assets-" + name + ".zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry must sit under assets/, because the AssetManager serves assets only from
            // that folder of an added archive.
            zos.putNextEntry(new ZipEntry("assets/" + name));
            zos.write(data);
        }
        // addAssetPath is hidden from the public SDK, so it is called by reflection. It adds the
        // zip as one more source for the same AssetManager, which is where Tools.getAssert reads
        // from.
        c.getAssets().getClass().getMethod("addAssetPath", String.class).invoke(c.getAssets(), apk.getPath());
    }

    /**
     * Builds a known tree: a and cat at top level, with cat holding the nested screen inner (which
     * holds b) and then c. This lets the test check that getAllPreferences walks into categories
     * and nested screens.
     */
    public static class Settings extends PreferenceActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            PreferenceScreen ps = getPreferenceManager().createPreferenceScreen(this);
            Preference a = new Preference(this);
            a.setKey("a");
            ps.addPreference(a);
            PreferenceCategory cat = new PreferenceCategory(this);
            cat.setKey("cat");
            ps.addPreference(cat);
            PreferenceScreen inner = getPreferenceManager().createPreferenceScreen(this);
            inner.setKey("inner");
            cat.addPreference(inner);
            Preference b1 = new Preference(this);
            b1.setKey("b");
            inner.addPreference(b1);
            Preference c1 = new Preference(this);
            c1.setKey("c");
            cat.addPreference(c1);
            setPreferenceScreen(ps);
        }
    }

    @Test
    public void contextSettingsAndResources() throws Exception {
        // createContext must return exactly the context just set, not a wrapper.
        Tools.setContext(app());
        assertSame(app(), Tools.createContext());
        // Stores one value of each type that SharedPreferences can hold, so each is round-tripped
        // through the context set above.
        Tools.setSettings("n", 5);
        Tools.setSettings("s", "text");
        Tools.setSettings("b", Boolean.TRUE);
        Tools.setSettings("l", 7L);
        Tools.setSettings("f", 1.5f);
        Tools.setSettings("set", new HashSet<>(java.util.Arrays.asList("x", "y")));
        assertEquals(5, Tools.getSettings("n", 0));
        // A key never written yields the supplied default, here 9.
        assertEquals(9, Tools.getSettings("missing", 9));
        assertEquals("text", Tools.getSettings("s", "d"));
        assertEquals(Boolean.TRUE, Tools.getSettings("b", Boolean.FALSE));
        assertEquals(Long.valueOf(7), Tools.getSettings("l", 0L));
        assertEquals(Float.valueOf(1.5f), Tools.getSettings("f", 0f));
        assertEquals(2, Tools.getSettings("set", new HashSet<String>()).size());
        // The overloads that take an explicit context must store and read back the same way as
        // those using the context held by Tools.
        Tools.setSettings("k", "v", app());
        assertEquals("v", Tools.getSettings("k", "d", app()));

        addAsset(app(), tmp.getRoot(), "note.txt", "one\ntwo".getBytes("UTF-8"));
        // getAssert returns the text line by line with a newline after each, so one\ntwo comes
        // back with a trailing newline. A missing asset gives an empty string, not an exception.
        assertEquals("one\ntwo\n", Tools.getAssert("note.txt"));
        assertEquals("", Tools.getAssert("none.txt", app()));

        // declareAndroidR resolves a resource by type, name and package, giving the same id as the
        // R constant, or -1 when the name is not found. The last call looks up layout main in the
        // test application's package and expects -1.
        assertEquals(android.R.layout.simple_list_item_1, Tools.declareAndroidR("layout", "simple_list_item_1", "android"));
        assertEquals(-1, Tools.declareAndroidR("layout", "no_such_layout", "android"));
        assertEquals(-1, Tools.declareAndroidR("layout", "main", app()));
        assertTrue(Tools.canUseActionBar(app()));

        // setup runs create, start and resume, so onCreate has built the preference tree before it
        // is walked.
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        List<String> keys = new ArrayList<>();
        for (Preference p : Tools.getAllPreferences(s)) keys.add(p.getKey());
        // Parents come before their children and siblings keep insertion order: a, then cat, then
        // cat's subtree inner and b, then c.
        assertEquals(java.util.Arrays.asList("a", "cat", "inner", "b", "c"), keys);
    }

    @Test
    public void activityXFilesAndHelpers() throws Exception {
        // Creating an ActivityX leaves Tools holding a CompatContext rather than the activity
        // itself.
        ActivityX a = Robolectric.buildActivity(ActivityX.class).setup().get();
        assertTrue(Tools.getContext() instanceof CompatContext);
        // openFileOutput with a bare name writes into the activity's files folder, which is where
        // openFile looks for relative names.
        try (FileOutputStream o = a.openFileOutput("p.txt")) {
            o.write("hello".getBytes("UTF-8"));
        }
        AbstractStream s = a.openFile("p.txt");
        assertEquals('h', s.read());
        // The written byte lands after the existing text, not at the read position: after reading
        // h, writing ! yields hello!, so the write side appends.
        s.write('!');
        s.close();
        assertEquals("hello!", new String(FileManager.readAllBytes(new File(a.getFilesDir(), "p.txt").getPath()), "UTF-8"));
        File abs = new File(tmp.getRoot(), "abs.txt");
        FileManager.writeString(abs.getPath(), "abc");
        // An absolute path is opened as given rather than under the files folder, and reading
        // alone leaves the contents unchanged.
        AbstractStream as = a.openFile(abs.getPath());
        assertEquals('a', as.read());
        as.close();
        assertEquals("abc", new String(FileManager.readAllBytes(abs.getPath()), "UTF-8"));
        File gone = new File(tmp.getRoot(), "gone.txt");
        try {
            // Opening a missing file must throw FileNotFoundException and must not create the
            // file.
            a.openFile(gone.getPath());
            fail();
        } catch (java.io.FileNotFoundException expected) {
        }
        assertFalse(gone.exists());

        File zip = new File(tmp.getRoot(), "z.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive mixes plain files, a folder entry with no data, a file inside that
            // folder, and an entry whose name starts with .. and so resolves outside the target
            // folder.
            for (String n : new String[]{"a.txt", "dir/", "dir/c.txt", "z.txt", "../evil.txt"}) {
                zos.putNextEntry(new ZipEntry(n));
                if (!n.endsWith("/")) zos.write(n.getBytes("UTF-8"));
            }
        }
        File outDir = tmp.newFolder("out");
        // UnZip recreates folders from entry paths. The check on tmp's root, the parent of out,
        // confirms that the .. entry was not written outside out.
        a.UnZip(zip.getPath(), outDir.getPath());
        assertEquals("dir/c.txt", new String(FileManager.readAllBytes(new File(outDir, "dir/c.txt").getPath()), "UTF-8"));
        assertTrue(new File(outDir, "z.txt").isFile());
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        File zipped = new File(tmp.getRoot(), "made.zip");
        // ZipFile stores the whole stream as one entry named d.txt, and unpacking it with
        // UnZipFile from a stream must give back the same bytes.
        a.ZipFile(new java.io.ByteArrayInputStream("data".getBytes("UTF-8")), zipped.getPath(), "d.txt");
        File out2 = tmp.newFolder("out2");
        a.UnZipFile(new java.io.FileInputStream(zipped), out2.getPath());
        assertEquals("data", new String(FileManager.readAllBytes(new File(out2, "d.txt").getPath()), "UTF-8"));

        // Each resource helper must match the framework call for the same id; black comes back as
        // opaque 0xFF000000.
        assertEquals(a.getString(android.R.string.ok), a.getStringResource(android.R.string.ok));
        assertEquals(a.getResources().getInteger(android.R.integer.config_shortAnimTime), a.getIntegerResource(android.R.integer.config_shortAnimTime));
        assertEquals(0xFF000000, a.getColorResource(android.R.color.black));
        // getViewResource inflates without a parent, which is why the view can be added to host
        // below.
        View v = a.getViewResource(android.R.layout.simple_list_item_1);
        assertTrue(v instanceof TextView);
        assertNull(v.getParent());
        FrameLayout host = new FrameLayout(a);
        ((TextView) v).setText("row");
        host.addView(v);
        // Measuring and laying out at 300 by 300 shows that the inflated row has real dimensions
        // once attached.
        host.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 300, 300);
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        // loadClass on a plain folder path must still return a non-null result.
        assertNotNull(a.loadClass(tmp.getRoot().getPath()));

        // hideSystemUI marks the activity immersive and sets the hide-navigation flag on the root
        // view; showSystemUI clears the immersive mark.
        a.hideSystemUI();
        assertTrue(a.isImmersive());
        assertTrue((a.getRootView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        a.showSystemUI();
        assertFalse(a.isImmersive());
        // getScreenRotate follows the configuration: portrait by default, landscape once the +land
        // qualifier is applied.
        assertEquals(a.SYSTEM_ORIENTATION_PORTRAIT, a.getScreenRotate());
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(a.SYSTEM_ORIENTATION_LANDSCAPE, a.getScreenRotate());

        // startShare puts an ACTION_SEND text/plain intent carrying the link inside a chooser
        // intent, which the shadow records instead of launching.
        a.startShare("https://example.com/x");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://example.com/x", share.getStringExtra(Intent.EXTRA_TEXT));
        // An ftp link starts no activity.
        a.startShare("ftp://example.com/x");
        assertNull(shadowOf(a).getNextStartedActivity());
        // sendBroadcast with false returns the Intent it built. The first recorded broadcast is
        // x.z, so that call sent nothing, while the one-argument form does send.
        assertEquals("x.y", a.sendBroadcast("x.y", false).getAction());
        a.sendBroadcast("x.z");
        assertEquals("x.z", shadowOf(app()).getBroadcastIntents().get(0).getAction());
        // Checks only that getWallpaper runs without throwing.
        a.getWallpaper();
    }

    public static class Group extends ActivityGroupX {
    }

    /**
     * A minimal activity for the group to embed; its TextView gives the embedded window content.
     */
    public static class Child extends Activity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            TextView t = new TextView(this);
            t.setText("child");
            setContentView(t);
        }
    }

    /** Answers the one package-manager call that Robolectric 4.18.1 lacks for LocalActivityManager. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ShadowSandboxNamePackageManager extends ShadowApplicationPackageManager {
        @Implementation
        protected String getSdkSandboxPackageName() {
            return "com.android.sdksandbox";
        }
    }

    @Test
    @Config(shadows = ShadowSandboxNamePackageManager.class)
    public void activityGroupXEmbedsActivities() {
        // Registers Child with the package manager so the intent below resolves when the group
        // launches it.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(new ComponentName(app(), Child.class));
        // LocalActivityManager launches through ActivityThread, which asks its system context
        org.robolectric.util.ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", app().getBaseContext());
        // The group's onCreate hands the activity to Tools, so Tools holds the activity itself.
        Group g = Robolectric.buildActivity(Group.class).setup().get();
        assertSame(g, Tools.getContext());
        FrameLayout holder = new FrameLayout(g);
        // embedActivity starts Child under the id child and puts one view for it into holder; the
        // local activity manager then returns that instance by the same id.
        g.embedActivity(new Intent(g, Child.class), "child", holder);
        assertEquals(1, holder.getChildCount());
        assertTrue(g.getLocalActivityManager().getActivity("child") instanceof Child);
    }

    public static class Drawer extends DrawerActivity {
    }

    @Test
    public void drawerActivityHoldsContentAndDrawer() {
        Drawer d = Robolectric.buildActivity(Drawer.class).setup().get();
        // onCreate passes through ActivityGroupX's, which hands the activity to Tools
        assertSame(d, Tools.getContext());
        // setContentView and setDrawerView each place their view as the first child of a fixed
        // container, found by the DrawerActivity id constants.
        TextView content = new TextView(d), drawer = new TextView(d);
        d.setContentView(content);
        d.setDrawerView(drawer);
        assertSame(content, ((ViewGroup) d.findViewById(DrawerActivity.MAIN_SIDE_VIEW_ID)).getChildAt(0));
        assertSame(drawer, ((ViewGroup) d.findViewById(DrawerActivity.DRAWER_SIDE_VIEW_ID)).getChildAt(0));
        // With nothing set, the drawer side is Gravity.START.
        assertEquals(Gravity.START, d.getDrawerSide());
        d.setDrawerWidth(200);
        assertEquals(200, d.getDrawerWidth());
        // Every supported side constant round-trips. The loop ends on DRAWER_SIDE_DEFAULT, which
        // is the side in force for the layout check below.
        for (int side : new int[]{DrawerActivity.DRAWER_SIDE_RIGHT, DrawerActivity.DRAWER_SIDE_LEFT, DrawerActivity.DRAWER_SIDE_DEFAULT}) {
            d.setDrawerSide(side);
            assertEquals(side, d.getDrawerSide());
        }
        // Any other gravity, such as TOP, is rejected with IllegalArgumentException.
        try {
            d.setDrawerSide(Gravity.TOP);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        ViewGroup layout = d.findViewById(DrawerActivity.DRAWER_LAYOUT_ID);
        // An 800 by 600 pass gives the drawer layout a size before the drawer is opened.
        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 800, 600);
        View side = d.findViewById(DrawerActivity.DRAWER_SIDE_VIEW_ID);
        // openDrawer(View, boolean) is called by reflection because the container is typed only as
        // ViewGroup here; false opens it without animation.
        try {
            layout.getClass().getMethod("openDrawer", View.class, boolean.class).invoke(layout, side, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A second layout pass places the opened drawer at 0 to 200, the width set earlier. The
        // main view keeps the full 800, so the drawer covers the content instead of pushing it
        // aside.
        layout.layout(0, 0, 800, 600);
        assertEquals(0, side.getLeft());
        assertEquals(200, side.getRight());
        assertEquals(800, d.findViewById(DrawerActivity.MAIN_SIDE_VIEW_ID).getWidth());
    }

    public static class Apps extends AppsListActivity {
        String selected;

        @Override
        protected void onConfigRequest(Bundle savedState, AppListActivityListInfo listInfo) {
        }

        @Override
        protected void onItemSelected(View selectedView, String packageName, String activityName, String appName) {
            // Joins the three values passed on a click as package/activity/label so the test can
            // compare one string.
            selected = packageName + "/" + activityName + "/" + appName;
        }
    }

    @Test
    public void appsListShowsLaunchersSortedByLabel() {
        // Labels run opposite to package names. Sorted by package the order would be Gamma, Beta,
        // Alpha, so the expected Alpha, Beta, Gamma shows the list sorts by label.
        String[][] apps = {{"com.b", "Beta"}, {"com.c", "Alpha"}, {"com.a", "Gamma"}};
        for (String[] p : apps) {
            ComponentName cn = new ComponentName(p[0], p[0] + ".Main");
            ActivityInfo ai = shadowOf(app().getPackageManager()).addActivityIfNotPresent(cn);
            // With no label resource, nonLocalizedLabel is the text loadLabel returns, which gives
            // each app a fixed label.
            ai.nonLocalizedLabel = p[1];
            // Each activity gets a MAIN filter with the LAUNCHER category, the kind of entry a
            // launcher query finds.
            IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
            f.addCategory(Intent.CATEGORY_LAUNCHER);
            try {
                shadowOf(app().getPackageManager()).addIntentFilterForActivity(cn, f);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        Apps a = Robolectric.buildActivity(Apps.class).setup().get();
        ListView lv = a.getListView();
        assertEquals(3, lv.getAdapter().getCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Rows come straight from the adapter with no recycled view; the label TextView's id
            // is the field a.app.
            View row = lv.getAdapter().getView(i, null, lv);
            labels.add(((TextView) row.findViewById(a.app)).getText().toString());
            // With an unspecified height each row sizes itself, and the label must come out taller
            // than zero.
            row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            assertTrue(row.findViewById(a.app).getMeasuredHeight() > 0);
        }
        assertEquals(java.util.Arrays.asList("Alpha", "Beta", "Gamma"), labels);
        View first = lv.getAdapter().getView(0, null, lv);
        // Clicking position 0 reports the first sorted entry: Alpha, from com.c, with activity
        // name com.c.Main.
        lv.performItemClick(first, 0, 0);
        assertEquals("com.c/com.c.Main/Alpha", a.selected);
    }

    public static class Script extends JavascriptActivity {
        @Override
        public void onLoadScript(JavascriptLoader loader) {
            // Each global function is named after an activity callback and appends a word to the
            // script-level log array. The test reads that array back to see which callbacks
            // reached the script and in what order.
            loader.load("var log = [];"
                    + "function onCreate() { log.push('create'); }"
                    + "function onStart() { log.push('start'); }"
                    + "function onResume() { log.push('resume'); }"
                    + "function onPostResume() { log.push('postResume'); }"
                    + "function onPause() { log.push('pause'); }"
                    + "function onBackPressed() { log.push('back'); }"
                    + "function onTitleChanged(t, c) { log.push('title:' + t); }");
        }
    }

    @Test
    public void javascriptActivityRunsItsScript() {
        org.robolectric.android.controller.ActivityController<Script> c = Robolectric.buildActivity(Script.class).setup();
        Script s = c.get();
        assertSame(s, JavascriptActivity.getInstance());
        // Only the ends are fixed: anything may come between start and resume, but create must
        // come first and resume then postResume last.
        assertTrue(log(s), log(s).startsWith("create,start,") && log(s).endsWith(",resume,postResume"));
        // 4 is KeyEvent.KEYCODE_BACK. The back key is consumed on key-down, while key 5 and a long
        // press of back are not.
        assertTrue(s.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
        assertFalse(s.onKeyDown(5, new KeyEvent(KeyEvent.ACTION_DOWN, 5)));
        assertFalse(s.onKeyLongPress(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
        // The title holds double quotes, to show they reach the script's onTitleChanged intact
        // while the activity's own title is set as usual.
        s.setTitle("He said \"hi\"");
        assertTrue(log(s), log(s).endsWith(",title:He said \"hi\""));
        assertEquals("He said \"hi\"", s.getTitle().toString());
        // Pausing through the controller must call the script's onPause.
        c.pause();
        assertTrue(log(s), log(s).endsWith(",pause"));
        // A full back press, down then up, reaches the script's onBackPressed and finishes the
        // activity.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(log(s), log(s).endsWith(",back"));
        assertTrue(s.isFinishing());
        // The instance is static, so it is cleared here to keep it out of later tests.
        JavascriptActivity.resetInstance();
        assertNull(JavascriptActivity.getInstance());
    }

    /**
     * Reads the script's log by evaluating log.join(',') in the activity's own Rhino context and
     * scope, then converts the result to a Java string.
     */
    static String log(Script s) {
        return org.mozilla.javascript.Context.toString(s.jsContext.evaluateString(s.scope, "log.join(',')", "test", 1, null));
    }

    public static class Service extends ServiceX {
        @Override
        public IBinder onBind() {
            // Any binder will do; the test needs only a non-null result.
            return new android.os.Binder();
        }
    }

    @Test
    public void serviceXCachesItsIntent() {
        Intent start = new Intent("start");
        // create alone runs onCreate, which must hand the service to Tools.
        org.robolectric.android.controller.ServiceController<Service> c = Robolectric.buildService(Service.class, start).create();
        assertSame(c.get(), Tools.getContext());
        // startCommand delivers the intent passed to buildService, which the service must keep as
        // its cached intent.
        c.startCommand(0, 1);
        assertSame(start, c.get().getCachedIntent());
        Intent bind = new Intent("bind");
        // Binding must replace the cached intent with the bind intent and still return a binder.
        assertNotNull(c.get().onBind(bind));
        assertSame(bind, c.get().getCachedIntent());
    }

    /** A parser on one element with one unprefixed attribute, laid out as aapt compiles it. */
    static XmlResourceParser compiledElement(String tag, String attr, String value) throws Exception {
        // Pool order fixes each string's index: 0 is attr, 1 is value, 2 is tag.
        String[] strings = {attr, value, tag};
        java.io.ByteArrayOutputStream pool = new java.io.ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        // Each entry is a length in characters, then the characters as UTF-16LE with a zero
        // terminator; for a two-letter string that is 2 + 3 * 2 = 8 bytes. Only the low byte of
        // the length is written, so each string must be under 256 characters. offsets records
        // where each entry starts.
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = pool.size();
            pool.write(strings[i].length());
            pool.write(0);
            for (char ch : (strings[i] + "\0").toCharArray()) {
                pool.write(ch & 0xFF);
                pool.write(ch >> 8);
            }
        }
        while (pool.size() % 4 != 0) pool.write(0);
        // The pool chunk is 28 header bytes, plus a 4-byte offset per string, plus the padded
        // pool. The whole document is an 8-byte header, that chunk, and the 56- and 24-byte chunks
        // written after it, and these sums must match the sizes written into the headers.
        int poolSize = 28 + 4 * strings.length + pool.size(), total = 8 + poolSize + 56 + 24;
        ByteBuffer b = ByteBuffer.allocate(total).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 3).putShort((short) 8).putInt(total);
        // string pool (UTF-16), then start tag with one attribute of no namespace (-1), then end tag
        b.putShort((short) 1).putShort((short) 28).putInt(poolSize).putInt(strings.length).putInt(0).putInt(0).putInt(28 + 4 * strings.length).putInt(0);
        for (int o : offsets) b.putInt(o);
        b.put(pool.toByteArray());
        b.putShort((short) 0x102).putShort((short) 16).putInt(56).putInt(1).putInt(-1);
        b.putInt(-1).putInt(2).putShort((short) 20).putShort((short) 20).putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        b.putInt(-1).putInt(0).putInt(1).putShort((short) 8).put((byte) 0).put((byte) 3).putInt(1);
        b.putShort((short) 0x103).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(-1).putInt(2);
        // XmlBlock, its byte-array constructor and newParser are not public, so they are reached
        // by reflection.
        Class<?> block = Class.forName("android.content.res.XmlBlock");
        java.lang.reflect.Constructor<?> make = block.getDeclaredConstructor(byte[].class);
        make.setAccessible(true);
        java.lang.reflect.Method newParser = block.getDeclaredMethod("newParser");
        newParser.setAccessible(true);
        // The loop below skips past the document start, so the caller gets the parser already on
        // the element and can read its attribute at once.
        XmlResourceParser p = (XmlResourceParser) newParser.invoke(make.newInstance(b.array()));
        while (p.next() != XmlPullParser.START_TAG) ;
        return p;
    }

    @Test
    public void activityShortcutPreferenceOpensTheNamedActivity() throws Exception {
        // class="..." as compiled preference XML gives it; the inflater closes its parser after
        XmlResourceParser xml = compiledElement("com.gardedor.ToolBox.ActivityShortcutPreference", "class", Child.class.getName());
        // The constructor reads the class attribute, and closing the parser before onClick shows
        // the name was taken during construction.
        ActivityShortcutPreference p = new ActivityShortcutPreference(app(), xml);
        xml.close();
        // onClick starts an activity whose component is the class named in the attribute.
        p.onClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(Child.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void waitingViewShowsOneOfItsViews() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A new WaitingView starts in the waiting state.
        WaitingView w = new WaitingView(a);
        assertTrue(w.isWaiting());
        TextView waiting = new TextView(a), main = new TextView(a);
        w.setWaiting(waiting);
        // setMain makes main a direct child of the WaitingView.
        w.setMain(main);
        assertSame(w, main.getParent());
        FrameLayout root = new FrameLayout(a);
        root.addView(w, new FrameLayout.LayoutParams(300, 200));
        a.setContentView(root);
        // While waiting, the waiting view fills the full 300 by 200 and main gets no width.
        measureAndLayout(w);
        assertEquals(300, waiting.getWidth());
        assertEquals(200, waiting.getHeight());
        assertEquals(0, main.getWidth());
        // Turning waiting off requests a new layout, after which main takes the space and the
        // waiting view gets none.
        w.isWaiting(false);
        assertTrue(w.isLayoutRequested());
        measureAndLayout(w);
        assertEquals(300, main.getWidth());
        assertEquals(0, waiting.getWidth());
        // setMain with a layout id inflates a new view and detaches the previous main.
        w.setMain(android.R.layout.simple_list_item_1);
        assertTrue(w.getMain() instanceof TextView);
        assertNotSame(main, w.getMain());
        assertNull(main.getParent());
        // Built from attributes, the view still starts waiting unless its isWaiting attribute is
        // false.
        WaitingView fromXml = new WaitingView(a, Robolectric.buildAttributeSet().build());
        assertTrue(fromXml.isWaiting());
        assertFalse(new WaitingView(a, compiledElement("com.gardedor.ToolBox.WaitingView", "isWaiting", "false")).isWaiting());
        // At most two children are allowed, and a third addView throws
        // UnsupportedOperationException.
        WaitingView counted = new WaitingView(a);
        counted.addView(new View(a));
        counted.addView(new View(a));
        try {
            counted.addView(new View(a));
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    /**
     * Exactly 300 by 200, matching the LayoutParams the WaitingView is added with.
     */
    static void measureAndLayout(View w) {
        w.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        w.layout(0, 0, 300, 200);
    }

    @Test
    public void toastBuilderShowsItsToast() {
        // The builder's LENGTH_SHORT must produce a Toast with Toast.LENGTH_SHORT, and the gravity
        // set on the builder must reach the built toast.
        Toast t = new ToastBuilder(app()).setText("hi").setDuration(ToastBuilder.LENGTH_SHORT).setGravity(Gravity.TOP, 1, 2).build();
        t.show();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertEquals(Gravity.TOP, t.getGravity());
    }

    @Test
    public void compatContextPassesCallsOn() throws Exception {
        // Each call on the CompatContext must give the same result as the same call on the wrapped
        // application.
        CompatContext c = new CompatContext(app());
        assertEquals(app().getApplicationInfo().packageName, c.getApplicationInfo().packageName);
        assertEquals(app().getCodeCacheDir(), c.getCodeCacheDir());
        assertEquals(app().getNoBackupFilesDir(), c.getNoBackupFilesDir());
        assertEquals(app().getExternalCacheDir(), c.getExternalCacheDir());
        assertArrayEquals(app().getExternalCacheDirs(), c.getExternalCacheDirs());
        assertEquals(app().getExternalFilesDir("x"), c.getExternalFilesDir("x"));
        assertArrayEquals(app().getExternalFilesDirs("x"), c.getExternalFilesDirs("x"));
        android.content.res.Configuration conf = new android.content.res.Configuration(app().getResources().getConfiguration());
        // A configuration context must carry the changed fontScale of 2.
        conf.fontScale = 2f;
        assertEquals(2f, c.createConfigurationContext(conf).getResources().getConfiguration().fontScale, 0);
        android.view.Display display = ((android.hardware.display.DisplayManager) app().getSystemService(Context.DISPLAY_SERVICE)).getDisplays()[0];
        assertNotNull(c.createDisplayContext(display));
        int sdk = android.os.Build.VERSION.SDK_INT;
        // Forces SDK_INT to 16 so CompatContext runs as at that API level; the finally block
        // restores the real value for later tests.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 16);
        try {
            // Through a display context, the window manager must report the very display the
            // context was made for.
            android.view.WindowManager wm = (android.view.WindowManager) c.createDisplayContext(display).getSystemService(Context.WINDOW_SERVICE);
            assertSame(display, wm.getDefaultDisplay());
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * The 20-second timeout keeps a hung network call from stalling the suite.
     */
    @Test(timeout = 20000)
    public void byPassWebViewFetchesThroughOnResponse() throws Exception {
        // The server answers with page, and the added /missing context answers 404 with the 4-byte
        // body gone.
        com.sun.net.httpserver.HttpServer http = NetworkTest.serve("page".getBytes("UTF-8"));
        http.createContext("/missing", x -> {
            x.sendResponseHeaders(404, 4);
            x.getResponseBody().write("gone".getBytes("UTF-8"));
            x.close();
        });
        try {
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            Activity a = Robolectric.buildActivity(Activity.class).setup().get();
            ByPassWebView w = new ByPassWebView(a);
            // Setting an ordinary WebViewClient still leaves a ByPassWebViewClient installed, as
            // the next check shows.
            w.setWebViewClient(new android.webkit.WebViewClient());
            android.webkit.WebViewClient client = shadowOf(w).getWebViewClient();
            assertTrue(client instanceof ByPassWebView.ByPassWebViewClient);
            // shouldInterceptRequest fetches the URL itself and returns the server's status and
            // body, including a 404 with its body rather than null.
            android.webkit.WebResourceResponse ok = client.shouldInterceptRequest(w, base + "/ok");
            assertEquals(200, ok.getStatusCode());
            assertEquals("page", new String(ClassLoadersTest.readAll(ok.getData()), "UTF-8"));
            android.webkit.WebResourceResponse missing = client.shouldInterceptRequest(w, base + "/missing");
            assertEquals(404, missing.getStatusCode());
            assertEquals("gone", new String(ClassLoadersTest.readAll(missing.getData()), "UTF-8"));
            // shouldOverrideUrlLoading returns true for an http link, while a data: URL is not
            // intercepted and returns null, leaving it to the WebView.
            assertTrue(client.shouldOverrideUrlLoading(w, base));
            assertNull(client.shouldInterceptRequest(w, "data:image/png;base64,iVBORw0KGgo="));
            // Overriding onResponse replaces the fetch: the client returns whatever onResponse
            // gives, here the request's path.
            ByPassWebView own = new ByPassWebView(a) {
                @Override
                public android.webkit.WebResourceResponse onResponse(ByPassWebView v, android.net.Uri uri) {
                    return new android.webkit.WebResourceResponse("text/plain", "UTF-8", new java.io.ByteArrayInputStream(uri.getPath().getBytes()));
                }
            };
            android.webkit.WebResourceResponse mine = shadowOf(own).getWebViewClient().shouldInterceptRequest(own, base + "/p");
            assertEquals("/p", new String(ClassLoadersTest.readAll(mine.getData()), "UTF-8"));
        } finally {
            // Stops the server even when an assertion fails.
            http.stop(0);
        }
    }
}
