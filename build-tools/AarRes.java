/*
 * Rewrites each unpacked library's res folder in place so aapt 1 accepts it, then runs aapt
 * package and adds generated sources afterwards. main first reads the framework's attr names,
 * which fix uses to decide which android: attrs to rename. fix also fills one shared set of these
 * shim names, and main writes them out as a separate res root. Packages of libraries with a
 * non-empty R.txt are gathered for extra R classes. Once aapt succeeds, R.java gets a navigation
 * class and Synthetic writes Kotlin view properties that name its ids.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes the res/ folders of the unpacked AARs readable for Debian's aapt 1, then runs aapt to
 * build the app's resource package and the R classes (the app's and each library's).
 * Args: basedir, build directory, framework-res.apk, app package.
 * Every fix is done in place and is idempotent.
 */
public class AarRes {
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches an android: attr written with a format, in either attribute order; the name lands in
     * group 1 or group 2 depending on the order, so fix takes whichever one is set.
     */
    static final Pattern ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");
    /**
     * Matches only a bare number followed by %, such as 50%; other dimens are left alone.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>");
    /**
     * Matches just the opening of an android: attr, so whatever follows the name is kept when the
     * attr is renamed.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"");
    /**
     * values-v31 captures 31; a folder name without a -vN suffix does not match.
     */
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        String frameworkApk = args[2], appPackage = args[3];
        Set<String> frameworkAttrs = frameworkAttrs(frameworkApk);
        // Sorted and deduplicated across all libraries, so the shim file lists each name once.
        Set<String> shims = new TreeSet<>();
        Path aars = build.resolve("aars/main");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                // Sorted so the order of the -S folders given to aapt is the same on every run.
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    Path res = aar.resolve("res");
                    if (Files.isDirectory(res)) {
                        fix(res, frameworkAttrs, shims);
                        resDirs.add(res);
                    }
                    Path rTxt = aar.resolve("R.txt");
                    if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                        String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                        // A library R that the project itself holds (androidx/lifecycle/runtime/R.java) is not made twice.
                        boolean ownR = pkg != null && Files.exists(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"));
                        // Each package is listed once; the app's own package is skipped because
                        // --custom-package already gives it an R.java.
                        if (pkg != null && !ownR && !packages.contains(pkg) && !pkg.equals(appPackage)) packages.add(pkg);
                    }
                }
            }
        }
        Path shimRes = build.resolve("aars/aapt-shim-res/values");
        Files.createDirectories(shimRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each shim becomes an app-namespace attr named android_NAME with a wide format list; with
        // no shims the file holds an empty resources element.
        for (String a : shims)
            sb.append("  <attr name=\"android_").append(a).append("\" format=\"float|integer|boolean|color|dimension|string|reference\"/>\n");
        sb.append("</resources>\n");
        Files.writeString(shimRes.resolve("shim_attrs.xml"), sb.toString());

        Path gen = build.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m makes package folders under -J; aapt gives the leftmost -S folder priority, so the
        // staged app res wins over library res.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkApk,
                "-J", gen.toString(), "-F", build.resolve("app.ap_").toString(), "--custom-package", appPackage,
                "-S", stageAppRes(base.resolve("src/main/res"), build.resolve("app-res")).toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(shimRes.getParent().toString());
        // aapt writes one more R.java, with the same ids, for each package in this colon-separated
        // list.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
        // Must come after aapt, because it splices into the R.java that aapt wrote.
        addNavigationClass(gen.resolve(appPackage.replace('.', '/') + "/R.java"), base.resolve("src/main/res/navigation"));
        Synthetic.generate(base.resolve("src/main/res/layout"), build.resolve("generated-sources/synthetic"), appPackage);
    }

    /**
     * aapt 1 knows no navigation resource type, so the app's res is staged with its navigation
     * graphs moved to xml/ (NavInflater only needs the XML), and R gets a navigation class that
     * names the same ids.
     */
    static Path stageAppRes(Path res, Path staged) throws IOException {
        if (Files.exists(staged)) deleteTree(staged);
        List<Path> all;
        try (Stream<Path> s = Files.walk(res)) { all = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : all) {
            Path rel = res.relativize(f);
            // Only the first path segment is checked: navigation/main.xml becomes xml/main.xml,
            // while a folder such as navigation-land keeps its name.
            if (rel.getName(0).toString().equals("navigation")) rel = Paths.get("xml").resolve(rel.subpath(1, rel.getNameCount()));
            Path target = staged.resolve(rel);
            Files.createDirectories(target.getParent());
            // @navigation/ references in every XML file become @xml/ to match the move; all other
            // files are copied as they are.
            if (f.toString().endsWith(".xml")) Files.writeString(target, Files.readString(f).replace("@navigation/", "@xml/"));
            else Files.copy(f, target);
        }
        return staged;
    }

    /**
     * Each field aliases the xml id of the same graph, so R.navigation.main equals R.xml.main;
     * files are listed sorted so the output stays stable. Returns early when there is no
     * navigation folder or no R.java.
     */
    static void addNavigationClass(Path rJava, Path navigation) throws IOException {
        if (!Files.isDirectory(navigation) || !Files.exists(rJava)) return;
        String r = Files.readString(rJava);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        try (Stream<Path> s = Files.list(navigation)) {
            for (Path f : s.sorted().collect(Collectors.toList())) {
                String name = f.getFileName().toString().replace(".xml", "");
                nav.append("        public static final int ").append(name).append(" = xml.").append(name).append(";\n");
            }
        }
        nav.append("    }\n");
        // The file's last '}' closes the outer R class, so inserting just before it nests
        // navigation inside R.
        int end = r.lastIndexOf('}');
        Files.writeString(rJava, r.substring(0, end) + nav + r.substring(end));
    }

    /**
     * Collects every framework attr name from aapt's dump; for example, a spec line for
     * android:attr/textSize adds textSize. The output is read to its end before waitFor, so aapt
     * does not stall on a full pipe.
     */
    static Set<String> frameworkAttrs(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        p.waitFor();
        return attrs;
    }

    /**
     * Takes the first package="..." in the raw manifest text. Returns null when the file or the
     * attribute is absent, which keeps that library out of the extra packages.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Deletes folders for API levels above 29, gathers macros from values files, rewrites every
     * XML file, and then collects shim names from the rewritten values files. Only files whose
     * text changed are written, so a rerun writes nothing.
     */
    static void fix(Path res, Set<String> frameworkAttrs, Set<String> shims) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher m = VERSIONED.matcher(d.getFileName().toString());
            // values-v29 stays, while values-v30 is deleted whole.
            if (m.matches() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path f : xmls) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            String text = Files.readString(f), orig = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) text = MACRO.matcher(text).replaceAll("");
            // Up to five rounds resolve a macro whose body names another macro: a=@macro/b and
            // b=12dp gives 12dp after two rounds. A reference is replaced only when a quote or '<'
            // follows the name, so @macro/b does not match inside @macro/bc.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                for (Map.Entry<String, String> e : macros.entrySet())
                    text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                               .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            }
            if (values) {
                text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                text = ATTR_FORMAT.matcher(text).replaceAll(mr -> "<attr name=\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "\"/>");
                // For example, <dimen name="w">50%</dimen> becomes <item name="w"
                // type="dimen">50%</item>.
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                // Framework attrs are kept as written; any other android:NAME becomes
                // android_NAME, and NAME is recorded for the shim file. quoteReplacement keeps any
                // $ or \ in the kept text literal.
                Matcher am = ANDROID_ATTR.matcher(text);
                StringBuilder out = new StringBuilder();
                while (am.find()) {
                    String name = am.group(1);
                    if (frameworkAttrs.contains(name)) am.appendReplacement(out, Matcher.quoteReplacement(am.group()));
                    else { shims.add(name); am.appendReplacement(out, "<attr name=\"android_" + name + "\""); }
                }
                am.appendTail(out);
                text = out.toString();
            } else {
                // Outside values, "@id/ becomes "@+id/, so an id first referenced in a layout is
                // created instead of having to be declared.
                text = text.replace("\"@id/", "\"@+id/");
            }
            if (!text.equals(orig)) Files.writeString(f, text);
        }
        // Shims found in earlier runs are already rewritten; collect them again from the text.
        for (Path f : xmls) {
            if (!Files.exists(f) || !f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = Pattern.compile("<attr name=\"android_([A-Za-z0-9_]+)\"").matcher(Files.readString(f));
            while (m.find()) shims.add(m.group(1));
        }
    }

    /**
     * Reverse path order puts a/b/c before a/b before a, so each folder is already empty when it
     * is deleted.
     */
    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

