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
    static final Pattern ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"|name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\")\\s*/>");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"");
    static final Pattern VERSIONED = Pattern.compile(".*-v(\\d+)$");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        String frameworkApk = args[2], appPackage = args[3];
        Set<String> frameworkAttrs = frameworkAttrs(frameworkApk);
        Set<String> shims = new TreeSet<>();
        Path aars = build.resolve("aars/main");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        if (Files.isDirectory(aars)) {
            try (Stream<Path> s = Files.list(aars)) {
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    Path res = aar.resolve("res");
                    if (Files.isDirectory(res)) {
                        fix(res, frameworkAttrs, shims);
                        resDirs.add(res);
                    }
                    Path rTxt = aar.resolve("R.txt");
                    if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                        String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
                        if (pkg != null && !packages.contains(pkg) && !pkg.equals(appPackage)) packages.add(pkg);
                    }
                }
            }
        }
        Path shimRes = build.resolve("aars/aapt-shim-res/values");
        Files.createDirectories(shimRes);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : shims)
            sb.append("  <attr name=\"android_").append(a).append("\" format=\"float|integer|boolean|color|dimension|string|reference\"/>\n");
        sb.append("</resources>\n");
        Files.writeString(shimRes.resolve("shim_attrs.xml"), sb.toString());

        Path gen = build.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkApk,
                "-J", gen.toString(), "-F", build.resolve("app.ap_").toString(), "--custom-package", appPackage,
                "-S", base.resolve("src/main/res").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.add("-S"); cmd.add(shimRes.getParent().toString());
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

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

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void fix(Path res, Set<String> frameworkAttrs, Set<String> shims) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher m = VERSIONED.matcher(d.getFileName().toString());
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
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                for (Map.Entry<String, String> e : macros.entrySet())
                    text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                               .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            }
            if (values) {
                text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                text = ATTR_FORMAT.matcher(text).replaceAll(mr -> "<attr name=\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "\"/>");
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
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

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