/**
 * Makes the view properties that the old kotlin-android-extensions plugin made from each layout:
 * kotlinx.android.synthetic.main.LAYOUT gives Activity.ID and Fragment.ID, and its .view package
 * gives View.ID, each typed after the view's tag in the layout.
 */
class Synthetic {
    static final Pattern VIEW = Pattern.compile("<([A-Za-z][\\w.]*)\\b[^>]*?android:id=\"@\\+?id/(\\w+)\"", Pattern.DOTALL);
    static final Pattern CLASS_ATTR = Pattern.compile("\\bclass=\"([\\w.$]+)\"");

    static void generate(Path layouts, Path out, String appPackage) throws IOException {
        if (!Files.isDirectory(layouts)) return;
        List<Path> files;
        try (Stream<Path> s = Files.list(layouts)) { files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
        for (Path f : files) {
            String layout = f.getFileName().toString().replace(".xml", "");
            String xml = Files.readString(f);
            Map<String, String> views = new LinkedHashMap<>();
            Matcher m = VIEW.matcher(xml);
            while (m.find()) {
                String tag = m.group(1), type;
                if (tag.equals("include") || tag.equals("merge") || tag.equals("fragment") || tag.equals("requestFocus")) type = "android.view.View";
                else if (tag.equals("view")) {
                    // m.group() ends at android:id, so only a class attribute written before the
                    // id is seen.
                    Matcher c = CLASS_ATTR.matcher(m.group());
                    type = c.find() ? c.group(1) : "android.view.View";
                } else if (tag.contains(".")) type = tag;
                else if (tag.equals("View") || tag.equals("ViewStub") || tag.equals("SurfaceView") || tag.equals("TextureView")) type = "android.view." + tag;
                else if (tag.equals("WebView")) type = "android.webkit.WebView";
                else type = "android.widget." + tag;
                // The first element with an id fixes that id's type; LinkedHashMap keeps the
                // layout's order.
                views.putIfAbsent(m.group(2), type);
            }
            StringBuilder main = new StringBuilder("@file:Suppress(\"UNCHECKED_CAST\", \"unused\")\npackage kotlinx.android.synthetic.main." + layout + "\n\n");
            StringBuilder view = new StringBuilder("@file:Suppress(\"UNCHECKED_CAST\", \"unused\")\npackage kotlinx.android.synthetic.main." + layout + ".view\n\n");
            for (Map.Entry<String, String> e : views.entrySet()) {
                String id = e.getKey(), type = e.getValue(), r = appPackage + ".R.id." + id;
                // The Activity, Dialog and View properties cast with as, so a missing view throws
                // rather than giving null.
                main.append("val android.app.Activity.").append(id).append(": ").append(type).append(" get() = findViewById<android.view.View>(").append(r).append(") as ").append(type).append("\n");
                // As the plugin's did, a fragment's property is null once its view is gone (Class.cast keeps Java's nullable type).
                main.append("val androidx.fragment.app.Fragment.").append(id).append(" get() = ").append(type).append("::class.java.cast(view?.findViewById<android.view.View>(").append(r).append("))\n");
                main.append("val android.app.Dialog.").append(id).append(": ").append(type).append(" get() = findViewById<android.view.View>(").append(r).append(") as ").append(type).append("\n");
                view.append("val android.view.View.").append(id).append(": ").append(type).append(" get() = findViewById<android.view.View>(").append(r).append(") as ").append(type).append("\n");
            }
            Path dir = out.resolve("kotlinx/android/synthetic/main/" + layout);
            Files.createDirectories(dir.resolve("view"));
            Files.writeString(dir.resolve("Layout.kt"), main.toString());
            Files.writeString(dir.resolve("view/Layout.kt"), view.toString());
        }
    }
}
